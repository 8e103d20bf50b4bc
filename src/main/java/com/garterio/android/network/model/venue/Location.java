/*
 * Holds a geographic point as longitude and latitude doubles.
 */
package com.garterio.android.network.model.venue;

public class Location {

    public double lng;
    public double lat;
}
