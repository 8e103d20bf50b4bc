package com.garterio.android.network.model.campaign;

import e.d.c.y.c_2;

/**
 * Annotation value and index are the same number for each constant.
 */
public enum CampaignTargetPage {
    @c_2("1")
    suggestions(1),
    @c_2("2")
    searchResult(2);

    CampaignTargetPage(int index) {
        this.index = index;
    }

    private int index;

    public int getIndex() {
        return index;
    }
}
