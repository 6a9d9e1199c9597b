/*
 * Shows the VIP prompt from the vip_popup layout and forwards taps on its text button and image
 * button to two callbacks the caller sets. The dialog does not dismiss itself on a tap, so the
 * callbacks decide what happens next.
 */
package com.valrobex.newexcel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrobex.newexcel.R;

public class VipDialog extends Dialog {
    private TextView cancel;
    /**
     * Bound to the view with id yes. findViewById's generic return lets it be an ImageView here,
     * so that layout view must be an ImageView or the assignment fails with ClassCastException.
     */
    private ImageView delete;
    private onCancelOnclickListener onCancelOnclickListener;
    private onDeleteOnclickListener onDeleteOnclickListener;

    /**
     * Can be set before or after show, because the click lambda reads the field at tap time. A
     * null listener means the tap does nothing.
     */
    public void setDeleteOnclickListener(onDeleteOnclickListener onDeleteOnclickListener) {
        this.onDeleteOnclickListener = onDeleteOnclickListener;
    }

    public void setCancelOnclickListener(onCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    public VipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_popup);
        // initView must run after setContentView, and initEvent after initView, or the button
        // fields are still null.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        cancel = findViewById(R.id.no);
        delete = findViewById(R.id.yes);
    }

    private void initData() {

    }

    private void initEvent() {


        cancel.setOnClickListener(view -> {
            if (onCancelOnclickListener != null) {
                onCancelOnclickListener.onCancelOnclick();
            }
        });
        delete.setOnClickListener(view -> {
            if (onDeleteOnclickListener != null) {
                onDeleteOnclickListener.onDeleteOnclick();
            }
        });
    }

    public interface onCancelOnclickListener {
        public void onCancelOnclick();
    }

    public interface onDeleteOnclickListener {
        public void onDeleteOnclick();
    }
}
