/*
 * Shows the app name and installed version under a fixed title; the back button closes the page.
 */
package com.valrobex.newexcel.ui.main;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseActivity;

/**
 * 关于我们：应用名和版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int initRootView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_act_title)).setText(R.string.min_set_about);
    }

    @Override
    protected void initViews() {
        String version = "";
        try {
            // If the package cannot be found, the version stays empty and the text ends in " v".
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.about_version_tv)).setText(getString(R.string.app_name) + " v" + version);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_backBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click finishes the page, because the back button is the only view registered.
        finish();
    }

    @Override
    public void onCheckedChangeds(int position) {
    }
}
