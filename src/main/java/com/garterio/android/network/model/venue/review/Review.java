/*
 * Plain data holder for one review. It combines author details, raw and formatted dates, like and
 * dislike counts and flags, and the selected rating with nested Comment and ReviewPhoto lists and
 * per-key star scores.
 */
package com.garterio.android.network.model.venue.review;

import com.garterio.android.network.model.user.Gender;

import java.util.LinkedHashMap;
import java.util.List;

public class Review {
    public List<String> photoThumbnails;
    public boolean liked;
    public boolean disLiked;
    public String id;
    public int likeCount;
    public int disLikes;
    public String memberUserId;
    public int selectedRating;
    public String profileImage;
    public String date;
    public String formattedDate;
    public String name;
    public String text;
    public boolean isFriend;
    public boolean isFollowed;
    public String level;
    public Gender gender;
    public List<Comment> comments;
    public List<ReviewPhoto> photos;
    /**
     * LinkedHashMap keeps the star entries in insertion order, so iterating them follows the order
     * they were filled in.
     */
    public LinkedHashMap<String, Double> stars;


}
