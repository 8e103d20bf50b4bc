package com.garterio.android.network.model.campaign;

import e.d.c.y.c_2;

/**
 * Numbered 1 to 5; values 2 to 5 line up with CampaignLogType.
 */
public enum LogType {
    @c_2("1")
    View(1),
    @c_2("2")
    Visit(2),
    @c_2("3")
    MapVisit(3),
    @c_2("4")
    Call(4),
    @c_2("5")
    Menu(5);

    /**
     * The index equals the annotation value of each constant.
     */
    LogType(int index) {
        this.index = index;
    }

    private int index;

    public int getIndex() {
        return index;
    }
}
