/*
 * Paged list of VenueListCard entries, with a count and a nextLink string.
 */
package com.garterio.android.network.model.lists;

import com.garterio.android.network.model.venue.VenueListCard;

import java.util.List;

public class UsersListResponse {
    public String nextLink;
    public int count;
    public List<VenueListCard> value;
}
