/*
 * Adds nothing to GridLayoutManager; span count, orientation and the reverse flag pass straight
 * through to it.
 */
package com.valrobex.newexcel.ui.home.photo.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The picture grid of TakePhotosAct.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
