/*
 * Public-field product record; the price is an integer count of points, and the validity dates
 * stay unparsed strings.
 */
package com.garterio.android.network.model;

public class Product {
    public String id;
    public String description;
    public int priceInPoints;
    public String imageUrl;
    public int quantity;
    public String validityStartDate;
    public String validityEndDate;
    public String title;
}
