/*
 * Shows a tutorial video from an intent URL above a list of tutorials fetched from the server.
 * initData loads the first page, pull to refresh reloads and replaces it, and the scroll listener
 * requests more only while the list holds fewer than total items. Every response feeds the shared
 * mList, which setAdapter renders or, when it is empty, hides behind a placeholder. Tapping a row
 * opens a fresh copy of this screen for that row's video and closes the current one.
 */
package com.valrobex.newexcel.ui.tutorials;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.valrobex.newexcel.R;
import com.valrobex.newexcel.adapter.TutorialsAda;
import com.valrobex.newexcel.base.BaseActivity;
import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.bean.TutorialsBean;
import com.valrobex.newexcel.network.RetrofitManager;
import com.valrobex.newexcel.network.SubscriberOnNextListener;
import com.valrobex.newexcel.network.api.UserApiService;
import com.valrobex.newexcel.network.subscriber.ProgressSubscriber;
import com.valrobex.newexcel.network.transformers.HttpResultFunc;
import com.valrobex.newexcel.network.transformers.TransformUtils;
import com.valrobex.newexcel.utils.DensityUtil;
import com.valrobex.newexcel.utils.SystemUtil;
import com.valrobex.newexcel.view.CustomToast;
import com.valrobex.newexcel.view.EndlessRecyclerOnScrollListener;
import com.valrobex.newexcel.view.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TutorialsDetailsAct extends BaseActivity implements TutorialsAda.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tutorials_detail_recyclerView)
    RecyclerView tutorials_detail_recyclerView;
    @BindView(R.id.tutorials_detail_swipe_layout)
    VerticalSwipeRefreshLayout tutorials_detail_swipe_layout;
    @BindView(R.id.tutorials_detail_null_view)
    LinearLayout tutorials_detail_null_view;

    @BindView(R.id.videoView)
    VideoView videoView;
    String url;
    /**
     * This is the single backing list for the adapter: getOtherData clears it or appends to it,
     * and after the first build setAdapter only notifies the adapter of changes.
     */
    List<TutorialsBean.DataDTO> mList = new ArrayList<>();
    private TutorialsAda mAdapter;
    String id;
    /**
     * Upper bound for load-more: paging continues only while mList.size() is below this value.
     */
    private int total = 0;
    @Override
    protected int initRootView()
    {
        return R.layout.activity_tutorials_details;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText(getString(R.string.tutorials_details_title));
        Intent intent = getIntent();
        // Read as a string extra, which matches the string that onItemClick puts into the intent.
        id = intent.getStringExtra("id");
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initViews()
    {
        // Relies on initTitle having filled url first.
        Uri uri = Uri.parse(url);
        videoView.setMediaController(new MediaController(this));  //显示控制条
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());  //播放完成回调
        videoView.setVideoURI(uri);  //设置视频路径
        videoView.start();  //开始播放视频
    }

   class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Completion here only shows a toast, with no navigation or saved flag, unlike
            // TutorialsDetails1Act.
            Toast.makeText(TutorialsDetailsAct.this, "播放完成了", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void initData()
    {
        getOtherData(true);
    }


    /**
     * isClear true replaces the list (first load, pull to refresh); false appends a page. Without
     * a network nothing is requested and the refresh spinner is stopped.
     */
    private void getOtherData(Boolean isClear) {
        if (SystemUtil.isNetworkConnect(TutorialsDetailsAct.this)) {
            // The map is never filled, so the request body is an empty JSON object, {}.
            Map<String, Object> map = new HashMap<>();
            JSONObject object = new JSONObject(map);
            RequestBody requestBody = RequestBody
                    .create(MediaType.parse("application/json"), object.toJSONString());

            RetrofitManager.createService(UserApiService.class)
                    .getTutorialsData(requestBody)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<TutorialsBean>() {
                        @Override
                        public void onNext(TutorialsBean mReturnBean) {
                            // interfaceState decides whether the returned status counts as
                            // success. Only then does the list change, but the spinner below is
                            // stopped either way.
                            if (BaseApplication.getInstance().interfaceState(TutorialsDetailsAct.this,
                                    mReturnBean.getStatus(), mReturnBean.getMsg())) {
                                // The first load and refresh clear the list before adding, so rows
                                // are not duplicated. For example, with 10 rows shown and a
                                // refresh returning 10, the list stays at 10 instead of growing to
                                // 20. Paging calls pass false and append instead.
                                if (isClear) {
                                    if (mList.size() > 0) {
                                        mList.clear();
                                    }
                                }
                                mList.addAll(mReturnBean.getData());
                                setAdapter();
                            }
                            // The null check matters because unbind sets the view fields to null
                            // when the screen is torn down, and a late response could still
                            // arrive.
                            if (tutorials_detail_swipe_layout != null && tutorials_detail_swipe_layout.isRefreshing()) {
                                tutorials_detail_swipe_layout.setRefreshing(false);
                            }

                        }
                        @Override
                        public void onError(Throwable e) {
                            // A failed request shows the toast and stops the refresh spinner.
                            CustomToast.INSTANCE.showToast(TutorialsDetailsAct.this, "获取模板信息失败!请重试");
                            if (tutorials_detail_swipe_layout != null) {
                                tutorials_detail_swipe_layout.setRefreshing(false);
                            }
                        }
                    }
                            , TutorialsDetailsAct.this, getString(R.string.web_loading), true));
        } else {
            tutorials_detail_swipe_layout.setRefreshing(false);
        }
    }

    private void setAdapter()
    {
        // An empty result shows the placeholder and hides the list.
        if (mList.size() > 0) {
            tutorials_detail_null_view.setVisibility(View.GONE);
            tutorials_detail_recyclerView.setVisibility(View.VISIBLE);
            initAinm(tutorials_detail_recyclerView);
            // The layout manager and adapter are built only once, on mList. Later loads need only
            // a data change notification.
            if (null == mAdapter) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                tutorials_detail_recyclerView.setLayoutManager(mLayoutManager);
                mAdapter = new TutorialsAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
                // Posted through runOnUiThread so adapter changes land on the main thread,
                // whichever thread calls setAdapter.
                TutorialsDetailsAct.this.runOnUiThread(()-> tutorials_detail_recyclerView.setAdapter(mAdapter));
            } else {
                TutorialsDetailsAct.this.runOnUiThread(()-> {
                    mAdapter.notifyDataSetChanged();
                });
            }
        } else {
            tutorials_detail_null_view.setVisibility(View.VISIBLE);
            tutorials_detail_recyclerView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initListener()
    {
        tutorials_detail_swipe_layout.setOnRefreshListener(this);
        tutorials_detail_recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // load states: 1 loading, 2 loading complete, 3 no more data
                mAdapter.setLoadState(1);
                // For example, 10 rows with total 25 schedules another page, while 25 rows with
                // total 25 marks no more data.
                if (mList.size() < total) {
                    // Timer runs its task on a background thread after 500 ms, so the request and
                    // the state change are pushed back to the UI thread.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            TutorialsDetailsAct.this.runOnUiThread(() -> {
                                getOtherData(false);
                                // State 2 is set as soon as the request starts, not when its
                                // response arrives.
                                mAdapter.setLoadState(2);
                            });
                        }
                    }, 500);
                } else {
                    mAdapter.setLoadState(3);
                }
            }
        });
    }

    @Override
    @OnClick(R.id.iv_backBtn)
    public void onClick(View view)
    {
        if (view.getId() == R.id.iv_backBtn)
        {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        getOtherData(true);
    }

    @Override
    public void onItemClick(View v, int position)
    {
        if (v.getId() == R.id.tutorials_title_item_layout)
        {
            // The tutorial id is sent as a string to match getStringExtra in initTitle.
            String page_id = String.valueOf(mList.get(position).getTutorialsId());
            Intent intent = new Intent(this, TutorialsDetailsAct.class);
            intent.putExtra("id", page_id);
            intent.putExtra("url",mList.get(position).getVideo());
            startActivity(intent);
            // Finishing here means Back from the new screen does not return to this one.
            finish();
        }
    }

    @Override
    public void onItemLongClick(View v, int position)
    {

    }
    @Override
    public void onCheckedChangeds(int checkPosition)
    {

    }

}
