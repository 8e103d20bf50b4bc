/*
 * Each constant carries a fixed integer returned by getIndex, running 1 through 10 and then 100
 * for PROFILE_IMAGE. Because of this, the index never equals the constant's ordinal().
 */
package com.garterio.android.network.model;

public enum UploadingType {

    Instagram(1),
    Fidiboard(2),
    NewMobileAppPromotion(3),
    VenueOriginal(4),
    VenueThumb(5),
    REVIEW(6),
    MENU(7),
    MENU_ITEM(8),
    VENUE(9),
    User(10),
    PROFILE_IMAGE(100);

    private int index;

    UploadingType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
