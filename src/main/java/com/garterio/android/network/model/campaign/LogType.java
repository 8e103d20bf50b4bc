/*
 * Enum of campaign log actions; Gson serializes each constant as its number string, 1 to 5, and
 * getIndex returns that same number as an int.
 */
package com.garterio.android.network.model.campaign;

import com.google.gson.annotations.SerializedName;

public enum LogType {
    @SerializedName("1")
    View(1),
    @SerializedName("2")
    Visit(2),
    @SerializedName("3")
    MapVisit(3),
    @SerializedName("4")
    Call(4),
    @SerializedName("5")
    Menu(5);

    LogType(int index) {
        this.index = index;
    }

    /**
     * Set only by the constructor, and always equal to the constant's serialized number.
     */
    private int index;

    public int getIndex() {
        return index;
    }
}
