/*
 * Serializable box given by two latitude/longitude points, p1 and p2; it stores the four numbers
 * unchanged and checks nothing.
 */
package com.garterio.android.ui.model.search;

import java.io.Serializable;

public class BoundingBox implements Serializable {
    public double p1Lat;
    public double p1Lng;
    public double p2Lat;
    public double p2Lng;

    public BoundingBox(double p1Lat, double p1Lng, double p2Lat, double p2Lng) {
        this.p1Lat = p1Lat;
        this.p1Lng = p1Lng;
        this.p2Lat = p2Lat;
        this.p2Lng = p2Lng;
    }
}
