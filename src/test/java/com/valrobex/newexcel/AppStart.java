/*
 * Output follows the view tree depth-first: the window first, then the newest dialog. It starts
 * only after the home list has filled, so its rows are included.
 */
package com.valrobex.newexcel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrobex.newexcel.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not part of the test run): starts the backend replacement,
 * launches the launcher activity under Robolectric and prints the texts the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("backend replacement on " + TestBackend.get().url());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestBackend.waitFor(() -> ((ViewGroup) activity.findViewById(R.id.home_recyclerView)).getChildCount() > 0);
        print(activity.getWindow().getDecorView());
        System.out.println("-- dialog --");
        // Assumes a dialog has been shown by then, since getLatestDialog's result is used
        // directly.
        print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, so buttons and edit fields that hold text are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
