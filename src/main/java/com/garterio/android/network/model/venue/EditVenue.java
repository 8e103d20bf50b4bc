/*
 * Collects a user's proposed corrections to a venue's details.
 */
package com.garterio.android.network.model.venue;

import java.util.ArrayList;
import java.util.List;

public class EditVenue {

    public String name;

    public String address;
    public String phone;

    public boolean isClosed;
    public boolean menueIsNotUpdated;
    public List<String> styles;
    public List<String> facilities;
    public String otherProblems;

    public Location location;

    /**
     * Starts with empty style and facility lists, so callers can add entries straight away without
     * a null check.
     */
    public EditVenue() {
        styles = new ArrayList<>();
        facilities = new ArrayList<>();
    }
}
