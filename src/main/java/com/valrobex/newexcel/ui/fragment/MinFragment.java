/*
 * Shows the user's page: login state, avatar, name and membership status, with rows that open
 * other screens. Each onResume checks whether the stored token is empty. If it is, the views go
 * back to logged-out defaults; otherwise getVipData posts an empty JSON body to the user-data
 * service and fills the views from the reply. The membership flag from the last successful reply
 * is kept in is_vip and passed to OpenVipAct when the membership entry is tapped. onClick
 * dispatches every bound row by view id, and most branches also call getBuryingPoint with a page
 * label and an action label.
 */
package com.valrobex.newexcel.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.base.BaseFragment;
import com.valrobex.newexcel.bean.UserInfoBean;
import com.valrobex.newexcel.data.AppManager;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.network.RetrofitManager;
import com.valrobex.newexcel.network.SubscriberOnNextListener;
import com.valrobex.newexcel.network.api.UserApiService;
import com.valrobex.newexcel.network.subscriber.ProgressSubscriber;
import com.valrobex.newexcel.network.transformers.HttpResultFunc;
import com.valrobex.newexcel.network.transformers.TransformUtils;
import com.valrobex.newexcel.ui.OpenVipAct;
import com.valrobex.newexcel.ui.main.FeedbackAct;
import com.valrobex.newexcel.ui.main.OfficeProblemAct;
import com.valrobex.newexcel.ui.main.SettingAct;
import com.valrobex.newexcel.utils.OpenAppMarketUtils;
import com.valrobex.newexcel.utils.SystemUtil;
import com.valrobex.newexcel.view.CustomToast;
import com.valrobex.newexcel.view.ServiceDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MinFragment extends BaseFragment {

    @BindView(R.id.min_common_problem_layout)
    RelativeLayout min_common_problem_layout;
    @BindView(R.id.min_logo_tv)
    ImageView min_logo_tv;
    @BindView(R.id.min_open_vip_tv)
    TextView min_open_vip_tv;
    @BindView(R.id.min_set_tv)
    TextView min_set_tv;
    @BindView(R.id.min_vip_logo_tv)
    TextView min_vip_logo_tv;
    @BindView(R.id.min_vip_open_status_tv)
    TextView min_vip_open_status_tv;
    @BindView(R.id.min_vip_phone_tv)
    TextView min_vip_phone_tv;
    @BindView(R.id.vip_status_layout)
    LinearLayout vip_status_layout;
    @BindView(R.id.min_score_layout)
    RelativeLayout min_score_layout;
    @BindView(R.id.min_service_layout)
    RelativeLayout min_service_layout;
    @BindView(R.id.min_feedback_layout)
    RelativeLayout min_feedback_layout;

    /**
     * Bvip from the last successful reply, where "0" means not a member in getVipData's branches.
     * It is null before any successful load and after a logged-out resume.
     */
    String is_vip;


    @Override
    protected int initRootView() {
        return R.layout.min_fragment;
    }

    /**
     * The initArguments, initView, loadData, initListener and initData hooks are left empty. All
     * loading runs from onResume, so the page refreshes each time it comes back into view.
     */
    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected void initView() {
    }

    /**
     * Runs on every return to this fragment, so a login or payment done in another screen shows up
     * here without extra wiring.
     */
    @Override
    public void onResume() {
        super.onResume();
        //判断sp里token是否为空，为空-未登录状态
        if (PreferencesUtils.getU_TOKEN().isEmpty()) {
            min_vip_phone_tv.setText("去登录");
            // What an earlier load showed goes back to the logged-out defaults.
            min_logo_tv.setImageResource(R.mipmap.min_avatar_img);
            vip_status_layout.setVisibility(View.GONE);
            min_vip_logo_tv.setVisibility(View.GONE);
            min_open_vip_tv.setSelected(false);
            // is_vip is never read while the token is empty, because the membership branch of
            // onClick returns right after goLogin.
            is_vip = null;
        } else {
            // 已登录情况
            getVipData();
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void initData() {
    }

    /**
     * With no network it returns silently, with no toast, and the views keep whatever they showed
     * last.
     */
    private void getVipData() {
        if (!SystemUtil.isNetworkConnect(getActivity())) {
            return;
        }

        // The map is never filled, so the request body is the JSON text {} sent as UTF-8 JSON.
        HashMap<String, Object> map = new HashMap<>();
        //直接转换成json格式的数据
        JSONObject jsonObject = new JSONObject(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toJSONString());
        // Errors are first passed through HttpResultFunc, the work is moved onto the schedulers
        // from TransformUtils, and the stream is tied to the fragment with bindToLifecycle.
        // ProgressSubscriber shows the loading text while the request runs.
        RetrofitManager.createService(UserApiService.class).getUserData(body)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        // When interfaceState returns false, the reply is dropped here, before the
                        // 200 check, and no view changes.
                        if (!BaseApplication.getInstance().interfaceState(getActivity(), userInfoBean.getStatus(), userInfoBean.getMsg())) {
                            return;
                        }

                        if (userInfoBean.getStatus() == 200) {
                            String bpic = userInfoBean.getData().getBpic();
                            // An empty avatar URL shows the built-in image; otherwise Glide loads
                            // the URL into the avatar ImageView.
                            if (bpic.isEmpty()) {
                                min_logo_tv.setImageResource(R.mipmap.min_avatar_img);
                            } else {
                                Glide.with(getActivity()).load(bpic).into(min_logo_tv);
                            }
                            String bname = userInfoBean.getData().getBname();
                            // An empty name falls back to the vip_text_wx_user string resource.
                            if (bname.isEmpty()) {
                                min_vip_phone_tv.setText(R.string.vip_text_wx_user);
                            } else {
                                min_vip_phone_tv.setText(bname);
                            }

                            String isVip = userInfoBean.getData().getBvip();
                            // The flag is saved to preferences before the views change, so other
                            // screens can read the membership state from storage.
                            PreferencesUtils.saveIsVip(getActivity(), isVip);
                            // Only the exact string "0" counts as not a member. Any other value
                            // takes the member branch and reads an expiry date.
                            if (isVip.equals("0")) {
                                vip_status_layout.setVisibility(View.VISIBLE);
                                min_vip_open_status_tv.setText("会员未开通");
                                min_vip_logo_tv.setVisibility(View.GONE);
                                min_open_vip_tv.setSelected(false);
                            } else {
                                vip_status_layout.setVisibility(View.VISIBLE);
                                // Keeps the first ten characters and swaps dashes for dots. For
                                // example, a time starting "yyyy-MM-dd hh:mm" becomes
                                // "yyyy.MM.dd".
                                String vipDate = userInfoBean.getData().getVipTime().substring(0, 10);
                                if (vipDate.contains("-")) {
                                    vipDate = vipDate.replace("-", ".");
                                }
                                min_vip_open_status_tv.setText("会员到期日:" + vipDate);
                                min_vip_logo_tv.setVisibility(View.VISIBLE);
                                min_open_vip_tv.setSelected(true);
                            }

                            // This is the same value as isVip above. It is stored last, so is_vip
                            // changes only when the whole reply has been applied.
                            is_vip = userInfoBean.getData().getBvip();
                        } else {
                            // A reply that passed interfaceState but has a status other than 200
                            // only shows the server's message, and the views stay as they were.
                            CustomToast.INSTANCE.showToast(getActivity(), userInfoBean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any failure that reaches the subscriber shows a fixed retry message.
                        // is_vip and the views keep their earlier state.
                        CustomToast.INSTANCE.showToast(getActivity(), "获取个人信息失败!请重试");
                    }
                }, getActivity(), getString(R.string.web_loading), true));

    }

    @OnClick({R.id.min_common_problem_layout, R.id.min_vip_phone_tv, R.id.min_open_vip_tv, R.id.min_score_layout, R.id.min_service_layout, R.id.min_set_tv, R.id.min_feedback_layout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.min_common_problem_layout://常见问题
                AppManager.getInstance().jumpActivity(getActivity(), OfficeProblemAct.class, null);
                getBuryingPoint("我的", "常见问题");
                break;
            case R.id.min_feedback_layout://反馈
                AppManager.getInstance().jumpActivity(getActivity(), FeedbackAct.class, null);
                getBuryingPoint("我的", "反馈");
                break;
            case R.id.min_vip_phone_tv://手机号
                // A logged-in tap on the name text does nothing: no screen and no tracking call.
                if (PreferencesUtils.getU_TOKEN().isEmpty()) {
                    goLogin();
                    getBuryingPoint("我的", "登录");
                }
                break;
            case R.id.min_open_vip_tv://会员中心
                if (PreferencesUtils.getU_TOKEN().isEmpty()) {
                    goLogin();
                    getBuryingPoint("我的-支付登录", "登录");
                    // Returning here skips OpenVipAct and the "会员" tracking call, so a logged-out
                    // user only gets the login flow.
                    return;
                }
                Intent vip_info = new Intent(getActivity(), OpenVipAct.class);
                // is_vip may be null if no load has succeeded since the fragment was created, for
                // example when every resume had no network.
                vip_info.putExtra("is_vip", is_vip);
                startActivity(vip_info);
                getBuryingPoint("我的", "会员");
                break;
            case R.id.min_score_layout://评分
                OpenAppMarketUtils.byIntentOpen(getActivity());
                getBuryingPoint("我的", "评分");
                break;
            case R.id.min_service_layout://客服反馈
                showService();
                getBuryingPoint("我的", "客服反馈");
                break;
            case R.id.min_set_tv://设置
                AppManager.getInstance().jumpActivity(getActivity(), SettingAct.class, null);
                getBuryingPoint("我的", "设置");
                break;
        }
    }

    /**
     * Appends key, unescaped, to the end of an already percent-encoded query inside the URI. It
     * returns true if startActivity did not throw, and false on any exception, such as no
     * installed app handling the URI scheme.
     */
    public boolean joinQQGroup(String key){
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shows the service dialog on a transparent window background, so only the dialog's own layout
     * is drawn. The delete action passes a fixed text to copyTxt and then closes the dialog, and
     * the cancel action only closes it.
     */
    private void showService() {
        ServiceDialog dialog = new ServiceDialog(getActivity(), R.style.MyDialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setDeleteOnclickListener(() -> {
            copyTxt("123456789");
            dialog.dismiss();
        });
        dialog.setCancelOnclickListener(() -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}
