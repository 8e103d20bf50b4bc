// Stands in for ReactiveLocationProvider (pl.charmas android-reactive-location2), which works over
// Google Play services' fused location provider: here the locations come from the platform's
// LocationManager (on Robolectric, a test sets them through ShadowLocationManager), and the
// location-settings check answers that the settings are satisfied.
package pl.charmas.android.reactivelocation2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import io.reactivex.Observable;

@SuppressLint("MissingPermission")
public class ReactiveLocationProvider {
    private final LocationManager locationManager;

    public ReactiveLocationProvider(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix any provider has, or nothing. */
    public Observable<Location> getLastKnownLocation() {
        return Observable.defer(() -> {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime()))
                    newest = location;
            }
            return newest == null ? Observable.<Location>empty() : Observable.just(newest);
        });
    }

    /** The platform's current fix at once if it has one, then the enabled providers' updates, up to the request's number of updates. */
    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        return Observable.<Location>create(emitter -> {
            LocationListener listener = emitter::onNext;
            emitter.setCancellable(() -> locationManager.removeUpdates(listener));
            for (String provider : locationManager.getProviders(true))
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0, listener, Looper.getMainLooper());
            getLastKnownLocation().subscribe(emitter::onNext);
        }).take(request.getNumUpdates());
    }

    public Observable<LocationSettingsResult> checkLocationSettings(LocationSettingsRequest request) {
        return Observable.just(new LocationSettingsResult(Status.RESULT_SUCCESS));
    }
}
