/*
 * Holds the points returned for a check-in.
 */
package com.garterio.android.network.model.venue.checkin;

public class CheckinResponse {



    public int points;

}
