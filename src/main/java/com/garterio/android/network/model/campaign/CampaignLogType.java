/*
 * Enum of campaign log actions; Gson reads and writes each constant as its number string, 2 to 5,
 * and getIndex returns that same number as an int, e.g. makePhoneCall is "4" and 4.
 */
package com.garterio.android.network.model.campaign;

import com.google.gson.annotations.SerializedName;

public enum CampaignLogType {
    @SerializedName("2")
    viewVenue(2),
    @SerializedName("3")
    viewMap(3),
    @SerializedName("4")
    makePhoneCall(4),
    @SerializedName("5")
    viewMenu(5);

    CampaignLogType(int index) {
        this.index = index;
    }

    private int index;

    public int getIndex() {
        return index;
    }
}
