/*
 * Meal times, each holding an index, a string resource id for its name and a colored icon
 * drawable. Gson reads and writes each constant as its index in string form. The indexes are
 * distinct powers of two and are not in declaration order, so ordinal and index differ.
 */
package com.garterio.android.ui.model.search;

import com.garterio.R;

import com.google.gson.annotations.SerializedName;

public enum  Meal {

    @SerializedName("8")
    BREAKFAST(8,R.string.breakfast, R.drawable.ic_breakfast_colored),
    @SerializedName("2")
    LUNCH(2, R.string.lunch, R.drawable.ic_lunch_colored),
    @SerializedName("4")
    DINNER(4, R.string.dinner, R.drawable.ic_dinner_colored),
    @SerializedName("1")
    SNACK(1, R.string.snack, R.drawable.ic_snack_colored),
    ;

    private int index;
    private int name;
    private int iconColored;

    Meal(int index, int name, int iconColored) {
        this.index = index;
        this.name = name;
        this.iconColored = iconColored;
    }

    public int getIconColored() {
        return iconColored;
    }

    public int getIndex() {
        return index;
    }

    public int getName() {
        return name;
    }
}
