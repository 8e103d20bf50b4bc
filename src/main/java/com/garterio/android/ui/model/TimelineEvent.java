/*
 * Mutable record for one timeline entry, tagged by a NotificationType. It carries user, content,
 * venue and link ids, plus like and dislike counts with the viewer's flags.
 */
package com.garterio.android.ui.model;

import com.garterio.android.network.model.notification.NotificationType;
import com.garterio.android.network.model.user.Gender;

import java.util.ArrayList;

public class TimelineEvent {

    public NotificationType type;
    public String id;
    public String userId;
    public String userLevel;
    public Gender userGender;
    public String time;

    public String title;
    public String description;
    public String imageUrl;
    public int overallRating;
    /**
     * Boxed Integer list, null until assigned, since no initializer is given.
     */
    public ArrayList<Integer> venueBadgeResIds;

    public String reviewID;
    public String venueID;
    public String venueRate;
    public String venueName;
    public String listID;
    public String linkUrl;
    public String badgeId;

    public int likeCount;
    public boolean isLiked;
    public int dislikeCount;
    public boolean isDisliked;

}
