/*
 * Describes a check-in offer by its title, description and coin reward.
 */
package com.garterio.android.network.model.venue.checkin;

public class CheckInOffer {

    public String description;
    public int coins;
    public String title;
}
