package com.garterio.android.ui.model.venue.rating;

import e.d.c.z.h_2;

public class VenueRatingDetail {

    public String title;
    public String venueName;
    /**
     * Both maps are keyed by strings and sit beside the plain-string totals below; rate and the
     * counts stay strings as received.
     */
    public h_2<String,Float> starsCount;
    public h_2<String,Integer> ratingCount;
    public String rate;
    public String userVenueStarRatingCount;
    public String userVenueRateCount;
}
