package com.garterio.android.network.model.campaign;

import e.d.c.y.c_2;

/**
 * Each annotation value equals the constant's index, so the two numberings stay aligned.
 */
public enum CampaignLogType {
    @c_2("2")
    viewVenue(2),
    @c_2("3")
    viewMap(3),
    @c_2("4")
    makePhoneCall(4),
    @c_2("5")
    viewMenu(5);

    /**
     * The index is fixed per constant and does not follow declaration order.
     */
    CampaignLogType(int index) {
        this.index = index;
    }

    private int index;

    public int getIndex() {
        return index;
    }
}
