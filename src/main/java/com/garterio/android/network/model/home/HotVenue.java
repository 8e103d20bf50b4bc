/*
 * Venue summary: id, name, address, a styles array, a float rating and an image URL.
 */
package com.garterio.android.network.model.home;

public class HotVenue {
    public String id;
    public String name;
    public String address;
    public String[] styles;
    public float rating;
    public String imageUrl;
}
