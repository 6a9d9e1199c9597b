/*
 * Robolectric tests of WeChat sign-in and of the account row on the mine tab, each run against the
 * shared test backend. A WeChat auth response passed to WXEntryActivity.onResp leads to a token
 * saved through PreferencesUtils, and the mine tab then shows the backend user for that token. A
 * cancelled response, a missing token and a token the backend does not know each have their own
 * test. Answers from the backend come later, so results are awaited with TestBackend.waitFor
 * rather than asserted at once.
 */
package com.valrobex.newexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.ui.LoginAct;
import com.valrobex.newexcel.ui.MainActivity;
import com.valrobex.newexcel.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Log in and my account.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginMineTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    /**
     * Builds a SendAuth response like the one WeChat returns; only errCode varies between tests,
     * so that code alone decides the outcome.
     */
    private static SendAuth.Resp resp(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "code-j2";
        return resp;
    }

    /**
     * Switches to the mine tab and returns the row that shows either the user's name or the log-in
     * prompt.
     */
    private static TextView openMine(MainActivity main) {
        main.findViewById(R.id.rb_min).performClick();
        return main.findViewById(R.id.min_vip_phone_tv);
    }

    @Test
    public void wechatCodeSavesTokenAndMineShowsTheUser() {
        LoginAct login = Robolectric.setupActivity(LoginAct.class);
        WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
        entry.onResp(resp(BaseResp.ErrCode.ERR_OK));
        // The token is stored only after the backend answers, so the test polls until it is no
        // longer empty.
        TestBackend.waitFor(() -> !PreferencesUtils.getU_TOKEN().isEmpty());
        assertTrue(login.isFinishing());
        assertTrue(entry.isFinishing());
        // The backend is looked up by the stored token, so the expected name is whatever the
        // backend gave this code.
        String name = TestBackend.get().userByToken(PreferencesUtils.getU_TOKEN()).name;
        TextView nameView = openMine(Robolectric.setupActivity(MainActivity.class));
        TestBackend.waitFor(() -> nameView.getText().toString().equals(name));
        // A newly made user has no membership.
        assertEquals("会员未开通", ((TextView) nameView.getRootView().findViewById(R.id.min_vip_open_status_tv)).getText().toString());
    }

    @Test
    public void cancelledLoginSavesNothing() {
        WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
        // On cancel the entry screen closes and no token is stored; the getter returns "" when
        // none was ever saved.
        entry.onResp(resp(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(entry.isFinishing());
        assertEquals("", PreferencesUtils.getU_TOKEN());
    }

    @Test
    public void loggedOutMineAsksToLogIn() {
        TextView name = openMine(Robolectric.setupActivity(MainActivity.class));
        assertEquals("去登录", name.getText().toString());
        name.performClick();
        // Robolectric only records started activities, so the log-in screen is checked on the
        // application's list of started activities.
        assertEquals(LoginAct.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownTokenIsClearedAndLoginOpens() {
        // A token the backend never issued; opening the mine tab must clear it and send the user
        // to log in.
        PreferencesUtils.saveU_TOKEN(BaseApplication.getInstance(), "expired-token");
        openMine(Robolectric.setupActivity(MainActivity.class));
        TestBackend.waitFor(() -> PreferencesUtils.getU_TOKEN().isEmpty());
        assertEquals(LoginAct.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

}
