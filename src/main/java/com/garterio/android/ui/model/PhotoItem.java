/*
 * Mutable holder for one photo: an int image value, an image URL, like count and flag, and linked
 * ids.
 */
package com.garterio.android.ui.model;

public class PhotoItem {

    public int imageUri;
    public String id;
    public int likedCount;
    public String imageUrl;
    public String title;
    public String date;
    public String venueId;
    public String description;
    public String userName;

    public boolean hasLiked;
    public String reviewId;
}
