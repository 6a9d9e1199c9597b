/*
 * Shows a list of tutorials fetched from the server, with pull-to-refresh, scroll-to-load-more,
 * taps that open a detail screen and a button that leads to the VIP screen. Every load goes
 * through getContentData, which posts a JSON body and, on a 200 reply, replaces or extends mList
 * before setAdapter shows either the list or the empty view. The refresh gesture, each onResume
 * and initData reload with clearing, while the scroll listener loads without clearing. The loader,
 * the adapter setup and the click handler all use mList, so adapter positions index straight into
 * it.
 */
package com.valrobex.newexcel.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.valrobex.newexcel.R;
import com.valrobex.newexcel.adapter.TutorialsAda;
import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.base.BaseFragment;
import com.valrobex.newexcel.bean.TutorialsBean;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.network.RetrofitManager;
import com.valrobex.newexcel.network.SubscriberOnNextListener;
import com.valrobex.newexcel.network.api.UserApiService;
import com.valrobex.newexcel.network.subscriber.ProgressSubscriber;
import com.valrobex.newexcel.network.transformers.HttpResultFunc;
import com.valrobex.newexcel.network.transformers.TransformUtils;
import com.valrobex.newexcel.ui.OpenVipAct;
import com.valrobex.newexcel.ui.tutorials.TutorialsDetailsAct;
import com.valrobex.newexcel.utils.DensityUtil;
import com.valrobex.newexcel.utils.SystemUtil;
import com.valrobex.newexcel.view.CustomToast;
import com.valrobex.newexcel.view.EndlessRecyclerOnScrollListener;
import com.valrobex.newexcel.view.FScrollView;
import com.valrobex.newexcel.view.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TutorialsFragment extends BaseFragment implements TutorialsAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tutorials_recyclerView)
    RecyclerView tutorials_recyclerView;
    @BindView(R.id.tutorials_swipe_layout)
    VerticalSwipeRefreshLayout tutorials_swipe_layout;
    @BindView(R.id.tutorials_null_view)
    LinearLayout tutorials_null_view;
    @BindView(R.id.tutorials_open_vip_img)
    TextView tutorials_open_vip_img;
    @BindView(R.id.tutorials_view)
    FScrollView tutorials_view;
    @BindView(R.id.tv_frag_title)
    TextView tv_frag_title;
    /**
     * Items in display order; onItemClick reads it by adapter position, so it must stay in step
     * with what the adapter shows.
     */
    List<TutorialsBean.DataDTO> mList = new ArrayList<>();
    private TutorialsAda mAdapter;
    private int page = 0;
    /**
     * Count that onLoadMore compares with mList's size before it asks for more; it starts at 1.
     */
    private int total = 1;

    @Override
    protected int initRootView() {
        return R.layout.tutorials_fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected void initView() {
        tv_frag_title.setText(getString(R.string.tutorials_title));
        tutorials_swipe_layout.setColorSchemeColors(Color.parseColor("#333333"));
        tutorials_swipe_layout.setScrollUpChild(tutorials_view);
    }

    @Override
    public void initData() {
        // The first load clears any items already held, the same way a pull-to-refresh does.
        getContentData(true);
    }

    @Override
    protected void loadData() {

    }


    /**
     * 获取内容页
     */
    private void getContentData(boolean isClear) {
        // isClear only chooses between replacing mList (true, for refresh) and appending to it
        // (false, for load-more); the request body is the same either way.
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            // The body is built from fixed values, giving {"pageNumber":1,"pageSize":8} on every
            // call whatever isClear is.
            map.put("pageNumber", 1);
            map.put("pageSize", 8);
            JSONObject object = new JSONObject(map);
            // Sent as a raw JSON string with the application/json media type, not as form fields.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toJSONString());
//            获取内容页
            RetrofitManager.createService(UserApiService.class).getTutorialsData(body)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<TutorialsBean>() {
                        @Override
                        public void onNext(TutorialsBean bean) {
                            // interfaceState sees each reply's status and message first; only when
                            // it returns true is the status checked here and mList changed.
                            if (BaseApplication.getInstance().interfaceState(getActivity(), bean.getStatus(), bean.getMsg())) {
                                if (bean.getStatus() == 200) {
                                    // On refresh the old items are dropped first, so reloading
                                    // eight items leaves eight in the list, not sixteen.
                                    if (isClear) {
                                        if (mList.size() > 0) {
                                            mList.clear();
                                        }
                                    }
                                    mList.addAll(bean.getData());
                                    // setAdapter also runs when the reply brought no items, so an
                                    // empty result after clearing switches to the empty view.
                                    setAdapter();
                                } else {
                                    CustomToast.INSTANCE.showToast(getActivity(), bean.getMsg());
                                }
                            }
                            // The spinner is stopped whatever the status was; the null check
                            // covers the case where ButterKnife's unbind has already cleared the
                            // view when the reply arrives.
                            if (tutorials_swipe_layout != null) {
                                if (tutorials_swipe_layout.isRefreshing()) {
                                    tutorials_swipe_layout.setRefreshing(false);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error that reaches this subscriber shows one fixed retry message
                            // and leaves mList as it was.
                            CustomToast.INSTANCE.showToast(getActivity(), "获取信息失败!请重试");
                            if (tutorials_swipe_layout != null) {
                                tutorials_swipe_layout.setRefreshing(false);
                            }
                        }
                    }, getActivity(), getString(R.string.login_no_net_work), false));
        } else {
            // Offline nothing is requested, so a pull's spinner stops at once.
            tutorials_swipe_layout.setRefreshing(false);
        }
    }

    private void setAdapter() {
        // An empty list hides the recycler and shows the null view instead.
        if (mList.size() > 0) {
            tutorials_null_view.setVisibility(View.GONE);
            tutorials_recyclerView.setVisibility(View.VISIBLE);
            initAinm(tutorials_recyclerView);
            // The layout manager and adapter are built on the first non-empty load only; later
            // loads just call notifyDataSetChanged on the existing adapter.
            if (mAdapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(RecyclerView.VERTICAL);
                tutorials_recyclerView.setLayoutManager(manager);
                mAdapter = new TutorialsAda(getActivity(), DensityUtil.getWindowWidth(getActivity()), mList);
                mAdapter.setOnItemClickListener(this);
                // runOnUiThread runs the call at once when already on the main thread, and posts
                // it there otherwise.
                getActivity().runOnUiThread(() -> tutorials_recyclerView.setAdapter(mAdapter));
            } else {
                getActivity().runOnUiThread(() -> mAdapter.notifyDataSetChanged());
            }
        } else {
            tutorials_null_view.setVisibility(View.VISIBLE);
            tutorials_recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        tutorials_swipe_layout.setOnRefreshListener(this);
        tutorials_recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // load states: 1 loading, 2 complete, 3 end
                mAdapter.setLoadState(1);
                // More is fetched only while mList holds fewer than total items; otherwise the
                // footer goes straight to the end state.
                if (mList.size() < total) {
                    // The fetch waits 500 ms on a Timer thread, so its work is posted back to the
                    // main thread, because it touches views.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            getActivity().runOnUiThread(() -> {
                                getContentData(false);
                                // The complete state is set right after the request is started,
                                // not when its reply arrives, because getContentData returns
                                // before the network call finishes.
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

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Reloads with clearing; onResume calls this too, so each return to the fragment fetches
        // the list again.
        getContentData(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        //item点击事件
        if (view.getId() == R.id.tutorials_title_item_layout) {
            // The detail screen receives the tutorial id as a string under "id" and the video
            // address under "url".
            String id = String.valueOf(mList.get(position).getTutorialsId());
            Intent intent = new Intent(getActivity(), TutorialsDetailsAct.class);
            intent.putExtra("id", id);
            intent.putExtra("url", mList.get(position).getVideo());
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    @OnClick(R.id.tutorials_open_vip_img)
    public void onClick(View view) {
        if (view.getId() == R.id.tutorials_open_vip_img) {
            // With no stored token the user is sent to log in, and the VIP screen is not opened.
            if (PreferencesUtils.getU_TOKEN().isEmpty()) {
                goLogin();
            } else {
                String isVip = PreferencesUtils.getIsVip();
                Intent intent = new Intent(getActivity(), OpenVipAct.class);
                // Only a stored "0" is passed on as "0"; any other stored value is passed as "1".
                if (isVip.equals("0")) {
                    intent.putExtra("is_vip", "0");
                } else {
                    intent.putExtra("is_vip", "1");
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list and replaces what was shown.
        onRefresh();
    }
}
