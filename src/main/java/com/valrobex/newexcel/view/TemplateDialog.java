/*
 * Reuses the parent's yes and no wiring with the template layout. setTitle and setContent only
 * store values, and onCreate applies them after the parent has set the layout. Because onCreate
 * runs on the first show, values set later never reach the views.
 */
package com.valrobex.newexcel.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrobex.newexcel.R;

/**
 * 模板预览：标题、图标，确认使用或取消
 */
public class TemplateDialog extends ServiceDialog {
    private CharSequence title;
    private String icon;

    public TemplateDialog(Context context, int themeResId) {
        super(context, themeResId, R.layout.template_dialog);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setContent(String icon) {
        this.icon = icon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText(title);
        Glide.with(getContext()).load(icon).into((ImageView) findViewById(R.id.template_icon));
    }
}
