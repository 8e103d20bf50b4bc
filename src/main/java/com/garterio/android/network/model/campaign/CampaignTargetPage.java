/*
 * Enum of the page a campaign targets; Gson writes each constant as its number string, "1" or "2",
 * and getIndex returns that same number as an int.
 */
package com.garterio.android.network.model.campaign;

import com.google.gson.annotations.SerializedName;

public enum CampaignTargetPage {
    @SerializedName("1")
    suggestions(1),
    @SerializedName("2")
    searchResult(2);

    CampaignTargetPage(int index) {
        this.index = index;
    }

    private int index;

    public int getIndex() {
        return index;
    }
}
