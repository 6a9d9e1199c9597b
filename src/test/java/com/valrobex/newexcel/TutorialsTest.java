package com.valrobex.newexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.ui.MainActivity;
import com.valrobex.newexcel.ui.fragment.TutorialsFragment;
import com.valrobex.newexcel.ui.home.file.activity.ImportFileActivity;
import com.valrobex.newexcel.ui.tutorials.TutorialsDetails1Act;
import com.valrobex.newexcel.ui.tutorials.TutorialsDetailsAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Tutorials and the intro video.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    @Before
    public void setUp() {
        TestBackend.get();
        PreferencesUtils.saveUserTerms(BaseApplication.getInstance(), "1");
    }

    private static RecyclerView loaded(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        TestBackend.waitFor(() -> list.getChildCount() == 4);
        assertEquals("如何新建一张表格", ((TextView) list.getChildAt(0).findViewById(R.id.tutorials_title)).getText().toString());
        return list;
    }

    @Test
    public void tutorialsShowAndTapOpensTheVideo() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_tutorials).performClick();
        loaded(main, R.id.tutorials_recyclerView).getChildAt(0).performClick();
        Intent details = TestBackend.started();
        assertEquals(TutorialsDetailsAct.class.getName(), details.getComponent().getClassName());
        assertEquals("http://video.example/tutorial-1", details.getStringExtra("url"));

        TutorialsDetailsAct act = Robolectric.buildActivity(TutorialsDetailsAct.class, details).setup().get();
        loaded(act, R.id.tutorials_detail_recyclerView).getChildAt(1).performClick();
        assertEquals("http://video.example/tutorial-2", TestBackend.started().getStringExtra("url"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void aPullThatFailsOrFindsNoNetworkStopsTheSpinner() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_tutorials).performClick();
        loaded(main, R.id.tutorials_recyclerView);
        SwipeRefreshLayout pull = main.findViewById(R.id.tutorials_swipe_layout);
        TutorialsFragment tutorials = (TutorialsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TutorialsFragment).findFirst().get();
        Object given = TestBackend.get().data.get("tutorials");
        synchronized (TestBackend.get()) {
            TestBackend.get().data.put("tutorials", 0); // the backend answers 500
        }
        try {
            pull.setRefreshing(true);
            tutorials.onRefresh();
            TestBackend.waitFor(() -> !pull.isRefreshing());
        } finally {
            synchronized (TestBackend.get()) {
                TestBackend.get().data.put("tutorials", given);
            }
        }

        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        pull.setRefreshing(true);
        tutorials.onRefresh();
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void introVideoEndsAndIsNotOfferedAgain() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View fab = main.findViewById(R.id.videoViewBtn);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        Intent intro = TestBackend.started();
        assertEquals(MainActivity.INTRO_VIDEO, intro.getStringExtra("url"));
        TutorialsDetails1Act act = Robolectric.buildActivity(TutorialsDetails1Act.class, intro).setup().get();
        shadowOf((VideoView) act.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, Robolectric.setupActivity(MainActivity.class).findViewById(R.id.videoViewBtn).getVisibility());
    }

    @Test
    public void importIntroContinuesToImport() {
        Intent intent = new Intent(BaseApplication.getInstance(), TutorialsDetails1Act.class).putExtra("id", -1).putExtra("url", "http://video.example/import");
        TutorialsDetails1Act act = Robolectric.buildActivity(TutorialsDetails1Act.class, intent).setup().get();
        shadowOf((VideoView) act.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        assertEquals(ImportFileActivity.class.getName(), TestBackend.started().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
