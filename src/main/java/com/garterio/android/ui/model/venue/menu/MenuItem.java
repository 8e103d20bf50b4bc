/*
 * Plain data holder for one menu item: text fields, like count and whether the user liked it, ids,
 * and an optional image Uri.
 */
package com.garterio.android.ui.model.venue.menu;

import android.net.Uri;

public class MenuItem {

    public String name;
    public String price;
    public String description;
    public String image;
    public int    likes;
    public boolean userLiked;

    public String menuItemId;
    public String menuCategoryId;
    public Uri imageUri;
}
