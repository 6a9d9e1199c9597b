/*
 * Shows a web page whose address and title arrive as "url" and "title" intent extras. initTitle()
 * puts the title in the bar, initViews() loads the address into the bound WebView, and the back
 * arrow closes the screen.
 */
package com.valrobex.newexcel.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.web_view_html)
    WebView webview;
    @BindView(R.id.web_view_container)
    ViewGroup mParent;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    /**
     * The "title" extra that the caller passes, shown in the title bar.
     */
    String title = "";

    @Override
    public void onCheckedChangeds(int index) {

    }

    @Override
    protected int initRootView() {
        return R.layout.activity_webview_layout;
    }

    @Override
    protected void initTitle() {
        // Replaces the empty default; if the extra is absent, getStringExtra returns null.
        title = getIntent().getStringExtra("title");
        tv_act_title.setText(title);
    }

    @Override
    protected void initViews() {
        // The address is read in each initViews() call and not stored; the string the caller
        // passed goes to loadUrl unchanged.
        String url = getIntent().getStringExtra("url");
        webview.loadUrl(url);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // The back arrow finishes this activity only; the WebView's own page history is
                // not consulted.
                finish();
                break;
        }
    }

}
