/*
 * Shows template categories in a vertical list beside a two-column grid of the chosen category's
 * templates, and swaps that area for a two-column search results grid while the search box has
 * text. Each resume or pull-to-refresh resets the page counter and asks for the titles. A title
 * response with status 200 resets the counter again and loads the first title's templates. Tapping
 * a template sends the user to login, to the membership screen when it is marked paid, or to a
 * dialog whose confirm fetches a link and opens it in the browser activity. The request callbacks
 * share the page counter, the category id and the three lists.
 */
package com.valrobex.newexcel.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.valrobex.newexcel.R;
import com.valrobex.newexcel.adapter.SearchTemplateAda;
import com.valrobex.newexcel.adapter.TemplateAda;
import com.valrobex.newexcel.adapter.TextTitleAda;
import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.base.BaseFragment;
import com.valrobex.newexcel.bean.LinkBean;
import com.valrobex.newexcel.bean.SearchBean;
import com.valrobex.newexcel.bean.TemplateContentBean;
import com.valrobex.newexcel.bean.TemplateTitleBean;
import com.valrobex.newexcel.data.ReturnCode;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.network.RetrofitManager;
import com.valrobex.newexcel.network.SubscriberOnNextListener;
import com.valrobex.newexcel.network.api.UserApiService;
import com.valrobex.newexcel.network.subscriber.ProgressSubscriber;
import com.valrobex.newexcel.network.transformers.HttpResultFunc;
import com.valrobex.newexcel.network.transformers.TransformUtils;
import com.valrobex.newexcel.ui.MainActivity;
import com.valrobex.newexcel.ui.OpenVipAct;
import com.valrobex.newexcel.utils.DensityUtil;
import com.valrobex.newexcel.utils.SystemUtil;
import com.valrobex.newexcel.view.CustomToast;
import com.valrobex.newexcel.view.EndlessRecyclerOnScrollListener;
import com.valrobex.newexcel.view.TemplateDialog;
import com.valrobex.newexcel.view.VerticalSwipeRefreshLayout;
import com.valrobex.newexcel.x5web.BrowserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One onItemClick serves the title, template and search adapters, telling them apart by the tapped
 * view's id. The swipe layout's refresh comes in through onRefresh.
 */
public class TemplateFragment extends BaseFragment implements TextTitleAda.OnItemClickListener, TemplateAda.OnItemClickListener,
        SearchTemplateAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_frag_title)
    TextView tv_frag_title;
    @BindView(R.id.template_title_recycler)
    RecyclerView template_title_recycler;
    @BindView(R.id.template_content_recycler)
    RecyclerView template_content_recycler;
    @BindView(R.id.template_swipe_layout)
    VerticalSwipeRefreshLayout template_swipe_layout;

    //搜索框
    @BindView(R.id.template_manager_search)
    EditText template_manager_search;
    /**
     * Holds the category titles and the template grid; it is hidden while the search box has text.
     */
    @BindView(R.id.template_layout)
    LinearLayout template_layout;
    /**
     * Shown in place of the results grid when a search returns no items.
     */
    @BindView(R.id.search_null_view)
    LinearLayout search_null_view;
    @BindView(R.id.template_search_recycler)
    RecyclerView search_recyclerview;
    @BindView(R.id.template_open_vip_img)
    TextView template_open_vip_img;

    private TextTitleAda mTitleAdapter;
    private TemplateAda mHomeAdapter;
    private SearchTemplateAda mSearchAdapter;

    /**
     * Category titles from the last title response. Its only caller passes isClear true, so each
     * 200 response clears the list and refills it.
     */
    List<TemplateTitleBean.DataDTO> mTitleList = new ArrayList<>();
    /**
     * Templates of the current category. getContentData points this field at each response's own
     * list instead of filling one fixed list, so the grid adapter is rebuilt around every new
     * list.
     */
    List<TemplateContentBean.DataDTO> mHomeList = new ArrayList<>();
    /**
     * Search results. The same list object is kept and refilled, so the single search adapter
     * built over it only needs notifyDataSetChanged.
     */
    List<SearchBean.DataDTO> mSearchList = new ArrayList<>();

    /**
     * page holds the last page number handed out by getPage, and 0 means none yet. total is the
     * item count that load-more compares the grid's size against.
     */
    private int page = 0, total = 0;
    /**
     * Category id used by the title request and by load-more. It is null until the first title
     * request sets it to "1", and afterwards only a title tap changes it.
     */
    String id;

    @Override
    protected int initRootView() {
        return R.layout.template_fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected void initView() {
        // The membership button is hidden in the "main" channel build and shown in every other
        // channel.
        if (ReturnCode.CHANNEL.equals("main")){
            template_open_vip_img.setVisibility(View.GONE);
        }else {
            template_open_vip_img.setVisibility(View.VISIBLE);
        }
        tv_frag_title.setText(getString(R.string.template_title));
        template_swipe_layout.setColorSchemeColors(Color.parseColor("#333333"));
        template_manager_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text starts a fresh search with isClear true and shows the results
                // grid in place of the category layout, so typing "abc" sends three requests: "a",
                // "ab" and "abc". Deleting the last character brings the category layout back and
                // leaves mSearchList as it was.
                if (template_manager_search.getEditableText().length() >= 1) {
                    SearchListData(s.toString(), true);
                    template_layout.setVisibility(View.GONE);
                    search_recyclerview.setVisibility(View.VISIBLE);
                    if (mHomeAdapter != null) {
                        mHomeAdapter.notifyDataSetChanged();
                    }
                } else {
                    template_layout.setVisibility(View.VISIBLE);
                    search_recyclerview.setVisibility(View.GONE);
                }
            }
        });

        template_open_vip_img.setOnClickListener(view -> {
            // An empty stored user token means nobody is logged in, so the user goes to login
            // instead of the membership screen.
            if (PreferencesUtils.getU_TOKEN().isEmpty()) {
                goLogin();
            } else {
                String type = PreferencesUtils.getIsVip();
                Intent intent = new Intent(getActivity(), OpenVipAct.class);
                // Any stored vip value other than "0" is passed on as "1".
                if (type.equals("0")) {
                    //未开通会员
                    intent.putExtra("is_vip", "0");
                } else {
                    // 已经开通了
                    intent.putExtra("is_vip", "1");
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the text under the key "seachName". On status 200 it clears mSearchList when isClear
     * is set, appends the results and redraws. Offline, nothing is sent; a failed request only
     * shows a toast and leaves the old results in place.
     */
    private void SearchListData(String name, boolean isClear) {
        if (SystemUtil.isNetworkConnect(getContext())) {
            // Every request in this class sends its parameters as this kind of map, serialized to
            // a JSON object body.
            Map<String, Object> map = new HashMap<>();
            map.put("seachName", name);
            JSONObject json_obj = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json_obj.toJSONString());
            RetrofitManager.createService(UserApiService.class).searchTemplateData(body)
                    .onErrorResumeNext(new HttpResultFunc<SearchBean>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<SearchBean>() {
                        @Override
                        public void onNext(SearchBean bean) {
                            if (BaseApplication.getInstance().interfaceState(getActivity(), bean.getStatus(), bean.getMsg())) {
                                if (bean.getStatus() == 200) {
                                    if (isClear) {
                                        if (mSearchList.size() > 0) {
                                            mSearchList.clear();
                                        }
                                    }
                                    mSearchList.addAll(bean.getData());
                                    setSearchAdapter();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(getActivity(), "获取字体信息失败!请重试");
                        }
                    }, getActivity(), getString(R.string.web_loading), true));

        }
    }

    /**
     * Asks for up to 100 category titles under id, using page "1" when id is still null, and
     * advances the page counter once. Offline, nothing is sent.
     */
    private synchronized void getTitleContent(boolean isClear) {
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            if (id == null) {
                id = "1";
                // This consumes a page number. The response resets the counter before it calls
                // getContentData, so after a refresh the titles and the content both ask for page 1.
                map.put("pageNum", getPage());
                map.put("pageSize", 100);
                map.put("id", id);
            } else {
                map.put("pageNum", getPage());
                map.put("pageSize", 100);
                map.put("id", id);
            }
            JSONObject json_obj = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json_obj.toJSONString());
            RetrofitManager.createService(UserApiService.class).getTemIdData(body)
                    .onErrorResumeNext(new HttpResultFunc<TemplateTitleBean>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<TemplateTitleBean>() {
                        @Override
                        public void onNext(TemplateTitleBean bean) {
                            // interfaceState sees the status and message first. Only a 200
                            // response that it accepts changes the titles.
                            if (BaseApplication.getInstance().interfaceState(getActivity(), bean.getStatus(), bean.getMsg())) {
                                if (bean.getStatus() == 200) {
                                    if (isClear) {
                                        // The old titles are cleared whenever there are any, so
                                        // the new ones never show up twice.
                                        if (mTitleList.size() > 0) {
                                            mTitleList.clear();
                                        }
                                    }
                                    mTitleList.addAll(bean.getData());
                                    // An empty data list loads no content. The content shown is
                                    // always the first title's, even if another category id was
                                    // selected, and it starts again at page 1.
                                    if (mTitleList.size() > 0) {
                                        initializationPage();
                                        getContentData(true, mTitleList.get(0).getId() + "");
                                    }
                                    setTitleAdapter();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(getActivity(), "获取字体信息失败!请重试");
                        }
                    }, getActivity(), getString(R.string.web_loading), true));

        }

    }

    /**
     * When mSearchList is empty, shows the no-results view instead of the grid. Otherwise it shows
     * the grid, building the two-column layout and the adapter only the first time and then just
     * notifying that adapter.
     */
    private void setSearchAdapter() {
        if (mSearchList.size() > 0) {
            search_null_view.setVisibility(View.GONE);
            search_recyclerview.setVisibility(View.VISIBLE);
            initAinm(search_recyclerview);
            if (mSearchAdapter == null) {
                GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
                mLayoutManager.setOrientation(RecyclerView.VERTICAL);
                search_recyclerview.setLayoutManager(mLayoutManager);
                mSearchAdapter = new SearchTemplateAda(getActivity(), DensityUtil.getWindowWidth(getActivity()), mSearchList);
                mSearchAdapter.setOnItemClickListener(this);
                Log.e("TAG", "setSearch");
                getActivity().runOnUiThread(() -> search_recyclerview.setAdapter(mSearchAdapter));
            } else {
                getActivity().runOnUiThread(() -> mSearchAdapter.notifyDataSetChanged());
            }
        } else {
            search_null_view.setVisibility(View.VISIBLE);
            search_recyclerview.setVisibility(View.GONE);
        }

    }

    /**
     * Asks for one page of up to 100 templates for typeId, or for "1" when typeId is null. getPage
     * pre-increments, so callers reset the counter first to get page 1; load-more calls without a
     * reset to get the next page. Offline, nothing is sent.
     */
    private void getContentData(boolean isClear, String typeId) {
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            if (typeId == null) {
                map.put("pageNum", getPage());
                map.put("pageSize", 100);
                map.put("id", "1");
            } else {
                map.put("pageNum", getPage());
                map.put("pageSize", 100);
                map.put("id", typeId);
            }
            JSONObject json_obj = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json_obj.toJSONString());
            RetrofitManager.createService(UserApiService.class).getTemplateData(body)
                    .onErrorResumeNext(new HttpResultFunc<TemplateContentBean>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<TemplateContentBean>() {
                        @Override
                        public void onNext(TemplateContentBean bean) {
                            if (BaseApplication.getInstance().interfaceState(getActivity(), bean.getStatus(), bean.getMsg())) {
                                // The clear runs only when both lists are non-empty, and it acts
                                // on the old list object. The next line points mHomeList at the
                                // response's list, and no check for status 200 comes first, so any
                                // response that interfaceState accepts replaces the grid.
                                if (isClear) {
                                    if (mTitleList.size() > 0 && mHomeList.size() > 0) {
                                        mHomeList.clear();
                                    }
                                }
                                mHomeList = bean.getData();
                                setHomeAdapter();
                            }
                            // The refresh spinner stops whether or not interfaceState accepted the
                            // response, and in onError too.
                            if (template_swipe_layout != null && template_swipe_layout.isRefreshing()) {
                                template_swipe_layout.setRefreshing(false);                                //停止刷新动画
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(getActivity(), "获取模板信息失败!请重试");
                            if (template_swipe_layout != null) {
                                template_swipe_layout.setRefreshing(false);
                            }
                        }
                    }, getActivity(), getString(R.string.web_loading), true));

        }
    }

    /**
     * Each call with data builds a new two-column layout manager and a new adapter over the
     * current mHomeList, because that list object changes with every response. An empty list hides
     * the grid and refreshes the previous adapter if there is one.
     */
    private void setHomeAdapter() {
        if (mHomeList.size() > 0) {
            template_content_recycler.setVisibility(View.VISIBLE);
            initAinm(template_content_recycler);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            template_content_recycler.setLayoutManager(mLayoutManager);

            mHomeAdapter = new TemplateAda(getActivity(), DensityUtil.getWindowWidth(getActivity()), mHomeList);
            mHomeAdapter.setOnItemClickListener(this);
            getActivity().runOnUiThread(() -> template_content_recycler.setAdapter(mHomeAdapter));
        } else {
            template_content_recycler.setVisibility(View.GONE);
            getActivity().runOnUiThread(() -> {
                if (mHomeAdapter != null) {
                    mHomeAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Each call with titles rebuilds the vertical list and its adapter. With no titles the list is
     * hidden.
     */
    private void setTitleAdapter() {
        if (mTitleList.size() > 0) {
            template_title_recycler.setVisibility(View.VISIBLE);
            initAinm(template_title_recycler);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            template_title_recycler.setLayoutManager(mLayoutManager);

            mTitleAdapter = new TextTitleAda(getActivity(), DensityUtil.getWindowWidth(getActivity()), mTitleList);
            mTitleAdapter.setOnItemClickListener(this);
            getActivity().runOnUiThread(() -> template_title_recycler.setAdapter(mTitleAdapter));
        } else {
            template_title_recycler.setVisibility(View.GONE);
            // If the first title response is empty, mTitleAdapter is still null here.
            getActivity().runOnUiThread(() -> {
                if (mTitleAdapter != null) {
                    mTitleAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Pre-increments, so after initializationPage the first call returns 1 and the next returns 2.
     * Each request builder calls it once, which is why a request that must start over resets the
     * counter first.
     */
    protected int getPage() {
        return ++page;
    }

    @Override
    protected void initListener() {
        template_swipe_layout.setOnRefreshListener(this);
        template_content_recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // footer: loading
                mHomeAdapter.setLoadState(1);
                // With 12 items shown and total at 40, the next page is fetched. With 40 and 40,
                // the footer switches straight to "no more data".
                if (mHomeList.size() < total) {
                    // The request goes out 500 ms later from a Timer thread and is moved back to
                    // the UI thread before it touches views. It asks for the next page of id with
                    // isClear false. The footer is set to "complete" at once, not when the
                    // response arrives.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            getActivity().runOnUiThread(() -> {
                                Log.e("TAG", "recyclerView加载了..");
                                getContentData(false, id);
                                // footer: loading complete
                                mHomeAdapter.setLoadState(2);
                            });
                        }
                    }, 500);
                } else {
                    // footer: no more data
                    mHomeAdapter.setLoadState(3);
                }
            }
        });
    }

    @Override
    protected void loadData() {


    }


    @Override
    public void onRefresh() {
        // The reset has to come first because getTitleContent reads the counter through getPage.
        initializationPage();
        getTitleContent(true);
    }

    public void initializationPage() {
        page = 0;
    }

    @Override
    public void onResume() {
        // Every return to this fragment reloads the titles and then the first category's templates
        // from page 1.
        super.onResume();
        onRefresh();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.text_title_item_layout:
                // The grid is cleared first, so the old category does not show while the new one
                // loads. The page counter is reset, so the request asks for the category's page 1.
                mHomeList.clear();
                id = String.valueOf(mTitleList.get(position).getId());
                initializationPage();
                getContentData(true, String.valueOf(mTitleList.get(position).getId()));
                break;
            case R.id.temp_item_layout:
                if (PreferencesUtils.getU_TOKEN().isEmpty()) {
                    goLogin();
                    getBuryingPoint("模板","登录");
                } else {
                    // A tap in the search results reads the results list, not the grid's.
                    List<? extends TemplateContentBean.DataDTO> list = search_recyclerview.getVisibility() == View.VISIBLE ? mSearchList : mHomeList;
                    // A pay value of "1" marks a members-only template. Instead of the dialog, it
                    // opens the membership screen and passes the stored vip value unchanged.
                    if (list.get(position).getPay().equals("1")) {
                        Intent intent = new Intent(getActivity(), OpenVipAct.class);
                        intent.putExtra("is_vip", PreferencesUtils.getIsVip());
                        startActivity(intent);
                        getBuryingPoint("模板","开通会员");
                    } else {
                        // The dialog shows the template's title and icon. Its confirm listener,
                        // registered as the delete listener, asks for the template's link and then
                        // closes the dialog.
                        TemplateDialog msgdialog = new TemplateDialog(getActivity(), R.style.MyDialog);
                        msgdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        msgdialog.setTitle(list.get(position).getTitle());
                        msgdialog.setContent(list.get(position).getIcon());
                        msgdialog.setDeleteOnclickListener(() -> {
                            getLinkData(list.get(position).getId(), list.get(position).getTitle());
                            msgdialog.dismiss();
                        });
                        msgdialog.setCancelOnclickListener(() -> msgdialog.dismiss());
                        msgdialog.show();
                    }

                }

                break;
        }

    }

    /**
     * Posts the template id. On status 200 it opens the returned data as the url in the browser
     * activity; any other status that interfaceState accepts shows the server's message as a
     * toast. Offline, nothing is sent.
     */
    private void getLinkData(Integer content_id, String data) {
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", content_id);
            JSONObject json_obj = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json_obj.toJSONString());
            RetrofitManager.createService(UserApiService.class).getTemplateLinkData(body)
                    .onErrorResumeNext(new HttpResultFunc<LinkBean>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<LinkBean>() {
                        @Override
                        public void onNext(LinkBean linkBean) {
                            if (BaseApplication.getInstance().interfaceState(getActivity(), linkBean.getStatus(), linkBean.getMsg())) {
                                if (linkBean.getStatus() == 200) {
                                    Intent intent = new Intent(getActivity(), BrowserActivity.class);
                                    intent.putExtra("url", linkBean.getData());
                                    startActivity(intent);
                                } else {
                                    CustomToast.INSTANCE.showToast(getActivity(), linkBean.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(getActivity(), "获取字体信息失败!请重试");
                        }
                    }, getActivity(), getString(R.string.login_no_net_work), false));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Takes search text from the host activity and ignores blank text. If the views are not bound
     * yet, the text is tried once more one second later through handler, and it is dropped with
     * only a log line if they are still missing.
     */
    public MainActivity.OnTemplateSearchListener searchListener = data -> {
        Log.e("TAG", "搜索内容为------》: " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (template_manager_search == null) {
            Log.e("TAG", "template_manager_search --- .为空: ");
            Message message = new Message();
            message.what = 0;
            message.obj = data;
            this.handler.sendMessageDelayed(message, 1 * 1000);
        } else {
            doTitleSearch(data);
        }
    };
    /**
     * Handles only what == 0, the single delayed retry that searchListener posts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (template_manager_search == null) {
                    Log.e("TAG", "template_manager_search --- .还是为空: ");

                } else {
                    String data = (String) msg.obj;
                    doTitleSearch(data);
                }
            }
        }
    };

    /**
     * Matches the text against each title's ename first. The first equal ename is selected and
     * scrolled to, and this method requests no templates for it. With no titles or no match, the
     * text goes into the search box, whose watcher then runs a server search. For enames [a, b, c]
     * and text "b", select becomes 1.
     */
    private void doTitleSearch(String data) {
        if (mTitleList == null || mTitleList.size() == 0) {
            template_manager_search.setText(data);
            return;
        } else {
            int select = -1;
            for (int i = 0; i < mTitleList.size(); i++) {
                if (mTitleList.get(i).getEname().equals(data)) {
                    select = i;
                    break;
                }
            }
            if (select < 0) {
                template_manager_search.setText(data);
                return;
            } else {
                // Without a title adapter, a match is found but nothing is selected or scrolled.
                if (mTitleAdapter != null) {
                    mTitleAdapter.setSelectItem(select);
                    template_title_recycler.smoothScrollToPosition(select);
                }
                return;
            }
        }
    }
}
