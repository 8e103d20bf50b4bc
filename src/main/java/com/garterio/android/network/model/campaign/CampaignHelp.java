/*
 * Plain data holder of strings for a help page: description, two links, two image URLs, a page
 * colour and the button text.
 */
package com.garterio.android.network.model.campaign;

public class CampaignHelp {
    public String description;
    public String link;
    public String buttonLink;
    public String mainImageUrl;
    public String secondImageUrl;
    public String pageColor;
    public String buttonText;
}
