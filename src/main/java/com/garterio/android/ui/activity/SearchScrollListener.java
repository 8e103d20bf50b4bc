/*
 * When a scroll of the venue list comes to rest, selects on the map the venue at the first fully
 * visible position. Any failure is printed and ignored.
 */
package com.garterio.android.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

class SearchScrollListener extends RecyclerView.OnScrollListener {

    final SearchActivity activity;

    SearchScrollListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {

            try {

                final int firstVisible = activity.mapLayoutManager.findFirstCompletelyVisibleItemPosition();

                // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible,
                // and then nothing is selected.
                if (firstVisible == -1) return;
                if (firstVisible > activity.venueCards.size()) return;

                activity.selectVenueOnMap(firstVisible);

            } catch (final Exception e) {
                e.printStackTrace();
            }

        }
    }

}
