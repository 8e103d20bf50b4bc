/*
 * Plain data holder for one menu category: its id, title and list of items.
 */
package com.garterio.android.ui.model.venue.menu;

import java.util.ArrayList;

public class Category {

    public String menuCategoryId;
    public String title;

    public ArrayList<MenuItem> menuItemes;
}
