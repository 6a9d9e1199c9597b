/*
 * Keeps at most one loading spinner in its static field: showLoading first closes any previous
 * spinner, then opens a new one on the activity that AppManager reports as current, and skips this
 * when there is no such activity or it is finishing.
 */
package com.valrobex.newexcel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.data.AppManager;

/**
 * A spinner dialog. The static pair shows one over the current screen for requests.
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog sDialog;

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(new ProgressBar(context));
        // Only outside taps are blocked; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    public static void showLoading() {
        closeDialog();
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity != null && !activity.isFinishing()) {
            sDialog = new LoadingDialog(activity);
            sDialog.show();
        }
    }

    public static void closeDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the static field holds neither the
        // dialog nor its activity after closing.
        sDialog = null;
    }
}
