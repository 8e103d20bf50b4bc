/*
 * Holds a short list of review comments alongside the total review count.
 */
package com.garterio.android.network.model.venue;

import com.garterio.android.network.model.venue.review.Review;

import java.util.List;

public class TopThreeReviews {

    public List<Review> comments;
    public int totalReviews;
}
