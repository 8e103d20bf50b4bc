/*
 * Contact entry with user id, full name, number, image, level and a list of follow statuses.
 */
package com.garterio.android.network.model.follow;

import java.util.List;

public class Contact {
    public String userId;
    public String fullName;
    public List<FollowStatus> followConditions;
    public String number;
    public String profileImage;
    public String userLevel;
}
