/*
 * Paged like UsersListResponse, but value holds one VenueListCard rather than a list.
 */
package com.garterio.android.network.model.lists;

import com.garterio.android.network.model.venue.VenueListCard;

public class UsersListDetailResponse {
    public String nextLink;
    public int count;
    public VenueListCard value;
}
