/*
 * Drives the home screen's two tabs, a two-column grid of hot templates and a vertical list of the
 * user's documents, switched by a RadioGroup. Each tab loads pages from the server through
 * RetrofitManager with a JSON request body. The shared page counter is reset on refresh and
 * pre-incremented by getPage, and the shared total decides whether scrolling to the end asks for
 * another page. Template taps and the new-sheet button first check the stored token, then query a
 * switch endpoint with the app's version code to choose between opening the feature and sending
 * non-VIP users to OpenVipAct. Documents get a popup menu to copy, share, rename or delete;
 * successful rename and delete calls change documentList in place and then notify documentAda.
 */
package com.valrobex.newexcel.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.tools.ToastUtils;
import com.valrobex.newexcel.R;
import com.valrobex.newexcel.adapter.DocumentAda;
import com.valrobex.newexcel.adapter.HotTemplateAda;
import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.base.BaseFragment;
import com.valrobex.newexcel.bean.DeleteDocBean;
import com.valrobex.newexcel.bean.DocumentationBean;
import com.valrobex.newexcel.bean.HotTemplateBean;
import com.valrobex.newexcel.bean.LinkBean;
import com.valrobex.newexcel.bean.NewExcelBean;
import com.valrobex.newexcel.bean.SwichTemplateBean;
import com.valrobex.newexcel.data.AppManager;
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
import com.valrobex.newexcel.ui.home.file.activity.ImportFileActivity;
import com.valrobex.newexcel.ui.home.photo.TakePhotosAct;
import com.valrobex.newexcel.utils.DensityUtil;
import com.valrobex.newexcel.utils.ShareUtils;
import com.valrobex.newexcel.utils.SystemUtil;
import com.valrobex.newexcel.utils.Tool;
import com.valrobex.newexcel.view.CustomPopupWindow;
import com.valrobex.newexcel.view.CustomToast;
import com.valrobex.newexcel.view.EndlessRecyclerOnScrollListener;
import com.valrobex.newexcel.view.FScrollView;
import com.valrobex.newexcel.view.TemplateDialog;
import com.valrobex.newexcel.view.VerticalSwipeRefreshLayout;
import com.valrobex.newexcel.view.dialog.AlertDialog;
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
 * Acts as the listener for the tab group, for item clicks from both adapters and for both
 * pull-to-refresh layouts, so a single onRefresh serves both tabs and uses the type field to pick
 * which list to reload.
 */
public class HomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, HotTemplateAda.OnItemClickListener, DocumentAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final int TYPE_IMPORT = -1;
    public static final int TYPE_TAKE_PHOTO = -2;
    private int requestCodeNum = 0;
    /**
     * Page counter shared by both tabs; it is 0 after a reset, and getPage pre-increments it, so
     * the first request after a reset asks for page 1.
     */
    private int page = 0;
    String phoneNum;
    /**
     * Record count from the most recent successful list response of either tab; the load-more
     * listeners compare it with their list's size to decide whether to fetch again.
     */
    private int total = 0;
    /**
     * Backing list for the template grid; mAdapter is built over this same list object, and loads
     * either clear it or append to it.
     */
    private List<HotTemplateBean.DataDTO.RecordsDTO> mList = new ArrayList<>();
    /**
     * Backing list for the documents tab, filled by getDocumentationData and changed in place by
     * delete and rename.
     */
    private List<DocumentationBean.DataDTO.RecordsDTO> documentList = new ArrayList<>();
    private HotTemplateAda mAdapter;
    private DocumentAda documentAda;
    /**
     * Kept as a field so the rename dialog's button listeners, created before the dialog exists,
     * can dismiss it.
     */
    private AlertDialog mDialog;

    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.swipe_layout)
    VerticalSwipeRefreshLayout swipe_layout;
    @BindView(R.id.home_view)
    FScrollView home_view;
    @BindView(R.id.rb_btn1)
    RadioButton rb_btn1;
    @BindView(R.id.rb_btn2)
    RadioButton rb_btn2;
    @BindView(R.id.home_recyclerView)
    RecyclerView home_recyclerView;
    @BindView(R.id.home_null_view)
    LinearLayout home_null_view;
    @BindView(R.id.document_view)
    FScrollView document_view;
    @BindView(R.id.document_recyclerView)
    RecyclerView document_recyclerView;
    @BindView(R.id.document_null_view)
    LinearLayout document_null_view;
    @BindView(R.id.more_img)
    ImageView more_img;
    @BindView(R.id.home_import_excel_img)
    TextView home_import_excel_img;
    @BindView(R.id.home_take_photo_excel_img)
    TextView home_take_photo_excel_img;
    @BindView(R.id.home_new_excel_img)
    ImageView home_new_excel_img;
    @BindView(R.id.world_excel_hot_text)
    TextView world_excel_hot_text;
    @BindView(R.id.home_open_vip_img)
    TextView home_open_vip_img;
    @BindView(R.id.home_open_vip_img2)
    TextView home_open_vip_img2;
    @BindView(R.id.document_contents_null)
    TextView document_contents_null;
    @BindView(R.id.document_swipe_layout)
    VerticalSwipeRefreshLayout document_swipe_layout;
    @BindView(R.id.home_layout)
    LinearLayout home_layout;
    @BindView(R.id.documentation_layout)
    LinearLayout documentation_layout;
    @BindView(R.id.home_search_tv)
    TextView homeSearchTv;
    @BindView(R.id.home_search_et)
    EditText homeSearchEt;
    @BindView(R.id.home_search_menu_1)
    TextView homeSearchMenu1;
    @BindView(R.id.home_search_menu_2)
    TextView homeSearchMenu2;
    @BindView(R.id.home_search_menu_3)
    TextView homeSearchMenu3;
    @BindView(R.id.home_search_menu_4)
    TextView homeSearchMenu4;
    private ArrayList<Uri> docPaths = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    @Override
    protected void initView() {
        // The "main" channel hides both open-VIP entries; any other channel shows only the second
        // one.
        if(ReturnCode.CHANNEL.equals("main")){
            home_open_vip_img.setVisibility(View.GONE);
            home_open_vip_img2.setVisibility(View.GONE);
        }else {
            home_open_vip_img.setVisibility(View.GONE);
            home_open_vip_img2.setVisibility(View.VISIBLE);
        }
        // Both refresh layouts get the same dark spinner colour, and each is paired with the
        // scroll view of its own tab.
        swipe_layout.setColorSchemeColors(Color.parseColor("#333333"));
        swipe_layout.setScrollUpChild(home_view);
        document_swipe_layout.setColorSchemeColors(Color.parseColor("#333333"));
        document_swipe_layout.setScrollUpChild(document_view);

    }


    @Override
    public void initData() {
        // Page is still 0 here, so this first template request asks for page 1 and, with type
        // true, clears mList before filling it.
        getContentData(true);
    }

    @Override
    protected void loadData() {

    }
    /**
     版本号
     */
    public static long getAppVersionCode(Context context) {
        // Stays 0 if the package lookup fails, so the switch queries then send a version code of
        // 0.
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // From Android P (API 28) the long version code is read; older releases only provide
            // the int versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionCode;
    }

    @Override
    @OnClick({R.id.home_import_excel_img, R.id.home_new_excel_img, R.id.home_take_photo_excel_img,R.id.home_open_vip_img,R.id.world_excel_hot_text,R.id.more_img,R.id.home_search_tv,R.id.home_search_menu_1,R.id.home_search_menu_2,R.id.home_search_menu_3,R.id.home_search_menu_4,R.id.home_open_vip_img2})
    public void onClick(View v) {
        // The token is read once and then checked by each branch that needs a login; an empty
        // token sends the user to goLogin instead.
        String u_token = PreferencesUtils.getU_TOKEN();
        switch (v.getId()) {
            case R.id.home_search_tv:
                doSearch();
                break;
            case R.id.home_search_menu_1:
            case R.id.home_search_menu_2:
            case R.id.home_search_menu_3:
            case R.id.home_search_menu_4:
                // The four search-menu items search for their own label text, trimmed; an empty
                // label only logs and returns.
                if (v instanceof TextView) {
                    String s = ((TextView) v).getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        Log.e("TAG", "onClick: 文字为空");
                        return;
                    }
                    // The search is only passed on when the host activity is MainActivity; with
                    // any other host the tap does nothing.
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).doSearch(s);
                    }
                }
                break;
            case R.id.world_excel_hot_text:
            case R.id.more_img:
                // The hot-template title and the more icon both call the same MainActivity handler
                // with 1.
                AppManager.getInstance().getMainActivity().onCheckedChangeds(1);
                break;
            case R.id.home_open_vip_img:
            case R.id.home_open_vip_img2:
                //检查本地 token 没有的话 跳转到登录 已经有token的话跳转到开通会员页面
                if (u_token.isEmpty()) {
                    goLogin();
                } else {
                    String isVip = PreferencesUtils.getIsVip();
                    Intent intent = new Intent(getActivity(), OpenVipAct.class);
                    // Only a stored value of exactly "0" is passed on as "0"; any other stored
                    // value is sent to OpenVipAct as "1".
                    if (isVip.equals("0")) {
                        intent.putExtra("is_vip", "0");
                    } else {
                        intent.putExtra("is_vip", "1");
                    }
                    startActivity(intent);
                }
                break;
            case R.id.home_new_excel_img://新增excel
                if (u_token.isEmpty()) {
                    goLogin();
                } else {
                    // The body holds only one key, the app version code, e.g. version code 57
                    // gives {"code":57}; the server's boolean reply is the switch that gates sheet
                    // creation.
                    Map<String, Object> map = new HashMap<>();
                    JSONObject jsonObject = new JSONObject(map);
                    jsonObject.put("code", getAppVersionCode(getContext()));
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
                    RetrofitManager.createService(UserApiService.class).getSwitchDATA(body)
                            .onErrorResumeNext(new HttpResultFunc())
                            .compose(TransformUtils.defaultSchedulers())
                            .compose(bindToLifecycle())
                            .subscribe(new ProgressSubscriber<SwichTemplateBean>(new SubscriberOnNextListener<SwichTemplateBean>() {
                                @Override
                                public void onNext(SwichTemplateBean o) {
                                    // true creates the sheet at once; false or a missing value
                                    // creates it only for users whose stored VIP flag is not "0",
                                    // while "0" users are sent to OpenVipAct instead.
                                    if (o.getData() != null){
                                        if(o.getData()){
                                            postNewExcelData();
                                        }else {
                                            String isVip = PreferencesUtils.getIsVip();
                                            Intent intent = new Intent(getActivity(), OpenVipAct.class);
                                            if (isVip.equals("0")) {
                                                intent.putExtra("is_vip", "0");
                                                startActivity(intent);
                                            }else {
                                                postNewExcelData();
                                            }
                                        }
                                    }else {
                                        String isVip = PreferencesUtils.getIsVip();
                                        Intent intent = new Intent(getActivity(), OpenVipAct.class);
                                        if (isVip.equals("0")) {
                                            intent.putExtra("is_vip", "0");
                                            startActivity(intent);
                                        }else {
                                            postNewExcelData();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Failure of the switch query only shows a toast; no sheet is
                                    // created and no screen opens.
                                    CustomToast.INSTANCE.showToast(getActivity(), "获取信息失败!请重试");
                                }
                            }, getActivity(), getString(R.string.login_no_net_work), false));

                }
                break;
            case R.id.home_import_excel_img:
            case R.id.home_take_photo_excel_img:
                //检查本地 token 没有的话 跳转到登录
                if (u_token.isEmpty()) {
                    goLogin();
                } else {
                    //有token 直接跳转到对应页面
                    if (v.getId() == R.id.home_take_photo_excel_img) {
                        // The take-photo button opens TakePhotosAct; the import button opens
                        // ImportFileActivity, neither with extras.
                        AppManager.getInstance().jumpActivity(getActivity(), TakePhotosAct.class, null);
                    } else {
                        AppManager.getInstance().jumpActivity(getActivity(), ImportFileActivity.class, null);
                    }
                }
                break;
        }
    }

    private void doSearch() {
        // The query text is trimmed, so input of only spaces counts as empty and shows a prompt
        // instead of searching.
        String s = homeSearchEt.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.s(getActivity(),"请输入搜索内容");
            return;
        }
        // The search itself runs in MainActivity; this fragment only reads and checks the text.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).doSearch(s);
        }
    }

    /**
     新建表格，成功后打开返回的链接
     */
    private void postNewExcelData() {
        // Without a network connection nothing is sent and no message is shown.
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            // The body sends a fixed page 1 of size 100 alongside the create call.
            map.put("pageNumber", 1);
            map.put("pageSize", 100);
            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
            RetrofitManager.createService(UserApiService.class).postNewExcelData(body)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<NewExcelBean>(new SubscriberOnNextListener<NewExcelBean>() {
                        @Override
                        public void onNext(NewExcelBean o) {
                            // The status is only looked at when interfaceState returns true; a 200
                            // opens the returned data as a URL, any other status shows the server
                            // message.
                            if (BaseApplication.getInstance().interfaceState(getActivity(), o.getStatus(), o.getMsg())) {
                                if (o.getStatus() == 200) {
                                    Intent intent = new Intent(getActivity(), BrowserActivity.class);
                                    // getData() is used directly as the URL of the new sheet
                                    // opened in BrowserActivity.
                                    intent.putExtra("url", o.getData());
                                    startActivity(intent);
                                } else {
                                    CustomToast.INSTANCE.showToast(getActivity(), o.getMsg());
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


    /**
     首页模板数据
     */
    private void getContentData(boolean type) {
        // Templates come 20 to a page: the first load and a refresh ask for page 1, load-more for
        // the next.
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            // getPage has a side effect: each call advances the shared page counter, so every
            // request moves it on by one even if the response later fails.
            map.put("pageNumber", getPage());
            map.put("pageSize", 20);
            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
            RetrofitManager.createService(UserApiService.class).getHotTemplateData(body)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<HotTemplateBean>(new SubscriberOnNextListener<HotTemplateBean>() {
                        @Override
                        public void onNext(HotTemplateBean o) {
                            if (BaseApplication.getInstance().interfaceState(getActivity(), o.getStatus(), o.getMsg())) {
                                if (o.getStatus() == 200) {
                                    // type true marks a fresh load, which drops the old items;
                                    // false appends, as load-more does.
                                    if (type) {
                                        if (mList.size() > 0) {
                                            mList.clear();
                                        }
                                    }
                                    // getTotal() is the number of records reported by the server.
                                    // It is stored in total and later compared with the list size
                                    // in onLoadMore.
                                    total = o.getData().getTotal();
                                    // Records are appended to mList itself, the list the grid
                                    // adapter was built over, before setAdapter shows or refreshes
                                    // it.
                                    mList.addAll(o.getData().getRecords());
                                    setAdapter();
                                } else {
                                    CustomToast.INSTANCE.showToast(getActivity(), o.getMsg());
                                }
                            }
                            // The spinner is stopped after every delivered response, whether or
                            // not the status was 200; onError leaves it as it is.
                            if (swipe_layout != null) {
                                if (swipe_layout.isRefreshing()) {
                                    swipe_layout.setRefreshing(false);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only shows a toast; mList and total keep their
                            // previous values.
                            CustomToast.INSTANCE.showToast(getActivity(), "获取字体信息失败!请重试");
                        }
                    }, getActivity(), getString(R.string.login_no_net_work), false));
        }
    }

    /**
     获取文档数据
     */
    private void getDocumentationData(boolean type) {
        // Documents come 100 to a page: a refresh asks for page 1, load-more for the next.
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            map.put("pageNumber", getPage());
            map.put("pageSize", 100);
            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
            RetrofitManager.createService(UserApiService.class).getDocumentationData(body)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<DocumentationBean>(new SubscriberOnNextListener<DocumentationBean>() {
                        @Override
                        public void onNext(DocumentationBean o) {
                            // Stops the spinner of the template tab's refresh layout before the
                            // document response is handled.
                            swipe_layout.setRefreshing(false);
                            if (BaseApplication.getInstance().interfaceState(getActivity(), o.getStatus(), o.getMsg())) {
                                if (o.getStatus() == 200) {
                                    // As with templates, type true replaces the document list and
                                    // false appends the next page to it.
                                    if (type) {
                                        if (documentList.size() > 0) {
                                            documentList.clear();
                                        }
                                    }
                                    // Overwrites the same total the template tab uses, so after
                                    // this the template load-more check compares mList against the
                                    // document count until templates load again.
                                    total = o.getData().getTotal();
                                    documentList.addAll(o.getData().getRecords());
                                    setDocumentAdapter();
                                } else {
                                    CustomToast.INSTANCE.showToast(getActivity(), o.getMsg());
                                }
                            }
                            // The documents tab's own spinner is stopped here after each delivered
                            // response.
                            if (document_swipe_layout != null) {
                                if (document_swipe_layout.isRefreshing()) {
                                    document_swipe_layout.setRefreshing(false);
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

    /**
     * Pre-increment: after initializationPage sets page to 0 the first call returns 1, the next
     * returns 2, and so on, across both tabs.
     */
    protected int getPage() {
        page++;
        return page;
    }

    private void setDocumentAdapter() {
        // An empty list shows the empty-state view and hides the RecyclerView.
        if (documentList.size() > 0) {
            document_null_view.setVisibility(View.GONE);
            document_recyclerView.setVisibility(View.VISIBLE);
            //如果需要启用默认的动画
            initAinm(document_recyclerView);
            // Unlike setAdapter, each call here builds a new layout manager and a new DocumentAda,
            // so documentAda always points at the adapter currently shown, the one delete and
            // rename notify.
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            document_recyclerView.setLayoutManager(gridLayoutManager);
            documentAda = new DocumentAda(getActivity(), DensityUtil.getWindowWidth(getActivity()), documentList);
            documentAda.setOnItemClickListener(this);
            // The adapter is attached through runOnUiThread; getActivity() must be non-null when
            // this runs.
            getActivity().runOnUiThread(() -> {
                document_recyclerView.setAdapter(documentAda);
            });
        } else {
            document_null_view.setVisibility(View.VISIBLE);
            document_recyclerView.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        // With no templates the grid is hidden and the empty-state view shown; a non-empty list
        // reverses that.
        if (mList.size() > 0) {
            home_null_view.setVisibility(View.GONE);
            home_recyclerView.setVisibility(View.VISIBLE);
            //如果需要启用默认的动画
            initAinm(home_recyclerView);
            // Only the first call sets a two-column vertical grid and creates mAdapter; later
            // calls keep both and only call notifyDataSetChanged after mList has been changed.
            if (mAdapter == null) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                home_recyclerView.setLayoutManager(gridLayoutManager);
                mAdapter = new HotTemplateAda(getActivity(), DensityUtil.getWindowWidth(getActivity()), mList);
                mAdapter.setOnItemClickListener(this);
                getActivity().runOnUiThread(() -> {
                    home_recyclerView.setAdapter(mAdapter);
                });
            } else {
                getActivity().runOnUiThread(() -> {
                    mAdapter.notifyDataSetChanged();
                });
            }
        } else {
            home_null_view.setVisibility(View.VISIBLE);
            home_recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        group.setOnCheckedChangeListener(this);
        // Checking rb_btn1 runs onCheckedChanged when it changes the selection, which sets type to
        // 0, and type is otherwise 0 by default, so the template branch is the one taken here.
        group.check(R.id.rb_btn1);
        // Only one tab's pull-to-refresh listener and load-more listener are registered here,
        // chosen by type at the moment this runs.
        if (type == 0) {
            swipe_layout.setOnRefreshListener(this);
            // Example with total 45 and pages of 20: after page 1 the list has 20 items, 20 < 45
            // loads page 2, 40 < 45 loads page 3, and at 45 the check fails and the end-of-list
            // state is shown.
            home_recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {
                    // 1: loading, 2: loading complete, 3: reached the end
                    mAdapter.setLoadState(1);
                    // total holds the record count from the last response, and this compares it
                    // with the number of records held.
                    if (mList.size() < total) {
                        // The next page is requested after a 10 ms timer, then posted back to the
                        // UI thread because TimerTask runs on its own thread.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // getContentData(false) keeps the current items and appends the
                                // next page to them.
                                getActivity().runOnUiThread(() -> {
                                    Log.e("TAG", "recyclerView加载了..");
                                    getContentData(false);
                                    // Load state 2 is set right after the request is started, not
                                    // when its response arrives.
                                    mAdapter.setLoadState(2);
                                });
                            }
                        }, 10);
                    } else {
                        //显示加载到底的提示
                        mAdapter.setLoadState(3);
                    }
                }
            });
        } else {
            // Document branch: only registered when type is 1 at the time initListener runs.
            document_swipe_layout.setOnRefreshListener(this);
            document_recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {
                    // Documents use the same load states, 1 while checking, 2 after asking for a
                    // page, 3 when all records are held.
                    documentAda.setLoadState(1);
                    // total is shared with the template list and holds whichever record count
                    // arrived last.
                    if (documentList.size() < total) {
                        // Same pattern as templates but with a 500 ms delay; the TimerTask posts
                        // to the UI thread before calling getDocumentationData.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(() -> {
                                    Log.e("TAG", "recyclerView加载了..");
                                    getDocumentationData(false);
                                    documentAda.setLoadState(2);
                                });
                            }
                        }, 500);
                    } else {
                        //显示加载到底的提示
                        documentAda.setLoadState(3);
                    }
                }
            });
        }
    }

    /**
     * Selected tab: 0 for templates, 1 for documents; onRefresh reads it to decide which list to
     * reload.
     */
    int type;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_btn1:
                swipe_layout.setOnClickListener(this);
                document_swipe_layout.setOnRefreshListener(null);
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // Selecting the template tab bolds its label, shows the template layout and
                // reloads page 1 of templates through onRefresh.
                type = 0;
                documentation_layout.setVisibility(View.GONE);
                home_layout.setVisibility(View.VISIBLE);
                onRefresh();
                break;
            case R.id.rb_btn2:
                // The documents tab attaches this fragment as its refresh listener and removes the
                // click listener from the template layout.
                document_swipe_layout.setOnRefreshListener(this);
                swipe_layout.setOnClickListener(null);
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                type = 1;
                // Without a stored token the documents tab shows the logged-out notice and hides
                // the empty view instead of loading.
                if (String.valueOf(PreferencesUtils.getU_TOKEN()).isEmpty()) {
                    document_contents_null.setVisibility(View.VISIBLE);
                    document_null_view.setVisibility(View.GONE);
                } else {
                    // With a token the notice is hidden and page 1 of documents is loaded through
                    // onRefresh.
                    document_contents_null.setVisibility(View.GONE);
                    this.onRefresh();
                }
                // The tab layouts are switched in both cases, so the documents tab shows even when
                // the user is not logged in.
                documentation_layout.setVisibility(View.VISIBLE);
                home_layout.setVisibility(View.GONE);
                break;
        }

    }

    /**
     点击事件
     */
    @Override
    public void onItemClick(View v, int position) {
        // Both adapters report clicks here, and the clicked view's id picks the action: a template
        // card, a document row or a document's more button.
        switch (v.getId()) {
            case R.id.template_item_layout://模板列表
                // Without a token the user is sent to goLogin, and getBuryingPoint is called with
                // the page and action labels.
                if (PreferencesUtils.getU_TOKEN().isEmpty()) {
                    goLogin();
                    getBuryingPoint("主页", "登录");
                } else {
                    // Same version-code query as the new-sheet button; its boolean reply decides
                    // whether the template can be opened.
                    Map<String, Object> map = new HashMap<>();
                    JSONObject jsonObject = new JSONObject(map);
                    jsonObject.put("code", getAppVersionCode(getContext()));
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
                    RetrofitManager.createService(UserApiService.class).getSwitchDATA(body)
                            .onErrorResumeNext(new HttpResultFunc())
                            .compose(TransformUtils.defaultSchedulers())
                            .compose(bindToLifecycle())
                            .subscribe(new ProgressSubscriber<SwichTemplateBean>(new SubscriberOnNextListener<SwichTemplateBean>() {
                                @Override
                                public void onNext(SwichTemplateBean o) {
                                    // true shows the template dialog for every user; false or a
                                    // missing value shows it only when the stored VIP flag is not
                                    // "0", otherwise OpenVipAct opens with that flag.
                                    if(o.getData() != null){
                                        if (o.getData()){
                                            // The dialog shows the template's title and icon; the
                                            // window background is made transparent so only the
                                            // dialog's own layout is drawn.
                                            TemplateDialog templateDialog = new TemplateDialog(getActivity(), R.style.MyDialog);
                                            templateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                            templateDialog.setTitle(mList.get(position).getTitle());
                                            templateDialog.setContent(mList.get(position).getIcon());
                                            // The dialog's confirm button, wired through
                                            // setDeleteOnclickListener, asks for the template's
                                            // link by id and then dismisses the dialog.
                                            templateDialog.setDeleteOnclickListener(() -> {
                                                getLinkData(mList.get(position).getId(), mList.get(position).getTitle());
                                                templateDialog.dismiss();
                                            });
                                            templateDialog.setCancelOnclickListener(() -> {
                                                templateDialog.dismiss();
                                            });
                                            templateDialog.show();
                                        }else {
                                            // Here the raw stored VIP flag is passed as the extra,
                                            // unlike onClick, which maps it to "0" or "1".
                                            if (PreferencesUtils.getIsVip().equals("0")) {
                                                Intent intent = new Intent(getActivity(), OpenVipAct.class);
                                                intent.putExtra("is_vip", PreferencesUtils.getIsVip());
                                                startActivity(intent);
                                            } else {
                                                TemplateDialog templateDialog = new TemplateDialog(getActivity(), R.style.MyDialog);
                                                templateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                                templateDialog.setTitle(mList.get(position).getTitle());
                                                templateDialog.setContent(mList.get(position).getIcon());
                                                templateDialog.setDeleteOnclickListener(() -> {
                                                    getLinkData(mList.get(position).getId(), mList.get(position).getTitle());
                                                    templateDialog.dismiss();
                                                });
                                                templateDialog.setCancelOnclickListener(() -> {
                                                    templateDialog.dismiss();
                                                });
                                                templateDialog.show();
                                            }
                                        }
                                    }else {
                                        if (PreferencesUtils.getIsVip().equals("0")) {
                                            Intent intent = new Intent(getActivity(), OpenVipAct.class);
                                            intent.putExtra("is_vip", PreferencesUtils.getIsVip());
                                            startActivity(intent);
                                        } else {
                                            TemplateDialog templateDialog = new TemplateDialog(getActivity(), R.style.MyDialog);
                                            templateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                            templateDialog.setTitle(mList.get(position).getTitle());
                                            templateDialog.setContent(mList.get(position).getIcon());
                                            templateDialog.setDeleteOnclickListener(() -> {
                                                getLinkData(mList.get(position).getId(), mList.get(position).getTitle());
                                                templateDialog.dismiss();
                                            });
                                            templateDialog.setCancelOnclickListener(() -> {
                                                templateDialog.dismiss();
                                            });
                                            templateDialog.show();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    CustomToast.INSTANCE.showToast(getActivity(), "获取信息失败!请重试");
                                }
                            }, getActivity(), getString(R.string.login_no_net_work), false));
                }
                break;
            case R.id.document_item_layout://文档列表
                // A document row opens its stored URL directly in BrowserActivity, with no login
                // or network check here.
                Intent intent = new Intent(getActivity(), BrowserActivity.class);
                intent.putExtra("url", documentList.get(position).getUrl());
                startActivity(intent);
                break;
            case R.id.home_document_more:
                // The more button opens the popup menu anchored under the tapped view, for the
                // record at that position.
                showPop(v, documentList.get(position));
                break;
        }
    }

    /**
     * Kept as a field so the menu item listeners, set up while the popup is being built, can
     * dismiss it.
     */
    CustomPopupWindow popupWindow;

    /**
     * Builds the menu from popwindow_more_layout; getChildView wires each item to an action on the
     * given record.
     */
    private void showPop(View view, DocumentationBean.DataDTO.RecordsDTO data) {
        popupWindow = new CustomPopupWindow.Builder(getActivity())
                .setView(R.layout.popwindow_more_layout)
                .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        // The five menu items are looked up in the inflated popup view.
                        TextView shareToWx = view.findViewById(R.id.shareToWx);
                        TextView shareToQq = view.findViewById(R.id.shareToQq);
                        TextView copyTv = view.findViewById(R.id.copyTv);
                        TextView renameTv = view.findViewById(R.id.renameTv);
                        TextView deleteTv = view.findViewById(R.id.deleteTv);
                        // Copy, delete and both share actions each dismiss the popup after
                        // running.
                        copyTv.setOnClickListener(v -> {
                            copyTxt(data.getUrl());
                            popupWindow.dismiss();
                        });
                        // Delete is sent to the server at once; the record is only removed locally
                        // after a successful reply.
                        deleteTv.setOnClickListener(v -> {
                            deleteDocumentationData(data);
                            popupWindow.dismiss();
                        });
                        // Both share actions pass only the document URL to ShareUtils.
                        shareToWx.setOnClickListener(v -> {
                            ShareUtils.shareWechatFriendUrl(getActivity(), data.getUrl());
                            popupWindow.dismiss();
                        });
                        shareToQq.setOnClickListener(v -> {
                            ShareUtils.shareImageToQQ(getActivity(), data.getUrl());
                            popupWindow.dismiss();
                        });
                        // Rename opens the name dialog and leaves the popup showing.
                        renameTv.setOnClickListener(v -> {
                            showDilog(data);
                        });
                    }
                }).create();
        // The popup appears as a drop-down anchored to the tapped more button.
        popupWindow.showAsDropDown(view);
    }

    private void showDilog(DocumentationBean.DataDTO.RecordsDTO data) {
        int winWidth = Tool.getWinWidth(getActivity());
        // Integer division runs first, e.g. a 1080 px wide window gives 1080 / 3 = 360, times 2 =
        // 720 px; the height is a fixed 150 dp converted to pixels.
        int width = winWidth / 3 * 2;
        // The dialog content is inflated without a parent; AlertDialog.Builder receives it through
        // setView.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.rename_xlsl_layout, null, false);
        EditText inputEt = inflate.findViewById(R.id.create_input_et);
        mDialog = new AlertDialog.Builder(getActivity())
                .setView(inflate)
                .setText(R.id.create_title_tv, "修改名字")
                .setCancelable(true)
                .fromCenter()
                .setWithAndHeight(width, Tool.dip2px(getActivity(), 150))
                .setListener(R.id.cancle_create_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                })
                .setListener(R.id.create_submit_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before the request is sent; the typed text is passed
                        // untrimmed, so an empty or space-only name still reaches the server.
                        mDialog.dismiss();
                        String s = inputEt.getText().toString();
                        renameDocumentationData(s, data.getId());
                    }
                }).create();
        mDialog.show();
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }

    /**
     * Fetches the editable link for a template and opens it in BrowserActivity when the status is
     * 200.
     */
    private void getLinkData(Integer id, String title) {
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            // Only the template id is sent in the request body.
            map.put("id", id);
            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
            RetrofitManager.createService(UserApiService.class).getTemplateLinkData(body)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<LinkBean>(new SubscriberOnNextListener<LinkBean>() {
                        @Override
                        public void onNext(LinkBean o) {
                            if (BaseApplication.getInstance().interfaceState(getActivity(), o.getStatus(), o.getMsg())) {
                                if (o.getStatus() == 200) {
                                    Intent intent = new Intent(getActivity(), BrowserActivity.class);
                                    // The response data is used directly as the URL of the page
                                    // opened in BrowserActivity.
                                    intent.putExtra("url", o.getData());
                                    startActivity(intent);
                                } else {
                                    CustomToast.INSTANCE.showToast(getActivity(), o.getMsg());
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

    /**
     * Resetting to 0 makes the next getPage call return 1, so a refresh always restarts from the
     * first page.
     */
    public void initializationPage() {
        page = 0;
    }

    @Override
    public void onRefresh() {
        // type 0 reloads templates and type 1 reloads documents, each from page 1 with the old
        // list cleared; any other value does nothing.
        if (type == 0) {
            initializationPage();
            getContentData(true);
        } else if (type == 1) {
            initializationPage();
            getDocumentationData(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads the selected tab from page 1.
        this.onRefresh();
    }

    /**
     删除
     */
    private void deleteDocumentationData(DocumentationBean.DataDTO.RecordsDTO data) {
        // Without a network connection the delete is not sent and the record stays in the list.
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", data.getId());
            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
            RetrofitManager.createService(UserApiService.class).deleteDocumentationData(body)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<DeleteDocBean>(new SubscriberOnNextListener<DeleteDocBean>() {
                        @Override
                        public void onNext(DeleteDocBean o) {
                            // On success the same record object is removed from documentList and
                            // the adapter refreshed; an unsuccessful reply changes nothing and
                            // shows no message.
                            if (o.isSuccess()) {
                                documentList.remove(data);
                                documentAda.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(getActivity(), "删除失败");
                        }
                    }, getActivity(), getString(R.string.login_no_net_work), false));
        }

    }

    /**
     改动名字
     */
    private void renameDocumentationData(String str, int id) {
        // Without a network connection the rename is not sent and the local name stays unchanged.
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("name", str);
            JSONObject data = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), data.toJSONString());
            RetrofitManager.createService(UserApiService.class).renameDocumentationData(body)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<DeleteDocBean>(new SubscriberOnNextListener<DeleteDocBean>() {
                        @Override
                        public void onNext(DeleteDocBean o) {
                            // On success every record with the same id gets the new name locally,
                            // without reloading the list; an unsuccessful reply shows nothing.
                            if (o.isSuccess()) {
                                for (DocumentationBean.DataDTO.RecordsDTO record : documentList) {
                                    if (record.getId() == id) {
                                        record.setName(str);
                                    }
                                }
                                documentAda.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(getActivity(), "修改失败~");
                        }
                    }, getActivity(), getString(R.string.login_no_net_work), false));
        }

    }

}
