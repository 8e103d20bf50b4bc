/*
 * Wraps a single integer field, selectedRating, with no behaviour of its own.
 */
package com.garterio.android.network.model.venue.rating;

public class CurrentUserOverallRating {

    public int selectedRating;



}
