package com.garterio.android.ui.model.home;

/**
 * This class holds the possible banner sections and their numeric values.
 */

public enum BannerSections {

    /**
     * 1<<29 is 536870912, which still fits in a positive int.
     */
    NewAndroidHomePageAd(1<<29),
    NewAndroidHomePageAdNew(1<<6),
    NewMobileSearchOffers(1<<30);

    private int section;

    BannerSections(int section) {
        this.section = section;
    }
    public int getValue()
    {
        return section;
    }

}
