/*
 * Describes one badge and whether the user has earned it.
 */
package com.garterio.android.network.model.user;

public class BadgesItem {

    public boolean userHasThisBadge;
    public String title;
    public String imageUrl;

    public String description;
    public String badgeId;
}
