/*
 * Describes one photo by id and url, together with its like count and liked flag.
 */
package com.garterio.android.network.model.venue.review;

public class ReviewPhoto {
    public String photoId;
    public boolean liked;
    public int likeCount;
    public String url;

}
