/*
 * Holds whether a venue is open now, its status text and its shifts.
 */
package com.garterio.android.network.model.venue;

import java.util.List;

public class WorkingTimes {

    public boolean isOpenNow;
    public String currentStatus;

    public List<ShiftsItem> shifts;
}
