package com.valrobex.newexcel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrobex.newexcel.R;

/**
 * 模板预览：标题、图标，确认使用或取消
 */
public class TemplateDialog extends Dialog {
    private CharSequence title;
    private String icon;
    private VipDialog.onCancelOnclickListener onCancelOnclickListener;
    private VipDialog.onDeleteOnclickListener onDeleteOnclickListener;

    public TemplateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setContent(String icon) {
        this.icon = icon;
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
        setContentView(R.layout.template_dialog);
        ((TextView) findViewById(R.id.title)).setText(title);
        Glide.with(getContext()).load(icon).into((ImageView) findViewById(R.id.template_icon));
        findViewById(R.id.yes).setOnClickListener(v -> onDeleteOnclickListener.onDeleteOnclick());
        findViewById(R.id.no).setOnClickListener(v -> onCancelOnclickListener.onCancelOnclick());
    }
}
