/*
 * Handles the WeChat SDK's reply to a login request. onCreate passes the launching intent to the
 * SDK, which calls onResp. Any reply other than a successful authorization ends in a failure
 * toast. A successful reply posts its code as JSON to the backend. When the body's status is 200,
 * the returned token is saved and AppManager is asked to finish LoginAct; otherwise the server's
 * message is shown. Each path ends with finish, so the activity stays open only while the request
 * runs.
 */
package com.valrobex.newexcel.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrobex.newexcel.bean.LoginBean;
import com.valrobex.newexcel.data.AppManager;
import com.valrobex.newexcel.data.ReturnCode;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.network.RetrofitManager;
import com.valrobex.newexcel.network.SubscriberOnNextListener;
import com.valrobex.newexcel.network.api.UserApiService;
import com.valrobex.newexcel.network.subscriber.ProgressSubscriber;
import com.valrobex.newexcel.network.transformers.HttpResultFunc;
import com.valrobex.newexcel.network.transformers.TransformUtils;
import com.valrobex.newexcel.ui.LoginAct;
import com.valrobex.newexcel.view.CustomToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 微信登录的回调：用授权 code 换取 token
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, ReturnCode.AppID, true);
        // WXPayEntryActivity inherits this step, so its own onResp receives payment results the
        // same way.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            CustomToast.INSTANCE.showToast(this, "登录失败");
            finish();
            return;
        }
        JSONObject json = new JSONObject();
        // The body is {"code": <authorization code>}, serialized with fastjson.
        json.put("code", ((SendAuth.Resp) resp).code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJSONString());
        // onErrorResumeNext routes errors through HttpResultFunc, and the shared scheduler
        // transformer is applied before subscribing.
        RetrofitManager.createService(UserApiService.class).postWxCodeData(body)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<LoginBean>() {
                    @Override
                    public void onNext(LoginBean bean) {
                        // 200 here is the status field inside the response body, not the HTTP
                        // code.
                        if (bean.getStatus() == 200) {
                            PreferencesUtils.saveU_TOKEN(WXEntryActivity.this, bean.getData().getToken());
                            AppManager.getInstance().finishActivity(LoginAct.class);
                        } else {
                            CustomToast.INSTANCE.showToast(WXEntryActivity.this, bean.getMsg());
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(WXEntryActivity.this, "登录失败");
                        finish();
                    }
                }, this, "", false));
    }
}
