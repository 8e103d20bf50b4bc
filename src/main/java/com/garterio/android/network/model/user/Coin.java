/*
 * Holds one coin history entry: its date, description, points and venue.
 */
package com.garterio.android.network.model.user;

public class Coin {

    public String formattedDate;

    public String description;
    public String points;
    public String venue;
}
