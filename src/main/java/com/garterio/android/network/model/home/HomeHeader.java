/*
 * Holds one image URL string for the home header.
 */
package com.garterio.android.network.model.home;

public class HomeHeader {
    public String imageUrl;
}
