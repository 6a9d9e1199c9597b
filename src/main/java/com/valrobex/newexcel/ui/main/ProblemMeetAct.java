/*
 * Keeps all of ProblemToDoAct's behaviour and only swaps in the meeting help layout.
 */
package com.valrobex.newexcel.ui.main;

import com.valrobex.newexcel.R;

/**
 * 常见问题：会议表格。与 ProblemToDoAct 相同，只是帮助页不同
 */
public class ProblemMeetAct extends ProblemToDoAct {

    @Override
    protected int initRootView() {
        return R.layout.activity_min_offce_problem_meet;
    }
}
