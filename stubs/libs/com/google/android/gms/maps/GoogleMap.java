// Stands in for Google Maps (play-services-maps), a map with no rendering: it keeps its markers,
// camera, padding and listeners; a camera move takes effect at once and its listeners are called on
// the main looper, as the real map does when the move ends.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final SupportMapFragment fragment;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    final int[] padding = new int[4];
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    int width() {
        View view = fragment.getView();
        return view == null ? 0 : view.getWidth();
    }

    int height() {
        View view = fragment.getView();
        return view == null ? 0 : view.getHeight();
    }

    float density() {
        return fragment.getResources().getDisplayMetrics().density;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        for (Marker marker : markers)
            marker.remove();
        markers.clear();
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public CameraPosition getCameraPosition() { return camera; }

    public Projection getProjection() { return new Projection(camera, width(), height(), padding, density()); }

    public void moveCamera(CameraUpdate update) { move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION); }

    public void animateCamera(CameraUpdate update) { move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION); }

    private void move(CameraUpdate update, int reason) {
        camera = update.move.on(this);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cameraMoveStartedListener != null)
                cameraMoveStartedListener.onCameraMoveStarted(reason);
            if (cameraIdleListener != null)
                cameraIdleListener.onCameraIdle();
        });
    }

    /**
     * Only stores the flag; the library's map throws SecurityException when no location permission
     * is granted, which this stub never checks.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { cameraMoveStartedListener = listener; }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }

    /** Not in the real API: the markers now on the map (for tests). */
    public List<Marker> getMarkers() { return new ArrayList<>(markers); }

    /** Not in the real API: a user's tap on a marker; unless the listener consumes it, the camera centres on it. */
    public void clickMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker))
            animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    /** Not in the real API: a user's drag or pinch that moves the camera (ignored when scroll gestures are off). */
    public void moveCameraByGesture(CameraUpdate update) {
        if (uiSettings.scrollGestures)
            move(update, OnCameraMoveStartedListener.REASON_GESTURE);
    }
}
