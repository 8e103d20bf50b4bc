/*
 * Holds a venue's full detail: address, location, images, video, phones, links, rating data,
 * working times, check-in offer, promotion, styles, facilities and types.
 */
package com.garterio.android.network.model.venue;

import com.garterio.android.network.model.venue.checkin.CheckInOffer;

import java.util.List;

public class VenueDetail {

    public String address;
    public String description;
    public String onlineDeliverLogo;
    public List<Style> styles;
    public double longitude;
    public List<String> imageUrls;
    public boolean addToListButtonIsOn;
    public String adReportageLink;
    public double latitude;
    public String cityName;
    public String webUrl;
    public List<String> facilities;
    /**
     * Promotion data appears both as the Promotion object below and as flat title, image and date
     * strings, and the two are independent fields.
     */
    public String promotionTitle;
    public String staticMapImage;
    public String videoImageUrl;
    public int deliveryType;
    public String name;
    public CheckInOffer checkInOffer;
    public int ratingCount;
    public String venueId;
    public boolean isOpen;
    public List<String> phones;
    public String promotionImage;
    public String videoUrl;
    /**
     * The overall rating is a double, while the current user's own rating is a float.
     */
    public double rating;
    public WorkingTimes workingTimes;
    public float currentUserRating;
    public int priceClass;
    public int garterioClubDiscount;
    public String promotionStartDate;
    public String photoId;
    public Promotion promotion;
    public String promotionEndDate;
    public List<TypesItem> types;
    public String areaCode;
    public String reyhoonUrl;
}
