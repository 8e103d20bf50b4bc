// Stands in for Google Maps (play-services-maps), a map with no rendering: a marker's image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final transient Bitmap bitmap; // transient: the app copies venue cards (which hold markers) with Gson

    BitmapDescriptor(Bitmap bitmap) { this.bitmap = bitmap; }
}
