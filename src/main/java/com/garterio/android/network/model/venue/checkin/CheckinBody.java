/*
 * Request body for a check-in: the venue id, coordinates and location accuracy.
 */
package com.garterio.android.network.model.venue.checkin;

public class CheckinBody {

    public String venueId;
    public double longitude;
    public double latitude;
    public int accuracy;

}
