/*
 * Holds a batch of Review items together with a count and a nextLink string.
 */
package com.garterio.android.network.model.venue.review;

import java.util.List;

public class ReviewsResponse {

    public List<Review> value;
    public int count;
    public String nextLink;


}
