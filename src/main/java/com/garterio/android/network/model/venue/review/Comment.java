/*
 * Plain data holder for one comment: the author's name, id and image, raw and formatted dates, the
 * text, the owning item id, a level string and three relationship flags.
 */
package com.garterio.android.network.model.venue.review;

public class Comment {
    public String id;
    public String date;
    public String formattedDate;
    public String name;
    public String profileImage;
    public String memberUserId;
    public String text;
    public String itemId;
    public String level;
    public boolean isFriend;
    public boolean isFollowed;
    public boolean liked;
}
