/*
 * Data holder, all strings: a campaign's start and end dates, two text lines, a user information
 * text, an image URL and an extra link.
 */
package com.garterio.android.network.model.campaign;

public class ChekinCampaign {
    public String startDate;
    public String endDate;
    public String text1;
    public String text2;
    public String userInformationText;
    public String imageUrl;
    public String extraLink;
}
