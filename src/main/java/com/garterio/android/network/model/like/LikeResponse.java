/*
 * Like and dislike counts, a general count, and the liked and disliked flags.
 */
package com.garterio.android.network.model.like;

public class LikeResponse {
    public int likeCount;
    public int dislikeCount;
    public int count;
    public boolean isLiked;
    public boolean isDisLiked;
}
