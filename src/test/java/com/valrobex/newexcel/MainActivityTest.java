/*
 * Robolectric tests of the main screen: the terms dialog on first launch, switching among the four
 * tab fragments, and whether the intro video box overlaps the tab bar. Unlike the other screen
 * tests, setUp saves no terms flag here, so the terms dialog is showing when each test begins.
 * After a tab change, shown() reports which fragment is visible.
 */
package com.valrobex.newexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.ui.MainActivity;
import com.valrobex.newexcel.ui.fragment.HomeFragment;
import com.valrobex.newexcel.ui.fragment.MinFragment;
import com.valrobex.newexcel.ui.fragment.TemplateFragment;
import com.valrobex.newexcel.ui.fragment.TutorialsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Starts the shared backend if it is not running yet, and re-enables ButterKnife clicks
        // that an earlier test may have left disabled.
        TestBackend.get();
    }

    /**
     * Returns the first visible fragment, or null if none is visible; after a tab switch only the
     * selected tab's fragment should be visible, so the first match is the tab being shown.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void firstLaunchShowsTermsAndAgreeingIsRemembered() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.yes).performClick();
        assertFalse(terms.isShowing());
        assertEquals("1", PreferencesUtils.getUserTerms());
        // Clears the record of dialogs, so a null below proves the second launch showed none.
        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // Once the terms are agreed, the first activity stays on the home tab.
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void disagreeingExitsTheApp() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsLinksCoverBothTitles() {
        Robolectric.setupActivity(MainActivity.class);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        // Each link must cover its title including the 《 and 》 marks, so span bounds that are off
        // by one character fail here.
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(2, links.length);
        for (URLSpan link : links) {
            String covered = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertTrue(covered, covered.startsWith("《") && covered.endsWith("》"));
        }
    }

    @Test
    public void tabsSwitchFragmentsAndSearchOpensTemplates() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.rb_tutorials).performClick();
        assertTrue(shown(activity) instanceof TutorialsFragment);
        activity.findViewById(R.id.rb_min).performClick();
        assertTrue(shown(activity) instanceof MinFragment);
        // Calls the tab handler directly; index 1 is the template tab, as the next assertion
        // shows.
        activity.onCheckedChangeds(1);
        assertTrue(shown(activity) instanceof TemplateFragment);
        activity.findViewById(R.id.rb_home).performClick();
        assertTrue(shown(activity) instanceof HomeFragment);
        // A search started from home must switch to the template tab and also check its radio
        // button, so the tab bar and the fragment agree.
        activity.doSearch("考勤");
        assertTrue(shown(activity) instanceof TemplateFragment);
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.rb_template)).isChecked());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void introVideoBoxLeavesTheMineTabFreeToTap() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs pending layout and posted work so that positions and visibility are final.
        shadowOf(Looper.getMainLooper()).idle();
        View box = activity.findViewById(R.id.videoViewBtn);
        View mine = activity.findViewById(R.id.rb_min);
        assertEquals(View.VISIBLE, box.getVisibility());
        int[] boxAt = new int[2];
        int[] barAt = new int[2];
        box.getLocationInWindow(boxAt);
        activity.findViewById(R.id.rg_home).getLocationInWindow(barAt);
        // The bottom of the box must not go below the top of the tab bar.
        assertTrue(boxAt[1] + box.getHeight() <= barAt[1]);
        int[] mineAt = new int[2];
        mine.getLocationInWindow(mineAt);
        float x = mineAt[0] + mine.getWidth() / 2f;
        float y = mineAt[1] + mine.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        // Sends a real touch through the decor view instead of calling performClick, so any view
        // lying over the mine button would receive the event instead.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event, which makes a short tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof MinFragment);
    }
}
