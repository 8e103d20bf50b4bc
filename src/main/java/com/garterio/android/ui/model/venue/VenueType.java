/*
 * Lists the venue kinds, each with a numeric index, a name string resource, and white, gray and
 * colored icon drawables. Gson maps the JSON values "1", "2", "4" and "8" to the constants through
 * SerializedName, and get maps an int index back to a constant in the same way.
 */
package com.garterio.android.ui.model.venue;

import com.garterio.R;

import com.google.gson.annotations.SerializedName;

public enum VenueType {

    @SerializedName("1")
    RESTAURANT(1, R.string.restaurant, R.drawable.ic_restaurant_white, R.drawable.ic_restaurant_gray, R.drawable.ic_restaurant_colored),
    @SerializedName("2")
    COFFEESHOP(2, R.string.cafe, R.drawable.ic_coffe_white, R.drawable.ic_coffee_gray, R.drawable.ic_coffe_colored),
    @SerializedName("4")
    CONFECTIONERY(4, R.string.pastry, R.drawable.ic_confectionary_white, R.drawable.ic_confectionary_gray, R.drawable.ic_confectionary_colored),
    @SerializedName("8")
    ICECREAMJUICE(8, R.string.ice_cream_and_juice, R.drawable.ic_ice_cream_white, R.drawable.ic_ice_cream_gray, R.drawable.ic_ice_cream_colored);

    /**
     * Indexes are distinct powers of two, and each equals its constant's serialized name.
     */
    private int index;
    /**
     * A string resource id, not the text itself; it must be resolved through a Context.
     */
    private int name;
    private int iconWhite;
    private int iconGray;
    private int iconColored;


    private VenueType(final int index, final int name, final int iconWhite
            , final int iconGray, final int iconColored) {
        this.index = index;
        this.name = name;
        this.iconWhite = iconWhite;
        this.iconGray = iconGray;
        this.iconColored = iconColored;
    }

    // returns null when no type has the given index
    public static VenueType get(final int index) {
        // Linear scan in declaration order: get(4) returns CONFECTIONERY, while get(3), the sum of
        // two indexes, matches nothing.
        for (VenueType venueType : values()) {
            if (venueType.getIndex() == index) {
                return venueType;
            }
        }
        return null;
    }

    public int getIconColored() {
        return iconColored;
    }

    public int getIconGray() {
        return iconGray;
    }

    public int getIconWhite() {
        return iconWhite;
    }

    public int getIndex() {
        return index;
    }

    public int getName() {
        return name;
    }


}
