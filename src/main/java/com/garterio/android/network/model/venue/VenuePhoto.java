/*
 * Holds one user photo of a venue with its caption, like count and liked flag, uploader name and
 * picture, linked review id, and both raw and formatted dates.
 */
package com.garterio.android.network.model.venue;

public class VenuePhoto {

    public String itemId;
    public String userId;
    public String photo;
    public int likes;
    public String text;
    public String formattedDate;
    public String userDisplayName;
    public String profileImage;
    public String reviewId;
    public String date;
    public boolean liked;
    public String id;
}
