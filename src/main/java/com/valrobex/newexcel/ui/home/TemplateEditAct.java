/*
 * Opens a template in WebViewActivity as soon as its data loads, passing on the title and url it
 * received, and records an analytics event. initTitle reads both values from the launching
 * intent's extras, and showTemplate needs them. The back button only finishes this screen.
 */
package com.valrobex.newexcel.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseActivity;
import com.valrobex.newexcel.ui.WebViewActivity;

public class TemplateEditAct extends BaseActivity {
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    Bundle bundle;
    String title;
    String url;

    @Override
    protected int initRootView() {
        return R.layout.activity_template_edit;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initTitle() {
        // Expects extras carrying "title" and "url"; a missing key makes Bundle.getString return
        // null, and that null is passed on.
        bundle = getIntent().getExtras();
        tv_act_title.setText(R.string.template_excel_title);
        title = bundle.getString("title");
        url = bundle.getString("url");
    }

    @Override
    protected void initData() {
        showTemplate();
    }

    @Override
    public void onCheckedChangeds(int position) {

    }

    @Override
    protected void initListener() {

    }

    private void showTemplate() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
        // Logs the event with two fixed labels after the web view screen has been started.
        getBuryingPoint("模板编辑", "用户协议");
    }

    @Override
    @OnClick({R.id.iv_backBtn})
    public void onClick(View view) {
        // The back button is the only bound click, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_backBtn:
                finish();
                break;
        }
    }
}
