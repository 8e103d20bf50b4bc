/*
 * Four price classes, each holding an index, which is also its Gson name, plus title and short
 * description string ids. The long description is 0 for every constant, and the one-argument
 * constructor would leave the title and both descriptions at 0.
 */
package com.garterio.android.ui.model.search;

import com.garterio.R;

import com.google.gson.annotations.SerializedName;

public enum PriceClass {

    @SerializedName("1")
    Economical(1, R.string.price_economic, R.string.price_class_description_economic, 0),
    @SerializedName("2")
    Average(2, R.string.price_average, R.string.price_class_description_average, 0),
    @SerializedName("3")
    High(3, R.string.price_high, R.string.price_class_description_high, 0),
    @SerializedName("4")
    VeryHigh(4, R.string.price_very_high, R.string.price_class_description_very_high, 0),
    ;

    private int index;
    private int title;
    private int description;
    private int descriptionLong;

    PriceClass(int index) {
        this.index = index;
    }

    PriceClass(int index, int title, int description, int descriptionLong) {
        this.index = index;
        this.title = title;
        this.description = description;
        this.descriptionLong = descriptionLong;
    }

    public int getDescription() {
        return description;
    }

    /**
     * Returns 0 for all four constants, since each passes 0 for this value.
     */
    public int getDescriptionLong() {
        return descriptionLong;
    }

    public int getIndex() {
        return index;
    }

    public int getTitle() {
        return title;
    }
}
