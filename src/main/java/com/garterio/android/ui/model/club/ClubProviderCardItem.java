/*
 * Provider offer card: offer fields first, then provider details with a LatLng position; values
 * are set directly, without validation.
 */
package com.garterio.android.ui.model.club;

import com.google.android.gms.maps.model.LatLng;

public class ClubProviderCardItem {

    public String providerId;
    public String imageUrl;
    public String title;
    public String discount;
    public String clubOfferDescription;
    public String DayRemaining;

    //providerInformation

    public String description;
    public String information;
    public String address;
    public String phoneNumber;
    public String venueId;
    public LatLng location;
}
