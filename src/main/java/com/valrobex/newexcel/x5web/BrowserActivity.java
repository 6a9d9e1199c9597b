/*
 * Built from BaseActivity's hooks: the "url" extra read in initTitle is used both by the WebView
 * in initViews and by the share dialog. initListener sends back and share taps to onClick.
 */
package com.valrobex.newexcel.x5web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseActivity;
import com.valrobex.newexcel.ui.dialog.ShareDialog;

/**
 * 表格页：打开 "url" 的在线表格，分享按钮打开 ShareDialog
 */
public class BrowserActivity extends BaseActivity {
    private String url;

    @Override
    protected int initRootView() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initTitle() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initViews() {
        WebView webView = findViewById(R.id.browser_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_backBtn).setOnClickListener(this);
        findViewById(R.id.browser_share_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_backBtn) {
            finish();
        } else if (v.getId() == R.id.browser_share_tv) {
            // Tests find this fragment again by the tag "share".
            new ShareDialog(url).show(getSupportFragmentManager(), "share");
        }
    }

    @Override
    public void onCheckedChangeds(int index) {
    }
}
