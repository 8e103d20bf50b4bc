/*
 * Lists venue features, each pairing a numeric index with a display title.
 */
package com.garterio.android.ui.model.venue.rating;

public enum FeatureValues {

    BreakFast(1 , "صبحانه"),
    LiveMusic(2 , "موسیقی زنده"),
    Parking(4 , "پارکینگ"),
    Smoke(8 , "سیگار"),
    Saladbar(16 , "سالادبار"),
    Hoka(32 , "قلیان"),
    Outdoor(64 , "فضای باز"),
    FreeWifi(256 , "اینترنت رایگان"),
    Sight(512 , "چشم انداز"),
    FreeDelivery(1024 , "ارسال رایگان"),
    Pos(2048 , "دستگاه کارتخوان"),
    KidPlayGround(4096 , "محل بازی کودکان");

    /**
     * Each index is a distinct power of two, so several features fit in one int without overlap;
     * Parking and Smoke together are 4 | 8 = 12.
     */
    private int index;
    private String title;

    FeatureValues(int index, String title) {
        this.index = index;
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }
}
