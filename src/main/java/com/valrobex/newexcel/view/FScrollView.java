package com.valrobex.newexcel.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scroll view around the home and tutorial lists; the swipe layouts ask it whether it can
 * still scroll up.
 */
public class FScrollView extends NestedScrollView {
    public FScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
