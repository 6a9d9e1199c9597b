/*
 * Android Handler that turns message codes into showing or closing the LoadingDialog, so a request
 * can post SHOW_PROGRESS_DIALOG when it starts and DISMISS_PROGRESS_DIALOG when it ends.
 * handleMessage runs on the thread of the Looper this handler is bound to. Both actions happen
 * only when the isShow flag given at construction is true, so callers can post either message
 * without checking that flag first.
 */
package com.valrobex.newexcel.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.valrobex.newexcel.view.LoadingDialog;

/**
 * 管理圆形进度Dialog
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;   //显示
    public static final int DISMISS_PROGRESS_DIALOG = 2;  //隐藏

    private Context context;
    private ProgressCancelListener mProgressCancelListener;

    private boolean cancelable;
    private String title;
    /**
     * When false, both show and dismiss messages are ignored and no dialog is touched.
     */
    private boolean isShow;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable, String title, boolean isShow) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.title = title;
        this.isShow = isShow;
    }


    private void initProgressDialog() {
        if (isShow) {
            // Any exception from showing the dialog is swallowed, so a failed show does not break
            // message handling; the dismiss path has no such guard.
            try {
                LoadingDialog.showLoading();
            } catch (Exception e) {
            }
        }
    }

    private void dismissProgressDialog() {
        if (isShow) {
            LoadingDialog.closeDialog();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than 1 and 2 match no case and are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
