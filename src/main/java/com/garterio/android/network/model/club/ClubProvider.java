/*
 * Provider record with provider and venue ids, name, logo, featured flag, address, coordinates,
 * discount percent and info, website and information text.
 */
package com.garterio.android.network.model.club;

public class ClubProvider {
    public String providerId;
    public String venueId;
    public String name;
    public String logoImage;
    public boolean isFeatured;
    public String address;
    /**
     * Primitive doubles, so missing coordinates read as 0.0 rather than null.
     */
    public double longitude;
    public double latitude;
    public int discountPercent;
    public String discountInfo;
    public String websiteUrl;
    public String information;
}
