/*
 * Read-only message pairing a user id with a followed flag, both fixed by the constructor.
 */
package com.garterio.android.ui.model.event;

public class FollowUserEvent {
    private String id;
    private boolean isFollowed;

    public FollowUserEvent(String id, boolean isFollowed) {
        this.id = id;
        this.isFollowed = isFollowed;
    }

    public String getId() {
        return id;
    }

    public boolean isFollowed() {
        return isFollowed;
    }
}
