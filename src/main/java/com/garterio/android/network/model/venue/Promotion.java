/*
 * Holds the title and description text of a venue promotion.
 */
package com.garterio.android.network.model.venue;

public class Promotion {
    public String title;
    public String description;
}
