/*
 * Paged list of compact venues, with a count and a nextLink string.
 */
package com.garterio.android.network.model.lists;

import com.garterio.android.network.model.venue.VenueCompact;

import java.util.List;

public class UsersAutomaticListDetailResponse {
    public String nextLink;
    public int count;
    public List<VenueCompact> value;
}
