/*
 * Describes a user-made venue list: its type, creator name, image and gender, follower count,
 * thumbnails, venues and total venue count, and follow state.
 */
package com.garterio.android.network.model.venue;

import com.garterio.android.network.model.lists.UserListType;
import com.garterio.android.network.model.user.Gender;

import java.util.List;

public class VenueListCard {

    public UserListType listType;
    public boolean isFollowed;
    public String creator;
    public String memberUserId;
    public int followerCount;
    public Gender gender;
    public String creatorProfileImage;
    public List<String> thumbnails;
    public int totalVenues;
    public List<VenueCompact> venues;
    public boolean isVenueInList;
    public String id;
    public String title;
}
