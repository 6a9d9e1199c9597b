/*
 * Runs the basic settings screen. It sets the title and shows the sign-out row only when the
 * stored user token is non-empty. Clicks from six views are sent through one switch. The
 * user-protocol and privacy rows open WebViewActivity with "title" and "url" extras, and the about
 * row opens AboutUsActivity. The two account rows first ask for confirmation in a ShowDialog and
 * only then clear stored preferences. After each row's action except back, getBuryingPoint is
 * called with the "设置" label and that row's own label.
 */
package com.valrobex.newexcel.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseActivity;
import com.valrobex.newexcel.data.AppManager;
import com.valrobex.newexcel.data.ReturnCode;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.ui.LoginAct;
import com.valrobex.newexcel.ui.WebViewActivity;
import com.valrobex.newexcel.view.ShowDialog;

/**
 * 基础设置
 */
public class SettingAct extends BaseActivity {

    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;

    @BindView(R.id.min_set_user_protocol)
    RelativeLayout min_set_user_protocol;

    @BindView(R.id.min_set_privacy_policy)
    RelativeLayout min_set_privacy_policy;

    @BindView(R.id.min_set_about)
    RelativeLayout min_set_about;

    @BindView(R.id.min_set_logout)
    RelativeLayout min_set_logout;

    /**
     * This is the sign-out row, whose visibility initViews sets from the stored token.
     */
    @BindView(R.id.min_set_login_out)
    LinearLayout min_set_login_out;


    @Override
    protected int initRootView() {
        return R.layout.activity_min_set;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText(R.string.min_set_title);
    }

    @Override
    protected void initViews() {
        //判断用户是否已登录 如果已登录, 显示退出登录
        if (PreferencesUtils.getU_TOKEN().isEmpty()) {
            // An empty token hides the sign-out row. GONE also removes the row's space from the
            // layout, not just its drawing.
            min_set_login_out.setVisibility(View.GONE);
        } else {
            min_set_login_out.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.iv_backBtn, R.id.min_set_user_protocol, R.id.min_set_privacy_policy, R.id.min_set_about, R.id.min_set_logout, R.id.min_set_login_out})
    @Override
    public void onClick(View v) {
        // Every id listed in @OnClick reaches this switch, and each case handles exactly one of
        // them.
        switch (v.getId()) {
            case R.id.iv_backBtn:
                finish();
                break;
            case R.id.min_set_user_protocol:
                //用户协议
                Intent xieyi = new Intent(this,
                        WebViewActivity.class);
                xieyi.putExtra("title", this.getString(R.string.min_set_user_protocol));
                // A CHANNEL equal to "main" takes the first branch and any other channel takes the
                // second. Both branches store the page address under the "url" key.
                if (ReturnCode.CHANNEL.equals("main")) {
                    xieyi.putExtra("url", "https://docs.example/excel-smk-xieyi.html"); //用户协议主包
                } else {
                    xieyi.putExtra("url", "https://docs.example/excel-smk-xieyi.html"); //用户协议备包
                }
                // This screen is not finished, so it stays open beneath the web page. The event
                // call runs after the start request.
                this.startActivity(xieyi);
                getBuryingPoint("设置", "用户协议");
                break;
            case R.id.min_set_privacy_policy:
                //隐私政策
                Intent yinsi = new Intent(this,
                        WebViewActivity.class);
                yinsi.putExtra("title", this.getString(R.string.min_set_privacy_policy));
                // The privacy branch picks its url by CHANNEL in the same way as the protocol row
                // above.
                if (ReturnCode.CHANNEL.equals("main")) {
                    yinsi.putExtra("url", "https://docs.example/excel-smk-yinsi.html");//隐私政策主包
                } else {
                    yinsi.putExtra("url", "https://docs.example/excel-smk-yinsi.html"); //隐私政策备包
                }
                this.startActivity(yinsi);
                getBuryingPoint("设置", "隐私政策");
                break;
            case R.id.min_set_about:
                //关于我们
                AppManager.getInstance().jumpActivity(this, AboutUsActivity.class, null);
                getBuryingPoint("设置", "关于我们");
                break;
            case R.id.min_set_logout:
                //注销账号
                setlogout();
                // This call happens on the tap itself and not in the dialog's positive callback.
                // It runs whether the user later confirms or cancels.
                getBuryingPoint("设置", "注销账号");
                break;
            case R.id.min_set_login_out:
                //退出登录
                logout();
                getBuryingPoint("设置", "退出登录");
                break;
        }
    }

    /**
     * 注销账号
     */
    private void setlogout() {
        //清理数据(注销)
        new ShowDialog().show(SettingAct.this, "Dialog", "确认注销账号", new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                // On confirm, stored preferences are cleared first, and only then does
                // AppManager.exitApp run.
                PreferencesUtils.clear(getApplicationContext());
                AppManager.exitApp();
            }

            @Override
            public void negative() {

            }
        });
    }

    /**
     * 退出登录
     */
    private void logout() {
        // This follows the same confirmation flow as setlogout, but on confirm the user is sent to
        // LoginAct instead of leaving the app.
        new ShowDialog().show(SettingAct.this, "Dialog", "确认退出系统登录", new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                // Preferences are cleared before LoginAct is opened. AppManager.finishActivity is
                // then asked to finish SettingAct.
                PreferencesUtils.clear(getApplicationContext());
                AppManager.getInstance().jumpActivity(SettingAct.this, LoginAct.class, null);
                AppManager.getInstance().finishActivity(SettingAct.class);
            }

            @Override
            public void negative() {

            }
        });
    }

    @Override
    public void onCheckedChangeds(int position) {

    }
}
