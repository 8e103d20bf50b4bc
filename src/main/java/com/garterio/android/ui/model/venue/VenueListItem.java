/*
 * Holds one list entry's text fields and image URLs, with no logic.
 */
package com.garterio.android.ui.model.venue;

import java.util.ArrayList;

public class VenueListItem {
    public String id;
    public String title;
    public String description;
    public String noOfFollowers;
    public ArrayList<String> imageUrls;
}
