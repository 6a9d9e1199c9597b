/*
 * Sells membership. At start it makes three separate requests through one shared pipeline, for the
 * plan prices, the scrolling notices and the user comments, and each reply is handled by an
 * OnSuccess callback. Tapping one of the three plan rows stores its index in selected. The pay
 * button turns that index into an order request, and the reply is passed to the WeChat SDK as a
 * payment request. Only the price reply fills plans, so paying before it arrives is refused. A
 * user who is not a member sees a stay-or-leave dialog on the way out.
 */
package com.valrobex.newexcel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrobex.newexcel.R;
import com.valrobex.newexcel.adapter.BaseLoadAda;
import com.valrobex.newexcel.base.BaseActivity;
import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.bean.BaseBean;
import com.valrobex.newexcel.bean.CommentDataBean;
import com.valrobex.newexcel.bean.ScrollTvData;
import com.valrobex.newexcel.bean.VipDataBean;
import com.valrobex.newexcel.bean.WeiXinBean;
import com.valrobex.newexcel.data.ReturnCode;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.network.RetrofitManager;
import com.valrobex.newexcel.network.SubscriberOnNextListener;
import com.valrobex.newexcel.network.api.UserApiService;
import com.valrobex.newexcel.network.subscriber.ProgressSubscriber;
import com.valrobex.newexcel.network.transformers.HttpResultFunc;
import com.valrobex.newexcel.network.transformers.TransformUtils;
import com.valrobex.newexcel.view.CustomToast;
import com.valrobex.newexcel.view.VipDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * 开通会员：三种套餐、滚动的开通消息、用户评论，选中套餐后微信支付
 */
public class OpenVipAct extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.vip_open_status_tv)
    TextView vip_open_status_tv;
    @BindView(R.id.vip_pay_text)
    ImageView vip_pay_text;
    @BindView(R.id.lifelong_title_text)
    TextView lifelong_title_text;
    @BindView(R.id.lifelong_money_mark)
    TextView lifelong_money_mark;
    @BindView(R.id.lifelong_money)
    TextView lifelong_money;
    @BindView(R.id.lifelong_money_yuan_jia)
    TextView lifelong_money_yuan_jia;
    @BindView(R.id.lifelong_money_xian_jia)
    TextView lifelong_money_xian_jia;
    @BindView(R.id.quarterly_title_text)
    TextView quarterly_title_text;
    @BindView(R.id.quarterly_money_mark)
    TextView quarterly_money_mark;
    @BindView(R.id.quarterly_money)
    TextView quarterly_money;
    @BindView(R.id.quarterly_money_yuan_jia)
    TextView quarterly_money_yuan_jia;
    @BindView(R.id.quarterly_money_xian_jia)
    TextView quarterly_money_xian_jia;
    @BindView(R.id.year_title_text)
    TextView year_title_text;
    @BindView(R.id.year_money_mark)
    TextView year_money_mark;
    @BindView(R.id.year_money)
    TextView year_money;
    @BindView(R.id.year_money_yuan_jia)
    TextView year_money_yuan_jia;
    @BindView(R.id.year_money_xian_jia)
    TextView year_money_xian_jia;
    @BindView(R.id.lifelong_layout)
    RelativeLayout lifelong_layout;
    @BindView(R.id.quarterly_layout)
    RelativeLayout quarterly_layout;
    @BindView(R.id.year_layout)
    RelativeLayout year_layout;
    @BindView(R.id.videoViewBtn)
    ConstraintLayout fab;
    @BindView(R.id.scaleVideo)
    VideoView videoView;
    @BindView(R.id.open_vip_comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.vip_scroll_tv)
    VerticalTextview verticalTextview;

    /**
     * Plans in server order. Indexes 0, 1 and 2 back the lifelong, quarterly and year rows, both
     * where initData fills them in and where selectPlan chooses them.
     */
    private final List<VipDataBean.DataDTO> plans = new ArrayList<>();
    /**
     * 选中的套餐，-1 为未选
     */
    private int selected = -1;

    @Override
    protected int initRootView() {
        return R.layout.activity_open_vip;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("开通会员");
        // Only the extra "0" shows the not-opened text; any other value, including a missing
        // extra, shows the opened text.
        String isVip = getIntent().getStringExtra("is_vip");
        vip_open_status_tv.setText("0".equals(isVip) ? "会员未开通" : "会员已开通");
    }

    @Override
    protected void initViews() {
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        // The same floating intro preview as the main screen; it is hidden once the video flag is
        // set.
        MainActivity.showIntroVideo(this, fab, videoView);
    }

    private RequestBody emptyBody() {
        // The "{}" body posted by the three list queries, which take no parameters.
        return RequestBody.create(MediaType.parse("application/json"), "{}");
    }

    private <T extends BaseBean<?>> void request(Observable<T> observable, SubscriberOnNextListener<T> listener) {
        // Routes errors through HttpResultFunc, applies the default schedulers and binds the
        // subscription to this activity's lifecycle so it stops at the matching lifecycle event.
        // Progress and loading text are shown through ProgressSubscriber.
        observable.onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(listener, this, getString(R.string.web_loading), false));
    }

    /**
     * Shared reply handling. The subclass's onSuccess runs only when interfaceState accepts the
     * reply and its status is 200. Any other status shows the server message, and a failed request
     * shows a retry toast.
     */
    private abstract class OnSuccess<T extends BaseBean<?>> implements SubscriberOnNextListener<T> {
        abstract void onSuccess(T bean);

        @Override
        public void onNext(T bean) {
            if (BaseApplication.getInstance().interfaceState(OpenVipAct.this, bean.getStatus(), bean.getMsg())) {
                if (bean.getStatus() == 200) {
                    onSuccess(bean);
                } else {
                    CustomToast.INSTANCE.showToast(OpenVipAct.this, bean.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            CustomToast.INSTANCE.showToast(OpenVipAct.this, "获取信息失败!请重试");
        }
    }

    @Override
    protected void initData() {
        UserApiService service = RetrofitManager.createService(UserApiService.class);
        // The three requests start together and finish independently, so the cards, notices and
        // comments can appear in any order.
        request(service.getVipData(emptyBody()), new OnSuccess<VipDataBean>() {
            @Override
            void onSuccess(VipDataBean bean) {
                // Cleared before the refill so that a repeated load does not add duplicate plans.
                plans.clear();
                plans.addAll(bean.getData());
                // One row per plan card, each holding title, currency mark, price, original price
                // and current price.
                TextView[][] views = {
                        {lifelong_title_text, lifelong_money_mark, lifelong_money, lifelong_money_yuan_jia, lifelong_money_xian_jia},
                        {quarterly_title_text, quarterly_money_mark, quarterly_money, quarterly_money_yuan_jia, quarterly_money_xian_jia},
                        {year_title_text, year_money_mark, year_money, year_money_yuan_jia, year_money_xian_jia}};
                // Fills at most three rows and never more rows than the server returned; with two
                // plans, the year row keeps its layout text.
                for (int i = 0; i < views.length && i < plans.size(); i++) {
                    VipDataBean.DataDTO plan = plans.get(i);
                    views[i][0].setText(plan.getTitle());
                    views[i][1].setText("¥");
                    views[i][2].setText(plan.getPrice());
                    views[i][3].setText("原价¥" + plan.getOriginalPrice());
                    views[i][4].setText("现价¥" + plan.getPrice());
                }
            }
        });
        request(service.getScrollTvData(emptyBody()), new OnSuccess<ScrollTvData>() {
            @Override
            void onSuccess(ScrollTvData bean) {
                verticalTextview.setTextList(new ArrayList<>(bean.getData()));
                // Scrolling starts only after the list has been set.
                verticalTextview.startAutoScroll();
            }
        });
        request(service.getCommentData(emptyBody()), new OnSuccess<CommentDataBean>() {
            @Override
            void onSuccess(CommentDataBean bean) {
                // Each reply builds a new adapter that writes every comment's name and content
                // into comment_item_layout.
                commentRv.setAdapter(new BaseLoadAda<CommentDataBean.DataDTO>(OpenVipAct.this, bean.getData(), R.layout.comment_item_layout, false) {
                    @Override
                    protected void bind(View itemView, CommentDataBean.DataDTO item, int position) {
                        ((TextView) itemView.findViewById(R.id.comment_name)).setText(item.name);
                        ((TextView) itemView.findViewById(R.id.comment_content)).setText(item.content);
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {
    }

    /**
     * Only the chosen row is marked selected and the other two are cleared, so for indexes 0 to 2
     * exactly one card shows the selected state.
     */
    private void selectPlan(int index) {
        selected = index;
        lifelong_layout.setSelected(index == 0);
        quarterly_layout.setSelected(index == 1);
        year_layout.setSelected(index == 2);
    }

    /**
     * 下单后调起微信支付，支付结果由 wxapi.WXPayEntryActivity 接收
     */
    private void pay() {
        // Refuses when nothing is chosen or the choice lies past the loaded plans. For example,
        // selected 2 fails when the server sent only two plans, and so does any choice made before
        // the price reply arrives.
        if (selected < 0 || selected >= plans.size()) {
            CustomToast.INSTANCE.showToast(this, "请选择套餐");
            return;
        }
        // The app is registered with the SDK before the install check, and no order is placed when
        // WeChat is not installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, ReturnCode.AppID, true);
        api.registerApp(ReturnCode.AppID);
        if (!api.isWXAppInstalled()) {
            CustomToast.INSTANCE.showToast(this, "您还未安装微信客户端");
            return;
        }
        JSONObject json = new JSONObject();
        // Only the plan id is sent; the reply carries the signed payment fields.
        json.put("id", plans.get(selected).getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJSONString());
        request(RetrofitManager.createService(UserApiService.class).postWXayData(body), new OnSuccess<WeiXinBean>() {
            @Override
            void onSuccess(WeiXinBean bean) {
                WeiXinBean.DataDTO data = bean.getData();
                // Every field is copied unchanged from the order reply, and sendReq then passes
                // the request to WeChat.
                PayReq req = new PayReq();
                req.appId = data.appid;
                req.partnerId = data.partnerid;
                req.prepayId = data.prepayid;
                req.packageValue = data.packageValue;
                req.nonceStr = data.noncestr;
                req.timeStamp = data.timestamp;
                req.sign = data.sign;
                api.sendReq(req);
            }
        });
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.lifelong_layout, R.id.quarterly_layout, R.id.year_layout, R.id.vip_pay_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // Non-members see a dialog: one button just closes it and stays on this page, the
                // other closes it and leaves. Members leave at once.
                if ("0".equals(PreferencesUtils.getIsVip())) {
                    VipDialog dialog = new VipDialog(this, R.style.MyDialog);
                    dialog.setDeleteOnclickListener(dialog::dismiss);
                    dialog.setCancelOnclickListener(() -> {
                        dialog.dismiss();
                        finish();
                    });
                    dialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.lifelong_layout:
                selectPlan(0);
                break;
            case R.id.quarterly_layout:
                selectPlan(1);
                break;
            case R.id.year_layout:
                selectPlan(2);
                break;
            case R.id.vip_pay_text:
                pay();
                break;
        }
    }

    @Override
    public void onCheckedChangeds(int index) {
    }
}
