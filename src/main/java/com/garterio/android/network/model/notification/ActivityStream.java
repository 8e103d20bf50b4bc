/*
 * One activity feed entry: id, venue, formatted date, content and notification type, plus the
 * selected rating and the like, dislike and check-in counters and flags for reviews and check-ins.
 */
package com.garterio.android.network.model.notification;

import com.garterio.android.network.model.venue.VenueCompact;

public class ActivityStream {
    public String activityStreamId;
    public VenueCompact venue;
    public String formattedDate;
    public Content content;
    public NotificationType type;

    public int selectedRating;
    public boolean reviewLiked;
    public boolean checkedInLiked;

    public int reviewLikesCount;
    public int reviewDiskLikesCount;
    public int checkinLikesCount;
    public boolean reviewDisLiked;

}
