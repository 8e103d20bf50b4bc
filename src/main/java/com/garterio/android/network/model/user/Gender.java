/*
 * Maps gender codes from JSON to constants that each carry an index, a display label and a
 * placeholder profile drawable. Gson reads the SerializedName code, and parse turns a label back
 * into a constant.
 */
package com.garterio.android.network.model.user;

import com.garterio.R;

import com.google.gson.annotations.SerializedName;

public enum Gender {

    @SerializedName("1") MALE(1, "مرد", R.drawable.ic_place_holder_male_profile_png),
    @SerializedName("2") FEMALE(2, "زن", R.drawable.ic_place_holder_female_profile_png),
    @SerializedName("0") NOT_SPECIFIED(0, "تمایلی ندارم بگم", R.drawable.ic_place_holder_general_profile_png);

    private int index;
    private String name;
    private int iconPlaceHolder;

    Gender(int index, String name, int drawable) {
        this.index = index;
        this.name = name;
        this.iconPlaceHolder = drawable;
    }

    public int getIconPlaceHolder() {
        return iconPlaceHolder;
    }

    public int getIndex () {
        return index;
    }

    /**
     * Returns the display label, not the constant name that Enum.name() gives.
     */
    public String getName () {
        return name;
    }



    /**
     * Compares the trimmed text with each label and returns NOT_SPECIFIED when none matches; a
     * null input throws NullPointerException.
     */
    public static Gender parse(String genderName) {
        for (Gender gender : Gender.values()) {
            if (gender.getName().equals(genderName.trim())) {
                return gender;
            }
        }
        return Gender.NOT_SPECIFIED;
    }

}
