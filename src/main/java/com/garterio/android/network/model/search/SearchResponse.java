/*
 * Holds one page of venue search results, with the page number and the total page and result
 * counts.
 */
package com.garterio.android.network.model.search;

import com.garterio.android.network.model.venue.VenueCompact;

import java.util.List;

public class SearchResponse {

    public int totalPages;
    public int totalResults;
    public List<VenueCompact> results;
    public int page;
}
