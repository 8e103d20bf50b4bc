/*
 * Summarises a venue with its position, address, distance text, image, price class, rating, offer
 * and club flags, and pin colour.
 */
package com.garterio.android.network.model.venue;

import com.garterio.android.ui.model.venue.VenueType;

import java.util.List;

public class VenueCompact {

    public double latitude;
    public double longitude;
    public String address;
    public String distance;
    public String city;
    public String id;
    public String name;

    public String image;
    public int priceClass;

    public float rating;

    public boolean isSpecialPin;
    public boolean hasOffer;
    public boolean hasCheckinOffer;
    public String pinColor;
    public boolean isClubMember;
    public boolean hasExtraCoins;

    /**
     * Styles are plain strings in an array, whereas types are VenueType objects.
     */
    public String[] styles;
    public List<VenueType> types;

}
