/*
 * Maps club level codes from JSON to constants that each carry an index, a display label and an
 * icon drawable. Gson picks the constant by its SerializedName string, while parse matches the
 * display label instead.
 */
package com.garterio.android.network.model.user;

import com.garterio.R;

import com.google.gson.annotations.SerializedName;

public enum ClubLevel {

    @SerializedName("1") GOLD(1, "طلایی", R.drawable.ic_coin_gold),
    @SerializedName("2") SILVER(2, "نقره ای", R.drawable.ic_coin_silver),
    @SerializedName("3") BRONZE(3, "برنزی", R.drawable.ic_coin_bronze),
    @SerializedName("0") UNKNOWN(-1, "", 0);

    private int index;
    private String level;
    private int iconPlaceHolder;

    ClubLevel(int index, String level, int drawable) {
        this.index = index;
        this.level = level;
        this.iconPlaceHolder = drawable;
    }

    /**
     * Compares the trimmed input with each constant's label in declaration order and returns
     * UNKNOWN when none matches; a null input throws NullPointerException from trim.
     */
    public static ClubLevel parse(String input) {
        for (ClubLevel item : ClubLevel.values()) {
            if (item.getLevel().equals(input.trim())) {
                return item;
            }
        }
        return UNKNOWN;
    }

    public int getIconPlaceHolder() {
        return iconPlaceHolder;
    }

    public int getIndex () {
        return index;
    }

    public String getLevel () {
        return level;
    }
}
