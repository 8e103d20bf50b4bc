// Stands in for Google Maps (play-services-maps), a map with no rendering.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
