/*
 * Shows a platform AlertDialog with a message and confirm and cancel buttons, which call the
 * listener's positive and negative methods; the dialog dismisses itself after either tap.
 */
package com.valrobex.newexcel.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message with confirm and cancel.
 */
public class ShowDialog {

    public interface OnBottomClickListener {
        void positive();

        void negative();
    }

    public void show(Context context, String title, String message, OnBottomClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> listener.positive())
                .setNegativeButton("取消", (dialog, which) -> listener.negative())
                .show();
    }
}
