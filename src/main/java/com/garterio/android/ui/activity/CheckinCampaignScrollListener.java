/*
 * When the card list stops scrolling, this picks the first fully visible card and passes its
 * position to the campaign activity's selectCard, so the highlighted card follows the list.
 */
package com.garterio.android.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

class CheckinCampaignScrollListener extends RecyclerView.OnScrollListener {
  final CheckinCampaignActivity activity;

  CheckinCampaignScrollListener(CheckinCampaignActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // Only the idle state counts, so a card is selected once per drag or fling and not on every
    // frame in between.
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      try {
        int itemPosition = activity.mapListLayoutManager.findFirstCompletelyVisibleItemPosition();
        // NO_POSITION (-1) comes back when no card is fully visible; the upper bound admits
        // positions up to and including venueCards.size().
        if(itemPosition != RecyclerView.NO_POSITION && itemPosition <= activity.venueCards.size()) {
          activity.selectCard(itemPosition);
        }
      } catch(Exception e){
        e.printStackTrace();
      }
    }
  }
}
