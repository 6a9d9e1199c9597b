/*
 * Shows a screen built from the white problem layout, titled with the same problem title string as
 * the other problem screens. The back button is the only handled click and finishes the activity.
 * The views, data and listener hooks are left empty, as is the checked-change callback.
 */
package com.valrobex.newexcel.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseActivity;

public class ProblemWhiteAct extends BaseActivity {

    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;

    @Override
    protected int initRootView() {
        return R.layout.activity_min_offce_problem_white;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText(R.string.min_office_problem_title);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        // The switch has a single case, the back button; any other id reaching onClick is ignored.
        switch (v.getId()) {
            case R.id.iv_backBtn:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChangeds(int position) {

    }
}
