/*
 * Carries a new venue submission: contact details, coordinates, type ids, styles as a single
 * string, and an owner flag with owner contact fields.
 */
package com.garterio.android.network.model.venue;

import java.util.List;

public class NewVenue {

    public String phone;
    public String styles;
    public String address;
    public String name;

    public String venueId;
    public String venueEmail;
    public String ownerName;

    public double longitude;
    public double latitude;

    public boolean areYouOwner;
    public String ownerEmail;
    public String ownerMobile;
    public List<Integer> types;

    public String city;
}
