package com.valrobex.newexcel;

import static com.valrobex.newexcel.TestBackend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.ui.OpenVipAct;
import com.valrobex.newexcel.ui.VipSuccessFailureAct;
import com.valrobex.newexcel.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Buy VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private OpenVipAct vip;

    @Before
    public void setUp() {
        TestBackend.login("vip-" + System.nanoTime());
        vip = Robolectric.buildActivity(OpenVipAct.class, new Intent().putExtra("is_vip", "0")).setup().get();
        TestBackend.waitFor(() -> "98".equals(text(R.id.lifelong_money)) && ((RecyclerView) vip.findViewById(R.id.open_vip_comment_rv)).getAdapter() != null && ((RecyclerView) vip.findViewById(R.id.open_vip_comment_rv)).getAdapter().getItemCount() == 2);
    }

    private String text(int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }

    /** A WeChat app, signed as the WeChat SDK expects, on this device. */
    private static void installWeChat() throws Exception {
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) field.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(BaseApplication.getInstance().getPackageManager()).installPackage(wechat);
    }

    private static VipSuccessFailureAct answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        WXPayEntryActivity entry = Robolectric.setupActivity(WXPayEntryActivity.class);
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        return Robolectric.buildActivity(VipSuccessFailureAct.class, TestBackend.started()).setup().get();
    }

    @Test
    public void plansNoticesAndCommentsShowAndATapSelectsOnePlan() {
        assertEquals("会员未开通", text(R.id.vip_open_status_tv));
        assertEquals("季度会员", text(R.id.quarterly_title_text));
        assertEquals("原价¥128", text(R.id.year_money_yuan_jia));
        // each new text goes to the switcher's other view, which then becomes the current one
        android.widget.TextSwitcher notices = vip.findViewById(R.id.vip_scroll_tv);
        TestBackend.waitFor(() -> "用户138****2211开通了年度会员".equals(((TextView) notices.getCurrentView()).getText().toString()));
        tap(vip.findViewById(R.id.quarterly_layout));
        tap(vip.findViewById(R.id.year_layout));
        assertTrue(vip.findViewById(R.id.year_layout).isSelected());
        assertFalse(vip.findViewById(R.id.quarterly_layout).isSelected());
    }

    @Test
    public void payingSendsThePayRequestAndAFailedAnswerShowsFailure() throws Exception {
        installWeChat();
        int orders = TestBackend.get().orders.size();
        tap(vip.findViewById(R.id.lifelong_layout));
        tap(vip.findViewById(R.id.vip_pay_text));
        Intent toWeChat = TestBackend.started();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals(orders + 1, TestBackend.get().orders.size());
        assertEquals(1, TestBackend.get().orders.get(orders).getIntValue("plan"));
        assertFalse(TestBackend.get().orders.get(orders).getBooleanValue("paid"));

        VipSuccessFailureAct result = answer(BaseResp.ErrCode.ERR_COMM);
        assertEquals("会员开通失败", ((TextView) result.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void successAnswerCountsDownThenCloses() {
        VipSuccessFailureAct result = answer(BaseResp.ErrCode.ERR_OK);
        assertEquals("VIP开通成功", ((TextView) result.findViewById(R.id.tv_type)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("3秒后跳转到支付页面", ((TextView) result.findViewById(R.id.tv_time)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(result.isFinishing());
    }

    @Test
    public void leavingUnpaidAsksFirst() {
        tap(vip.findViewById(R.id.iv_backBtn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(vip.isFinishing());
        tap(vip.findViewById(R.id.iv_backBtn));
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(vip.isFinishing());
    }
}
