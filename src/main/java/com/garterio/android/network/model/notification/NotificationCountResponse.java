/*
 * Holds one int, the total unread count, which stays 0 when the JSON lacks it.
 */
package com.garterio.android.network.model.notification;

public class NotificationCountResponse {
    public int totalUnread;
}
