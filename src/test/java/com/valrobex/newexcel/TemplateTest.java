/*
 * Robolectric tests of the template tab: category titles and their templates, search, opening a
 * free or a paid template, and the template edit screen. The lists fill from the shared backend's
 * data, so each check polls through waitForItems until a list has the expected row count and
 * first-row text. One test changes the backend's category array for its own run and restores the
 * original in a finally block, because every later test in the run reads the same data.
 */
package com.valrobex.newexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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
import com.valrobex.newexcel.ui.WebViewActivity;
import com.valrobex.newexcel.ui.home.TemplateEditAct;
import com.valrobex.newexcel.x5web.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The template tab and template edit.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    /**
     * Set by openTemplates or by a test that builds MainActivity itself; the list helpers look up
     * views on it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestBackend.get();
        PreferencesUtils.saveUserTerms(BaseApplication.getInstance(), "1");
    }

    private void openTemplates() {
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_template).performClick();
    }

    /**
     * An id of 0 means the row view is itself the TextView, as it is for category titles.
     */
    private static String text(RecyclerView list, int position, int id) {
        View item = list.getChildAt(position);
        return ((TextView) (id == 0 ? item : item.findViewById(id))).getText().toString();
    }

    /** count: the list's rows, a load footer included. */
    private RecyclerView waitForItems(int id, int count, String first, int textId) {
        RecyclerView list = main.findViewById(id);
        // The test waits on both the row count and the first text. After the second title is
        // tapped, the content list still has 3 rows and only its first title changes from 员工工资表 to
        // 月度考勤表, so the count alone would pass too early.
        TestBackend.waitFor(() -> list.getChildCount() == count && text(list, 0, textId).equals(first));
        return list;
    }

    @Test
    public void categoriesAndTheirTemplatesShow() {
        openTemplates();
        RecyclerView titles = waitForItems(R.id.template_title_recycler, 4, "工资表", 0);
        waitForItems(R.id.template_content_recycler, 3, "员工工资表", R.id.template_title);
        titles.getChildAt(1).performClick();
        waitForItems(R.id.template_content_recycler, 3, "月度考勤表", R.id.template_title);
    }

    @Test
    public void resumingKeepsEachTitleOnceAfterAnEmptyCategoryAndShowsAnEmptyTitleList() {
        // This is the live array the backend serves categories from; the clone keeps the original
        // entries for the restore.
        JSONArray categories = TestBackend.get().data.getJSONArray("categories");
        JSONArray given = (JSONArray) categories.clone();
        // Each change to the shared data, including the restore below, is made while holding the
        // server's monitor.
        synchronized (TestBackend.get()) {
            // Adds a fifth category, with id 5 and no templates.
            categories.add(JSON.parseObject("{\"id\":5,\"ename\":\"空白表\"}"));
        }
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            main = controller.get();
            main.findViewById(R.id.rb_template).performClick();
            RecyclerView titles = waitForItems(R.id.template_title_recycler, 5, "工资表", 0);
            RecyclerView content = waitForItems(R.id.template_content_recycler, 3, "员工工资表", R.id.template_title);
            // Row 4 is the added empty category, and choosing it hides the content list.
            titles.getChildAt(4).performClick();
            TestBackend.waitFor(() -> content.getVisibility() == View.GONE);
            // Pausing and resuming makes the tab load the titles and the content again.
            controller.pause().resume();
            // the content answer comes after the titles' answer
            TestBackend.waitFor(() -> content.getVisibility() == View.VISIBLE);
            // There are still five titles after the reload, not ten, so the reload must replace
            // the titles rather than append to them.
            assertEquals(5, titles.getAdapter().getItemCount());

            synchronized (TestBackend.get()) {
                // With no categories at all, the next reload must hide the title list.
                categories.clear();
            }
            controller.pause().resume();
            TestBackend.waitFor(() -> titles.getVisibility() == View.GONE);
        } finally {
            // Puts the original categories back for every later test in the run.
            synchronized (TestBackend.get()) {
                categories.clear();
                categories.addAll(given);
            }
        }
    }

    @Test
    public void searchShowsMatchesOrTheEmptyView() {
        openTemplates();
        EditText search = main.findViewById(R.id.template_manager_search);
        search.setText("工资");
        // A matching query gives two rows, the first being 员工工资表.
        waitForItems(R.id.template_search_recycler, 2, "员工工资表", R.id.template_title);
        search.setText("不存在的模板");
        TestBackend.waitFor(() -> main.findViewById(R.id.search_null_view).getVisibility() == View.VISIBLE);
        // Clearing the query brings back the normal template layout.
        search.setText("");
        assertEquals(View.VISIBLE, main.findViewById(R.id.template_layout).getVisibility());
    }

    @Test
    public void freeTemplateOpensItsSheetAndPaidOneTheVipPage() {
        BackendServer.User user = TestBackend.login("template-j10");
        openTemplates();
        RecyclerView content = waitForItems(R.id.template_content_recycler, 3, "员工工资表", R.id.template_title);
        // Tapping the second template opens the VIP page instead of a sheet.
        content.getChildAt(1).performClick();
        assertEquals(OpenVipAct.class.getName(), TestBackend.started().getComponent().getClassName());
        // The condition is always true, so this only runs the main looper once before the next
        // tap.
        TestBackend.waitFor(() -> true);
        content.getChildAt(0).performClick();
        // The first template asks for confirmation. Confirming makes a sheet on the backend under
        // the template's name and opens it in the browser.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Intent browser = TestBackend.started();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("员工工资表", user.docs.get(0).name);
        assertTrue(browser.getStringExtra("url").endsWith("/sheet/" + user.docs.get(0).id));
    }

    @Test
    public void searchResultTapOpensThatResult() {
        TestBackend.login("template-search");
        openTemplates();
        waitForItems(R.id.template_content_recycler, 3, "员工工资表", R.id.template_title);
        ((EditText) main.findViewById(R.id.template_manager_search)).setText("考勤");
        RecyclerView results = waitForItems(R.id.template_search_recycler, 1, "月度考勤表", R.id.template_title);
        results.getChildAt(0).performClick();
        // Tapping a search result opens the same confirmation dialog, titled with that result's
        // name.
        assertEquals("月度考勤表", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void templateEditOpensWebViewWithTitle() {
        Intent edit = new Intent(BaseApplication.getInstance(), TemplateEditAct.class).putExtra("title", "考勤表").putExtra("url", "http://127.0.0.1/sheet/1");
        // TemplateEditAct starts WebViewActivity; the test takes that recorded intent and builds
        // the activity from it.
        Robolectric.buildActivity(TemplateEditAct.class, edit).setup();
        Intent web = TestBackend.started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("考勤表", ((TextView) page.findViewById(R.id.tv_act_title)).getText().toString());
        // The URL reaches the web view unchanged.
        assertEquals("http://127.0.0.1/sheet/1", org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view_html)).getLastLoadedUrl());
    }
}
