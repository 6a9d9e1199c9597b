/*
 * Lets pull-to-refresh decide whether to start from one chosen child's scroll position. While that
 * child can still scroll toward its top, canChildScrollUp returns true and the refresh gesture is
 * not started.
 */
package com.valrobex.newexcel.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 根据指定子view的滑动状态判断是否允许下拉刷新
 *
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * 刷新的子view
     */
    private View mScrollUpChild;

    public VerticalSwipeRefreshLayout(Context context) {
        super(context);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    /**
     * 设置刷新的子view，然后在canChildScrollUp方法中动态判断
     * @param view
     */
    public void setScrollUpChild(View view) {
        // Passing null restores SwipeRefreshLayout's own check.
        mScrollUpChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mScrollUpChild != null) {
            // Before ICE_CREAM_SANDWICH, a list counts as scrolled if its first visible item is
            // past position 0 or the first child's top sits above the top padding. Other views
            // also count scrollY greater than 0.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (mScrollUpChild instanceof AbsListView) {
                    final AbsListView absListView = (AbsListView) mScrollUpChild;
                    return absListView.getChildCount() > 0 &&
                            (absListView.getFirstVisiblePosition() > 0 ||
                                    absListView.getChildAt(0)
                                            .getTop() < absListView.getPaddingTop());
                } else {
                    return ViewCompat.canScrollVertically(mScrollUpChild, -1) ||
                            mScrollUpChild.getScrollY() > 0;
                }
            } else {
                // Direction -1 asks whether the view can scroll toward its top.
                return ViewCompat.canScrollVertically(mScrollUpChild, -1);
            }
        }
        return super.canChildScrollUp();
    }
}
