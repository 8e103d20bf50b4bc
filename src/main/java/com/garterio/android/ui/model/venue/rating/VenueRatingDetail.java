/*
 * Public-field holder of a venue's rating summary; the count maps use Gson's LinkedTreeMap, which
 * iterates in insertion order.
 */
package com.garterio.android.ui.model.venue.rating;

import com.google.gson.internal.LinkedTreeMap;

public class VenueRatingDetail {

    public String title;
    public String venueName;
    public LinkedTreeMap<String,Float> starsCount;
    public LinkedTreeMap<String,Integer> ratingCount;
    public String rate;
    public String userVenueStarRatingCount;
    public String userVenueRateCount;
}
