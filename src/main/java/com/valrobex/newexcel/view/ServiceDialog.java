/*
 * A dialog whose layout is chosen by the constructor: the service popup by default, or one a
 * subclass passes in. onCreate sets that layout and sends the yes view to the delete listener and
 * the no view to the cancel listener.
 */
package com.valrobex.newexcel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.valrobex.newexcel.R;

/**
 * 客服：显示联系方式，确认复制。The layout's "yes" and "no" report to the two listeners.
 */
public class ServiceDialog extends Dialog {
    private final int layout;
    /**
     * Both listeners are read only when a button is tapped, so they can be set before or after
     * show, but each must be set by then.
     */
    private VipDialog.onCancelOnclickListener onCancelOnclickListener;
    private VipDialog.onDeleteOnclickListener onDeleteOnclickListener;

    public ServiceDialog(Context context, int themeResId) {
        this(context, themeResId, R.layout.service_popup);
    }

    protected ServiceDialog(Context context, int themeResId, int layout) {
        super(context, themeResId);
        this.layout = layout;
    }

    public void setDeleteOnclickListener(VipDialog.onDeleteOnclickListener listener) {
        this.onDeleteOnclickListener = listener;
    }

    public void setCancelOnclickListener(VipDialog.onCancelOnclickListener listener) {
        this.onCancelOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any layout passed in must contain views with the ids yes and no.
        setContentView(layout);
        findViewById(R.id.yes).setOnClickListener(v -> onDeleteOnclickListener.onDeleteOnclick());
        findViewById(R.id.no).setOnClickListener(v -> onCancelOnclickListener.onCancelOnclick());
    }
}
