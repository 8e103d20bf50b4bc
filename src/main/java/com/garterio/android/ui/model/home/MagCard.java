/*
 * Plain mutable holder for a card's id, title, two descriptions, image URL and redirect URL.
 */
package com.garterio.android.ui.model.home;

public class MagCard {

    public String id;
    public String title;
    public String description;
    public String description2;
    public String imageUrl;
    public String redirectUrl;
}
