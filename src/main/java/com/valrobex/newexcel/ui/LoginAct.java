/*
 * Login screen with two buttons: back closes it, and the WeChat button asks the installed WeChat
 * app for user-info authorization.
 */
package com.valrobex.newexcel.ui;

import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseActivity;
import com.valrobex.newexcel.data.ReturnCode;
import com.valrobex.newexcel.view.CustomToast;

/**
 * 微信登录：发出授权请求，结果由 wxapi.WXEntryActivity 接收
 */
public class LoginAct extends BaseActivity {

    @Override
    protected int initRootView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_backBtn).setOnClickListener(this);
        findViewById(R.id.login_wx_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_backBtn) {
            finish();
        } else if (v.getId() == R.id.login_wx_btn) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, ReturnCode.AppID, true);
            // Registers the app id with the SDK before any request is sent.
            api.registerApp(ReturnCode.AppID);
            // Without the WeChat client installed, a toast is shown and no request goes out.
            if (!api.isWXAppInstalled()) {
                CustomToast.INSTANCE.showToast(this, "您还未安装微信客户端");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state value comes back with the response, letting the receiver match it to this
            // request.
            req.state = "login";
            api.sendReq(req);
        }
    }

    @Override
    public void onCheckedChangeds(int index) {
    }
}
