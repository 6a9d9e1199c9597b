/*
 * Shows the outcome of a VIP purchase, chosen by the "type" string in the launching intent's
 * extras. The base class's init hooks split the work: initTitle() captures the extras and sets the
 * title, and initViews() fills the result views from them. On success, a countdown and a 4-second
 * delayed call to returnAct() close the screen without a tap. Taps on the back arrow and the
 * bottom button arrive through onClick(View).
 */
package com.valrobex.newexcel.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseActivity;
import com.valrobex.newexcel.data.AppManager;
import com.valrobex.newexcel.utils.CountDownTimerUtils;

public class VipSuccessFailureAct extends BaseActivity {
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_submissionBtn)
    TextView tv_submissionBtn;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    Bundle bundle;

    @Override
    public void onCheckedChangeds(int index) {

    }

    @Override
    protected int initRootView() {
        return R.layout.activity_vip_success_failure;
    }

    @Override
    protected void initTitle() {
        // bundle is set only here, so initViews() sees it only if initTitle() runs first. Without
        // extras it stays null and no result is shown.
        bundle = this.getIntent().getExtras();
        tv_act_title.setText("VIP充值");
    }

    @Override
    protected void initViews() {
        if (bundle != null) {
            String type = bundle.getString("type");
            // A type other than the two cases matches nothing, which leaves the views as the
            // layout defines them.
            switch (type) {
                case "success":
                    tv_type.setText("VIP开通成功");
                    tv_submissionBtn.setText("返回首页");
                    iv_img.setBackgroundResource(R.mipmap.success_img);
                    // Counts 5000 ms down in 1000 ms steps, writing into tv_time: about five
                    // ticks.
                    CountDownTimerUtils downTimerUtils = new CountDownTimerUtils(this, "秒后跳转到支付页面",
                            tv_time, 5000, 1000, 3);
                    downTimerUtils.start();
                    // Fires at 4000 ms, before the 5000 ms countdown ends. returnAct() then checks
                    // the button label, which only this success branch sets to the success text.
                    new Handler().postDelayed(() -> {
                        returnAct();
                    }, 4000);
                    break;
                case "failure":
                    tv_time.setVisibility(View.GONE);
                    tv_type.setText("会员开通失败");
                    tv_submissionBtn.setText("重新开通VIP");
                    iv_img.setBackgroundResource(R.mipmap.failure_img);
                    break;
            }
        }
    }

    /**
     * The button's label acts as the state: the success label "返回首页" closes this screen when
     * the countdown's delayed call arrives.
     */
    public void returnAct() {
        String openVipAgainTepy = tv_submissionBtn.getText().toString();
        if ("返回首页".equals(openVipAgainTepy)) {
            AppManager.getInstance().finishActivity(VipSuccessFailureAct.class);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_submissionBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(VipSuccessFailureAct.class);
                break;
            // Unlike the back arrow, this calls finish() directly, whether the label shows success
            // or failure.
            case R.id.tv_submissionBtn:
                finish();
                break;
        }
    }

}
