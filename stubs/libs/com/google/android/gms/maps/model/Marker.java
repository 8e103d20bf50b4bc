// Stands in for Google Maps (play-services-maps), a map with no rendering: a marker the map keeps.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class Marker {
    private LatLng position;
    private String title, snippet;
    // transient: the app serialises models holding a Marker with Gson (ItemList -> VenueCard), which
    // the real Marker allows; Gson must not reach into the Bitmap behind the icon
    private transient BitmapDescriptor icon;
    private float zIndex;
    private boolean removed;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public void remove() { removed = true; }

    /** Not in the real API: the image the marker would draw (for tests). */
    public Bitmap getIconBitmap() { return icon == null ? null : icon.bitmap; }

    /** Not in the real API: false once removed (by remove() or the map's clear()). */
    public boolean isOnMap() { return !removed; }
}
