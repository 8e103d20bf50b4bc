// Stands in for Google Maps (play-services-maps), a map with no rendering: a camera move, worked out
// against the map it is applied to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition on(GoogleMap map);
    }

    final Move move;

    CameraUpdate(Move move) { this.move = move; }
}
