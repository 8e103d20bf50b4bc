/*
 * Pairs a message string with the itemId it is attached to.
 */
package com.garterio.android.network.model.venue.review;

public class ReviewComment {
    public String message;
    public String itemId;
}
