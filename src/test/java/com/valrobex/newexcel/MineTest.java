/*
 * Robolectric tests of the rows on the mine tab and the screens they open: common problems,
 * feedback, rating, customer service, settings, log-out and account cancellation. Each test taps
 * through TestBackend.tap so the main looper runs between taps. It then checks the activity start
 * Robolectric recorded, a toast, the clipboard, the stored token, or data kept by the shared
 * backend. Robolectric only records started activities, so a test that continues into the next
 * screen builds that activity itself.
 */
package com.valrobex.newexcel;

import static com.valrobex.newexcel.TestBackend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.ui.LoginAct;
import com.valrobex.newexcel.ui.MainActivity;
import com.valrobex.newexcel.ui.WebViewActivity;
import com.valrobex.newexcel.ui.main.AboutUsActivity;
import com.valrobex.newexcel.ui.main.FeedbackAct;
import com.valrobex.newexcel.ui.main.OfficeProblemAct;
import com.valrobex.newexcel.ui.main.ProblemMeetAct;
import com.valrobex.newexcel.ui.main.ProblemToDoAct;
import com.valrobex.newexcel.ui.main.ProblemWhiteAct;
import com.valrobex.newexcel.ui.main.SettingAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab: common problems, feedback, rate and service, settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        TestBackend.get();
        // Marks the terms as agreed so MainActivity opens without the terms dialog.
        PreferencesUtils.saveUserTerms(BaseApplication.getInstance(), "1");
    }

    /**
     * Returns the class name of the next recorded activity start, after waiting until there is
     * one.
     */
    private static String startedClass() {
        return TestBackend.started().getComponent().getClassName();
    }

    /**
     * Presses the positive button of the newest alert and waits until the alert is dismissed, so
     * the checks that follow run after the dialog has handled the press.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void commonProblemsOpenTheirPages() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.rb_min));
        tap(main.findViewById(R.id.min_common_problem_layout));
        assertEquals(OfficeProblemAct.class.getName(), startedClass());
        // The backend keeps the events it is sent. The tap must report the mine page with the
        // common-problems name, and that report arrives later, hence the wait.
        TestBackend.waitFor(() -> TestBackend.get().events.stream().anyMatch(e -> "我的".equals(e.getString("page")) && "常见问题".equals(e.getString("name"))));
        // Started activities are only recorded, so the problem list is created here in order to
        // tap its rows.
        OfficeProblemAct problems = Robolectric.setupActivity(OfficeProblemAct.class);
        tap(problems.findViewById(R.id.problem_meet_layout));
        assertEquals(ProblemMeetAct.class.getName(), startedClass());
        tap(problems.findViewById(R.id.problem_to_do_layout));
        assertEquals(ProblemToDoAct.class.getName(), startedClass());
        tap(problems.findViewById(R.id.problem_white_layout));
        assertEquals(ProblemWhiteAct.class.getName(), startedClass());
        ProblemMeetAct meet = Robolectric.setupActivity(ProblemMeetAct.class);
        assertEquals("常见问题", ((android.widget.TextView) meet.findViewById(R.id.tv_act_title)).getText().toString());
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsText() {
        TestBackend.login("mine-j15");
        FeedbackAct feedback = Robolectric.setupActivity(FeedbackAct.class);
        // The backend is shared by the whole run, so the test counts entries before and compares
        // afterwards instead of assuming an empty list.
        int before = TestBackend.get().feedback.size();
        tap(feedback.findViewById(R.id.feedback_submit_tv));
        // Submitting empty text only shows a toast.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("希望增加图表");
        tap(feedback.findViewById(R.id.feedback_submit_tv));
        // The screen finishes once the backend has accepted the feedback.
        TestBackend.waitFor(feedback::isFinishing);
        assertEquals(before + 1, TestBackend.get().feedback.size());
        // The new entry sits at the old size as its index, just after anything sent earlier in the
        // run.
        assertEquals("希望增加图表", TestBackend.get().feedback.get(before).getString("content"));
    }

    @Test
    public void rateOpensMarketAndServiceCopiesContact() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.rb_min));
        tap(main.findViewById(R.id.min_score_layout));
        Intent market = TestBackend.started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Rating opens the store page for the app's own package.
        assertEquals("market://details?id=com.valrobex.newexcel", market.getDataString());
        tap(main.findViewById(R.id.min_service_layout));
        // Confirming the service dialog copies the contact to the clipboard and closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogoutClearsToken() {
        TestBackend.login("mine-j17");
        SettingAct settings = Robolectric.setupActivity(SettingAct.class);
        tap(settings.findViewById(R.id.min_set_user_protocol));
        Intent protocol = TestBackend.started();
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        // The user-agreement row and the privacy row open the same web screen and differ only in
        // the title extra.
        assertEquals("用户协议", protocol.getStringExtra("title"));
        tap(settings.findViewById(R.id.min_set_privacy_policy));
        assertEquals("隐私政策", TestBackend.started().getStringExtra("title"));
        tap(settings.findViewById(R.id.min_set_about));
        assertEquals(AboutUsActivity.class.getName(), startedClass());
        // The row with id min_set_login_out logs out, and it asks for confirmation first.
        tap(settings.findViewById(R.id.min_set_login_out));
        confirm();
        assertEquals("", PreferencesUtils.getU_TOKEN());
        assertEquals(LoginAct.class.getName(), startedClass());
        assertTrue(settings.isFinishing());
        // A new settings screen opened with no token hides the log-out row.
        assertEquals(View.GONE, Robolectric.setupActivity(SettingAct.class).findViewById(R.id.min_set_login_out).getVisibility());
    }

    @Test
    public void cancellingTheAccountClearsDataAndExits() {
        TestBackend.login("mine-cancel");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SettingAct settings = Robolectric.setupActivity(SettingAct.class);
        // After min_set_logout is confirmed, the token is gone and both the main screen and the
        // settings screen finish.
        tap(settings.findViewById(R.id.min_set_logout));
        confirm();
        assertEquals("", PreferencesUtils.getU_TOKEN());
        assertTrue(main.isFinishing() && settings.isFinishing());
    }
}
