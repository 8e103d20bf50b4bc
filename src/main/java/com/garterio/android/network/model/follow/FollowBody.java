/*
 * Request body holding the one target user id given to its constructor.
 */
package com.garterio.android.network.model.follow;

public class FollowBody {
    public String targetUserId;

    public FollowBody(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
