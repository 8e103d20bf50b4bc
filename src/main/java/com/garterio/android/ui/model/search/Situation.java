/*
 * Situations used as search filters; each index is a distinct power of two from 1 to 32, and Gson
 * reads and writes each constant as that index in string form.
 */
package com.garterio.android.ui.model.search;

import com.google.gson.annotations.SerializedName;

public enum Situation {

    @SerializedName("1")
    Family(1),
    @SerializedName("2")
    FriendsMeetings(2),
    @SerializedName("4")
    WorkMeetings(4),
    @SerializedName("8")
    RomanticMeetings(8),
    @SerializedName("16")
    BirthdayOrParty(16),
    @SerializedName("32")
    Luxury(32),
    ;

    private int index;

    Situation(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
