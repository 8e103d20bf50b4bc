/*
 * Enum of follow relations; Gson maps each constant to its number string, 0 to 3, and getIndex
 * returns that same number, e.g. Invited is "3" and 3.
 */
package com.garterio.android.network.model.follow;

import com.google.gson.annotations.SerializedName;

public enum FollowStatus {
    @SerializedName("0")
    Nothing(0),
    @SerializedName("1")
    FollowedYou(1),
    @SerializedName("2")
    FollowedByYou(2),
    @SerializedName("3")
    Invited(3);

    FollowStatus(int index) {
        this.index = index;
    }

    private int index;

    public int getIndex() {
        return index;
    }
}
