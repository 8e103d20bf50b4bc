/*
 * Aggregates a venue's average rating, two count totals and two string-keyed maps; LinkedTreeMap
 * is the map type Gson builds for Map fields.
 */
package com.garterio.android.network.model.venue.rating;

import com.google.gson.internal.LinkedTreeMap;

public class VenueRating {

    public double overallRating;
    public LinkedTreeMap<String, Integer> ratingCount;
    public int totalRatingsCount;
    public int totalStarRatingsCount;
    public LinkedTreeMap<String, Float> stars;

}
