// Stands in for Google Maps (play-services-maps), a map with no rendering: a marker's image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    // transient: Gson (VenueCard, ItemList sent as JSON extras) must not walk into the Bitmap,
    // as it never meets one in the real class
    final transient Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) { this.bitmap = bitmap; }
}
