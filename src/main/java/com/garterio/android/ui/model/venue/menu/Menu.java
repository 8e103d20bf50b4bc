/*
 * Plain data holder for a venue's menu: update flag, venue id, modification date and categories.
 */
package com.garterio.android.ui.model.venue.menu;

import java.util.ArrayList;

public class Menu {

    public boolean isMenuUpdated;
    public String venueId;
    public String lastModificationDate;

    public ArrayList<Category> categories;
}
