/*
 * Body for logging a campaign action on a venue.
 */
package com.garterio.android.network.model.campaign;

public class LogCampaignBody {
    public String venueId;
    public LogType logType;
    /**
     * Starts at 2 unless the caller overwrites it.
     */
    public Integer deviceType = 2;
}
