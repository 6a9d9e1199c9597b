/*
 * Fires onLoadMore when scrolling settles with the last adapter item fully visible, but only if
 * the most recent onScrolled moved towards the end (dy above 0); onScrolled keeps that direction
 * in a field that onScrollStateChanged reads.
 */
package com.valrobex.newexcel.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when a scroll towards the end stops at the last item.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires a LinearLayoutManager or a subclass; only dy is tracked, so horizontal
        // scrolling never triggers a load.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 21 items, the last completely visible position must be 20.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager != null && isSlidingUpward
                && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        isSlidingUpward = dy > 0;
    }

    public abstract void onLoadMore();
}
