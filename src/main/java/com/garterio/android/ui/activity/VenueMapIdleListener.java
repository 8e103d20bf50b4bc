/*
 * Each time the map camera stops moving, this records its centre in
 * VenueMapActivity.selectedLatLng, which the activity returns when the user confirms.
 */
package com.garterio.android.ui.activity;

import com.google.android.gms.maps.GoogleMap;

class VenueMapIdleListener implements GoogleMap.OnCameraIdleListener {
    final VenueMapActivity venueActivity;
    final GoogleMap map;

    VenueMapIdleListener(VenueMapActivity venueActivity, GoogleMap map) {
        this.venueActivity = venueActivity;
        this.map = map;
    }

    @Override
    public void onCameraIdle() {
        venueActivity.selectedLatLng = map.getCameraPosition().target;
    }
}
