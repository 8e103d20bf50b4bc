/*
 * Asks a subclass to load the next page when a scrolled list reaches its last item, unless the
 * subclass reports that loading is in progress or no pages remain.
 */
package com.garterio.android.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLastPage() && !isLoading()) {
            // Example: 20 items, first visible index 16 and 4 visible gives 20 >= 20, so loadMore
            // runs; the first visible index is -1 when nothing is laid out.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMore();
            }
        }
    }

    protected abstract void loadMore();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
