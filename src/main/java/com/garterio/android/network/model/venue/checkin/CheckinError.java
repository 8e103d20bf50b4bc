/*
 * Codes for check-in refusal reasons. Gson reads them from their SerializedName strings, which
 * match each constant's index.
 */
package com.garterio.android.network.model.venue.checkin;

import com.google.gson.annotations.SerializedName;

public enum CheckinError {
    @SerializedName("0") None(0),
    @SerializedName("1") ThreeHours(1),
    @SerializedName("2") TwentyHours(2),
    @SerializedName("3") ThirtyDays(3),
    @SerializedName("4") ThreeHoursWithPoint(4);

    private int index;

    CheckinError(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }


    /**
     * Scans the constants for a matching index and returns None for any unknown code, so 7 maps to
     * None.
     */
    public static CheckinError parseError(int index) {
        for (CheckinError type : CheckinError.values()) {
            if (type.getIndex() == index) {
                return type;
            }
        }
        return None;
    }
}
