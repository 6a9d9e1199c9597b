package com.valrobex.newexcel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrobex.newexcel.data.ReturnCode;
import com.valrobex.newexcel.ui.VipSuccessFailureAct;

/**
 * 微信支付的回调：显示开通成功或失败
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, ReturnCode.AppID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent(this, VipSuccessFailureAct.class);
        intent.putExtra("type", resp.errCode == BaseResp.ErrCode.ERR_OK ? "success" : "failure");
        startActivity(intent);
        finish();
    }
}
