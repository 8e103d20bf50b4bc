/*
 * Provider category with an id, name, image and the number of providers in it.
 */
package com.garterio.android.network.model.club;

public class ClubProviderCategory {
    public String categoryId;
    public String name;
    public String image;
    public int providerCount;
}
