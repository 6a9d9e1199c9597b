/*
 * Shows a screen built from the to-do problem layout, using the shared problem title string.
 * initRootView supplies the layout, initTitle sets the title text, and the back button closes the
 * activity. The other init hooks and the checked-change callback have empty bodies.
 */
package com.valrobex.newexcel.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseActivity;

public class ProblemToDoAct extends BaseActivity {

    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;

    @Override
    protected int initRootView() {
        return R.layout.activity_min_offce_problem_to_do;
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
        // Only the back button has a case, so a click from any other view falls through the switch
        // and does nothing.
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
