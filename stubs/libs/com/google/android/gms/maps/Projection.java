// Stands in for Google Maps (play-services-maps), a map with no rendering: turns screen points into
// places and back (Web Mercator, 256 dp tiles) for the camera and map size of the moment it was taken.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Ignores the camera's tilt and bearing, unlike Google Maps, whose projection follows a tilted or
 * rotated camera; here the view is always flat and north-up.
 */
public final class Projection {
    private final double worldSize, centerX, centerY, screenCenterX, screenCenterY;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.width = width;
        this.height = height;
        worldSize = density * Math.pow(2, camera.zoom);
        centerX = x(camera.target.longitude) * worldSize;
        centerY = y(camera.target.latitude) * worldSize;
        screenCenterX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        screenCenterY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
    }

    /** Position on the world at zoom 0, in dp (0 to 256). */
    static double x(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }

    static double lng(double x) {
        return x / 256 * 360 - 180;
    }

    static double lat(double y) {
        return 90 - Math.toDegrees(2 * Math.atan(Math.exp((y / 256 - 0.5) * 2 * Math.PI)));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(lat((centerY + point.y - screenCenterY) / worldSize), lng((centerX + point.x - screenCenterX) / worldSize));
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(x(location.longitude) * worldSize - centerX + screenCenterX),
                (int) Math.round(y(location.latitude) * worldSize - centerY + screenCenterY));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height)), nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0)), farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
