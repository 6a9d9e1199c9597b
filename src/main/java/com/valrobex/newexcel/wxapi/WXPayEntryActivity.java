/*
 * Handles payment results through the inherited onCreate; any code other than ERR_OK, a user
 * cancel included, opens the result screen with type "failure".
 */
package com.valrobex.newexcel.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.valrobex.newexcel.ui.VipSuccessFailureAct;

/**
 * 微信支付的回调：显示开通成功或失败
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent(this, VipSuccessFailureAct.class);
        intent.putExtra("type", resp.errCode == BaseResp.ErrCode.ERR_OK ? "success" : "failure");
        startActivity(intent);
        finish();
    }
}
