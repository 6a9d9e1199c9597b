/*
 * Lists three help topics. The back button closes the page, and each topic row opens its own help
 * activity through AppManager.
 */
package com.valrobex.newexcel.ui.main;

import android.view.View;
import android.widget.TextView;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseActivity;
import com.valrobex.newexcel.data.AppManager;

/**
 * 常见问题：三个问题，各打开一页帮助
 */
public class OfficeProblemAct extends BaseActivity {

    @Override
    protected int initRootView() {
        return R.layout.activity_min_offce_problem;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_act_title)).setText(R.string.min_office_problem_title);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Only these four views report to onClick, so the switch needs no default branch.
        findViewById(R.id.iv_backBtn).setOnClickListener(this);
        findViewById(R.id.problem_meet_layout).setOnClickListener(this);
        findViewById(R.id.problem_to_do_layout).setOnClickListener(this);
        findViewById(R.id.problem_white_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                finish();
                break;
            // Each row id maps to one help activity; ProblemMeetAct reuses ProblemToDoAct with its
            // own layout.
            case R.id.problem_meet_layout:
                AppManager.getInstance().jumpActivity(this, ProblemMeetAct.class, null);
                break;
            case R.id.problem_to_do_layout:
                AppManager.getInstance().jumpActivity(this, ProblemToDoAct.class, null);
                break;
            case R.id.problem_white_layout:
                AppManager.getInstance().jumpActivity(this, ProblemWhiteAct.class, null);
                break;
        }
    }

    @Override
    public void onCheckedChangeds(int position) {
    }
}
