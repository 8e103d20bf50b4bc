/*
 * Holds one page of reviews with paging flags and the overall count.
 */
package com.garterio.android.ui.model.venue;

import java.util.List;

public class Reviews {
    public List<ReviewItem> reviewItems;
    public boolean hasMore;
    public int totalPages;
    public int numberOfAllReviews;
}
