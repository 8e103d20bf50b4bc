/*
 * Banner ad data: title, image, section and position, slug, target URL, flags that mark list,
 * store, check-in campaign and campaign help ads, and related creator, banner and list ids.
 */
package com.garterio.android.network.model.home;

public class Advertisement {
    public String title;
    public String bannerImageUrl;
    public int section;
    public int position;
    public String slug;
    public String targetUrl;
    public boolean isListAd;
    public boolean isStoreAd;
    public boolean isCheckinCampain;
    public boolean isCheckinCampainHelp;
    public String listCreatorId;
    public String bannerId;
    public String listId;
}
