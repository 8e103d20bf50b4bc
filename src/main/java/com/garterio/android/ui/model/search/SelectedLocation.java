/*
 * A search location that may carry a City, an Android Location and a BoundingBox, tagged with a
 * SearchLocationState; callers set the fields directly.
 */
package com.garterio.android.ui.model.search;

import android.location.Location;

import com.garterio.android.ui.model.base.BaseUIModel;

public class SelectedLocation extends BaseUIModel {
    public City city;
    public Location location;
    public BoundingBox boundingBox;
    public SearchLocationState state = SearchLocationState.UNKNOWN;


    /**
     * The given state always replaces the UNKNOWN default.
     */
    public SelectedLocation(SearchLocationState state) {
        this.state = state;
    }


    public enum SearchLocationState {
        BY_CITY,
        BY_UPDATED_LOCATION,
        BY_LAST_KNOWN_LOCATION,
        SEARCH_THIS_AREA,
        UNKNOWN

    }

    public void setBoundingBox(double p1Lat, double p1Lng, double p2Lat, double p2Lng) {
        boundingBox = new BoundingBox(p1Lat, p1Lng, p2Lat, p2Lng);
    }


}
