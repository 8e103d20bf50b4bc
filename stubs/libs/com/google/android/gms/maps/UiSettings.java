// Stands in for Google Maps (play-services-maps), a map with no rendering: which gestures the map takes.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean zoomGestures = true, scrollGestures = true;

    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
    public boolean isZoomGesturesEnabled() { return zoomGestures; }
    public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }
    public boolean isScrollGesturesEnabled() { return scrollGestures; }
}
