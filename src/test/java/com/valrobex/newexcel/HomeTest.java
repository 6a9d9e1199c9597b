/*
 * Robolectric tests of MainActivity's home tab and its links to the template and document tabs,
 * run against the shared TestBackend. Before each test, setUp starts the backend and stores the
 * user-terms flag as "1". Tests that need an account log in by name, and VIP state comes from a
 * preference flag. list waits until a RecyclerView has rows. assertOpensSheetOf checks that the
 * last started screen is BrowserActivity, pointed at one of the user's documents.
 */
package com.valrobex.newexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.ui.MainActivity;
import com.valrobex.newexcel.ui.OpenVipAct;
import com.valrobex.newexcel.x5web.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: hot templates, new blank sheet, my documents, search.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestBackend.get();
        PreferencesUtils.saveUserTerms(BaseApplication.getInstance(), "1");
    }

    private RecyclerView list(int id) {
        RecyclerView list = main.findViewById(id);
        // Rows appear only after the backend answers, so callers can use getChildAt as soon as
        // this returns.
        TestBackend.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private void assertOpensSheetOf(BackendServer.User user, int index) {
        Intent intent = TestBackend.started();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        // The url must end with /sheet/ and the document id; a document with id 7 gives an address
        // ending in /sheet/7.
        assertTrue(intent.getStringExtra("url").endsWith("/sheet/" + user.docs.get(index).id));
    }

    @Test
    public void hotTemplateOpensItsSheetForVipAndVipPageOtherwise() {
        BackendServer.User user = TestBackend.login("home-j3");
        PreferencesUtils.saveIsVip(BaseApplication.getInstance(), "1");
        main = Robolectric.setupActivity(MainActivity.class);
        list(R.id.home_recyclerView).getChildAt(0).performClick();
        // For a VIP user, tapping a template opens a confirmation dialog that shows the template's
        // title.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("员工工资表", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Confirming makes the backend create a document named after the template, which then
        // opens in the browser.
        TestBackend.waitFor(() -> user.docs.size() == 1);
        assertEquals("员工工资表", user.docs.get(0).name);
        assertOpensSheetOf(user, 0);

        // The flag changes without restarting the activity, so the next tap sees the non-VIP
        // state.
        PreferencesUtils.saveIsVip(BaseApplication.getInstance(), "0");
        list(R.id.home_recyclerView).getChildAt(1).performClick();
        assertEquals(OpenVipAct.class.getName(), TestBackend.started().getComponent().getClassName());
    }

    /** A finished upward swipe that ends on the list's last row, as its scroll listeners see it. */
    @SuppressWarnings("unchecked")
    private static void scrolledToEnd(RecyclerView list) throws ReflectiveOperationException {
        // The listeners list is private to RecyclerView, so it is read by reflection.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        // A copy is iterated, so a listener that adds or removes listeners during the calls
        // doesn't disturb the loop.
        for (RecyclerView.OnScrollListener listener : new ArrayList<>((List<RecyclerView.OnScrollListener>) listeners.get(list))) {
            // dy 1 first marks the swipe as moving towards the end; then the idle state lets a
            // load-more listener check for the last row.
            listener.onScrolled(list, 0, 1);
            listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageOfHotTemplates() throws Exception {
        JSONArray templates = TestBackend.get().data.getJSONArray("templates");
        int given = templates.size();
        // Changes to the shared template data are made while holding the backend's monitor, as is
        // the removal in finally.
        synchronized (TestBackend.get()) {
            for (int i = 0; i < 20; i++) {
                // Adds 20 hot templates with ids 900 to 919, all in category 1 and sharing one
                // icon.
                templates.add(JSON.parseObject("{\"id\":" + (900 + i) + ",\"category\":1,\"title\":\"热门" + i + "\",\"icon\":\"/icon/900.png\",\"pay\":\"0\",\"hot\":true}"));
            }
        }
        try {
            main = Robolectric.setupActivity(MainActivity.class);
            RecyclerView hot = list(R.id.home_recyclerView);
            // 24 hot templates, 20 to a page, and the load footer
            TestBackend.waitFor(() -> hot.getAdapter().getItemCount() == 21);
            scrolledToEnd(hot);
            // The second page adds the remaining 4 rows: 24 plus the footer makes 25.
            TestBackend.waitFor(() -> hot.getAdapter().getItemCount() == 25);
        } finally {
            synchronized (TestBackend.get()) {
                // Removing exactly what was added restores the template list for later tests on
                // the same backend.
                templates.subList(given, templates.size()).clear();
            }
        }
    }

    @Test
    public void templateTapLoggedOutOpensLogin() {
        main = Robolectric.setupActivity(MainActivity.class);
        list(R.id.home_recyclerView).getChildAt(0).performClick();
        // Without a login, the tap goes to the login screen, checked by class name.
        assertEquals("com.valrobex.newexcel.ui.LoginAct", TestBackend.started().getComponent().getClassName());
    }

    @Test
    public void newBlankSheetIsMadeAndOpened() {
        // login returns the backend's record of the user, and the assertions read its docs list
        // directly.
        BackendServer.User user = TestBackend.login("home-j4");
        PreferencesUtils.saveIsVip(BaseApplication.getInstance(), "1");
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.home_new_excel_img).performClick();
        assertOpensSheetOf(user, 0);
        // The single tap creates exactly one document.
        assertEquals(1, user.docs.size());
    }

    @Test
    public void documentsRenameDeleteAndOpen() {
        BackendServer.User user = TestBackend.login("home-j5");
        // Two sheets are made on the backend before the activity starts, so the document list
        // shows them on its first load.
        TestBackend.newSheet();
        TestBackend.newSheet();
        main = Robolectric.setupActivity(MainActivity.class);
        // rb_btn2 switches to the documents tab.
        main.findViewById(R.id.rb_btn2).performClick();
        RecyclerView docs = list(R.id.document_recyclerView);
        docs.getChildAt(0).performClick();
        assertOpensSheetOf(user, 0);

        docs.getChildAt(0).findViewById(R.id.home_document_more).performClick();
        // The row's more button opens a popup, and its rename entry opens an input dialog.
        TestBackend.app().getLatestPopupWindow().getContentView().findViewById(R.id.renameTv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.create_input_et)).setText("预算");
        ShadowDialog.getLatestDialog().findViewById(R.id.create_submit_tv).performClick();
        // Waits for the row itself to show the new name before checking the backend record.
        TestBackend.waitFor(() -> "预算".equals(((TextView) docs.getChildAt(0).findViewById(R.id.document_name)).getText().toString()));
        assertEquals("预算", user.docs.get(0).name);

        // The id is taken before deletion, since index 1 no longer exists in user.docs afterwards.
        int deleted = user.docs.get(1).id;
        docs.getChildAt(1).findViewById(R.id.home_document_more).performClick();
        TestBackend.app().getLatestPopupWindow().getContentView().findViewById(R.id.deleteTv).performClick();
        // With one document left, the adapter counts 2, so it holds one row besides the documents.
        TestBackend.waitFor(() -> docs.getAdapter().getItemCount() == 2);
        // The backend no longer finds the deleted document by its id.
        assertNull(TestBackend.get().doc(deleted));
        assertEquals(1, user.docs.size());
    }

    @Test
    public void searchRefusesEmptyTextAndHandsAWordToTemplates() {
        main = Robolectric.setupActivity(MainActivity.class);
        // PictureSelector's toast shows at most one every 1.5 s of the (fake) clock
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        main.findViewById(R.id.home_search_tv).performClick();
        // A search with no text only shows a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.home_search_et)).setText("考勤");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        main.findViewById(R.id.home_search_tv).performClick();
        // A non-empty search switches to the template tab and carries the word into that tab's own
        // search field.
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_template)).isChecked());
        assertEquals("考勤", ((EditText) main.findViewById(R.id.template_manager_search)).getText().toString());
        RecyclerView results = main.findViewById(R.id.template_search_recycler);
        // The backend returns one matching template for this word.
        TestBackend.waitFor(() -> results.getChildCount() == 1);
        assertEquals("月度考勤表", ((TextView) ((ViewGroup) results.getChildAt(0)).findViewById(R.id.template_title)).getText().toString());
    }
}
