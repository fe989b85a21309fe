/*
 * Remembers from onScrolled whether the last scroll step moved toward the end of the list. When
 * scrolling stops, it checks whether the last item is visible and calls onLoadMore(). The flag is
 * cleared after each call, so another load needs a new scroll toward the end.
 */
package com.jalvadex.driver.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging helper: when a scroll that moved the list upwards (finger going up) comes to rest with
 * the last item on screen, onLoadMore() is called once.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean scrolledDown;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Waits for the scroll to settle, so a fling fires at most once, when it stops.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !scrolledDown) return;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses (GridLayoutManager among them) are checked;
        // other managers never trigger a load.
        if (manager instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            // last is -1 when nothing is visible, so an empty list never triggers a load.
            if (last >= 0 && last == manager.getItemCount() - 1) {
                scrolledDown = false;
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Overwritten on every step, so a final small scroll back toward the start clears it.
        scrolledDown = dy > 0;
    }

    public abstract void onLoadMore();
}
