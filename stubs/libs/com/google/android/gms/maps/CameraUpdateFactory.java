// Stands in for Google Maps (play-services-maps), a map with no rendering: makes camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    /**
     * In this stub the factory works before any map exists, unlike the real one, which throws
     * until the Maps SDK has been initialized.
     */
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(map -> new CameraPosition(target, map.camera.zoom, map.camera.tilt, map.camera.bearing));
    }

    /** The highest zoom (2 to 21) that shows the bounds inside the padded map; throws, like the real one, before layout. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            int width = map.width() - map.padding[0] - map.padding[2] - 2 * padding;
            int height = map.height() - map.padding[1] - map.padding[3] - 2 * padding;
            if (map.width() == 0 || map.height() == 0)
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
            if (width <= 0 || height <= 0)
                throw new IllegalStateException("View size is too small after padding is applied.");
            double x1 = Projection.x(bounds.southwest.longitude), x2 = Projection.x(bounds.northeast.longitude);
            double y1 = Projection.y(bounds.northeast.latitude), y2 = Projection.y(bounds.southwest.latitude);
            double scale = Math.min(width / Math.max(x2 - x1, 1e-9), height / Math.max(y2 - y1, 1e-9)) / map.density();
            float zoom = (float) Math.max(2, Math.min(21, Math.log(scale) / Math.log(2)));
            LatLng center = new LatLng(Projection.lat((y1 + y2) / 2), Projection.lng((x1 + x2) / 2));
            return new CameraPosition(center, zoom, 0, 0);
        });
    }
}
