/*
 * Holds the details of one venue for display as public fields with no checks, and converts a venue
 * to and from JSON text with Gson.
 */
package com.garterio.android.ui.model.venue;

import com.garterio.android.network.model.venue.WorkingTimes;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Venue {

    public static final String SLUG = "Slug";
    public static final String ID = "id";
    public static final String TITLE = "title";

    public String id;
    public String title;
    public String description;
    public String address;
    public String staticMapImage;
    public List<VenueType> types;
    public List<String> styles;
    public LatLng location;
    public List<String> facilities;
    public List<String> phones;
    public String url;
    public boolean addToListButtonIsOn;
    /**
     * Boxed so it can be null, which is what Gson leaves when the JSON lacks the field, and which
     * stays distinct from false.
     */
    public Boolean isOpenNow;
    public WorkingTimes workingTimes;

    public String rate;
    public String videoImageUrl;
    public String videoUrl;
    public boolean hasVideo;
    public String distance;
    public String onlineDeliverLogo;
    public int priceLevel;

    public int garterioClubDiscount;
    public VenueOffer venueOffer;
    public boolean hasDiscountBadge;
    public String promotionImageUrl;
    public ArrayList<String> badgeResIds;
    public ArrayList<String> profileImageUrls;
    public String reyhoonUrl;
    public String phonesText;
    public String facilitiesText;
    public String cityName;
    public String adReportageLink;

    /**
     * Gson fills fields by their Java names, so JSON keys must match them exactly. Keys with no
     * matching field are ignored, and missing ones leave null, false or 0. A new Gson is built on
     * each call.
     */
    public static Venue fromJson(String json) {
        return new Gson().fromJson(json, Venue.class);
    }

    /**
     * Gson skips null fields by default, so fromJson on this output gives null for them again.
     */
    public static String toJson(Venue venue) {
        return new Gson().toJson(venue);
    }

    public List<String> imageUrls;
}
