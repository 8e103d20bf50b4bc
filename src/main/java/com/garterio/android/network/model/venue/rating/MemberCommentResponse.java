/*
 * Wraps a single string field, reviewId, with no behaviour of its own.
 */
package com.garterio.android.network.model.venue.rating;

public class MemberCommentResponse {

    public String reviewId;



}
