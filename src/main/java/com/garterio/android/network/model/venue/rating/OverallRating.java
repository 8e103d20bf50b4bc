/*
 * Wraps a single integer field, currentUserRating, with no behaviour of its own.
 */
package com.garterio.android.network.model.venue.rating;

public class OverallRating {

    public int currentUserRating;



}
