/*
 * Mutable holder for one comment's author, time and text; every field is public and unchecked.
 */
package com.garterio.android.ui.model;

import com.garterio.android.network.model.user.Gender;

public class CommentItem {

    public String id;
    public Gender gender;
    public String time;
    public String userName;
    public String memberUserId;
    public String text;
    public String profileImageUrl;
}
