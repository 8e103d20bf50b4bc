/*
 * One page of search results: the venue cards together with their Pagination.
 */
package com.garterio.android.ui.model.search;

import com.garterio.android.ui.model.base.Pagination;
import com.garterio.android.ui.model.venue.VenueCard;

import java.util.List;

public class SearchItem {
    public List<VenueCard> venueCards;
    public Pagination pagination;
}
