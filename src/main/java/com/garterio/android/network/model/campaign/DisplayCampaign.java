/*
 * Query body for campaigns: city id, target page and optional coordinates.
 */
package com.garterio.android.network.model.campaign;

public class DisplayCampaign {
    public String cityId;
    public CampaignTargetPage target;
    public Double lat;
    public Double lng;
    /**
     * Starts at 2 unless the caller overwrites it.
     */
    public Integer deviceType = 2;
}
