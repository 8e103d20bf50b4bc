/*
 * Holds one review as the UI shows it: author details, vote state and counts, rating, text,
 * comments and photos, all as plain public fields with no logic.
 */
package com.garterio.android.ui.model.venue;

import com.garterio.android.network.model.user.Gender;
import com.garterio.android.ui.model.CommentItem;
import com.garterio.android.ui.model.PhotoItem;

import java.util.LinkedHashMap;
import java.util.List;

public class ReviewItem {
    public String id;
    public String profileImageUrl;
    public String username;
    public String userLevel;
    public boolean isLiked;
    public boolean isDisliked;
    public int likeCount;
    public int dislikeCount;
    public String time;
    public int selectedRating;
    public List<CommentItem> comments;
    public String text;
    /**
     * LinkedHashMap keeps the string-keyed star values in the order they were put.
     */
    public LinkedHashMap<String, Integer> stars;
    public List<PhotoItem> images;
    public List<String> photoThumbnails;
    public String memberUserId;
    public List<String> imagesUrls;
    public Gender gender;
}
