/*
 * Body for a new list: title, description and a private flag.
 */
package com.garterio.android.network.model.lists;

public class CreateListBody {
    public String title;
    public String description;
    public boolean isPrivate;
}
