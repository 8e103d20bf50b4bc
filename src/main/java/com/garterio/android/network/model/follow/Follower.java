/*
 * One follower: id, name, level, image and a mutual-follow flag.
 */
package com.garterio.android.network.model.follow;

public class Follower {
    public String userId;
    public String fullName;
    public String userLevel;
    public String profileImage;
    public boolean mutualFollow;
}
