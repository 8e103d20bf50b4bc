/*
 * One promotion: its provider, title, description, days remaining and image URL.
 */
package com.garterio.android.network.model.club;

public class ClubPromotionsResponse {
    public ClubProvider provider;
    public String title;
    public String description;
    public int daysRemained;
    public String imageUrl;
}
