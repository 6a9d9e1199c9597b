package com.valrobex.newexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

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
        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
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
        activity.onCheckedChangeds(1);
        assertTrue(shown(activity) instanceof TemplateFragment);
        activity.findViewById(R.id.rb_home).performClick();
        assertTrue(shown(activity) instanceof HomeFragment);
        activity.doSearch("考勤");
        assertTrue(shown(activity) instanceof TemplateFragment);
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.rb_template)).isChecked());
    }
}
