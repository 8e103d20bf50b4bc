/*
 * Holds one key paired with its integer value, as the entries of MemberComment's answer lists.
 */
package com.garterio.android.network.model.venue.rating;

public class CommentAnswer {
    public String key;
    public int value;
}
