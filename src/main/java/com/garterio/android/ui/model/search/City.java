/*
 * Serializable city with a name, id, slug and LatLng position; the constructor takes location
 * second, before cityId and slug.
 */
package com.garterio.android.ui.model.search;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class City implements Serializable {
    public String name;
    public String cityId;
    public String slug;
    public LatLng location;

    public City(String name, LatLng location, String cityId,String slug) {
        this.name = name;
        this.location = location;
        this.cityId = cityId;
        this.slug = slug;
    }

}
