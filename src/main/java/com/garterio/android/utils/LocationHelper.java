/*
 * Wraps reactive location services behind one shared instance bound to the current activity.
 * getCurrentLocation chains a permission request, an optional location-settings check and a single
 * location update into an Observable that yields one SelectedLocation. Failures and timeouts
 * become a placeholder location, which then turns into a LocationNotFoundException or a fallback
 * to the last known location, depending on checkStateChange. A separate static method geocodes an
 * address text into coordinates, with a fixed fallback point.
 */
package com.garterio.android.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.garterio.R;
import com.garterio.android.network.model.auth.LocationNotFoundException;
import com.garterio.android.ui.model.search.SelectedLocation;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

import rx_activity_result2.RxActivityResult;

public class LocationHelper {

    private static LocationHelper instance;

    private Activity activity;
    /**
     * Built once from the application context of the first activity, so it is kept across later
     * activity swaps.
     */
    private final ReactiveLocationProvider locationProvider;
    private Location lastLocation;

    private LocationHelper(Activity activity) {
        this.activity = activity;
        locationProvider = new ReactiveLocationProvider(activity.getApplicationContext());
    }

    /**
     * Takes the first geocoder match; an empty or null address, no match or any geocoder error
     * yields the fixed fallback coordinates.
     */
    public static LatLng getLatLngFromAddress(Context context, String address) {
        LatLng latlng = null;
        if (!TextUtils.isEmpty(address)) {
            Geocoder geocoder = new Geocoder(context);
            try {
                // An empty result list makes get(0) throw, which the catch below handles like any
                // other failure.
                Address location = geocoder.getFromLocationName(address, 1).get(0);
                latlng = new LatLng(location.getLatitude(), location.getLongitude());
                return latlng;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        latlng = new LatLng(35.6891975, 51.3889736);
        return latlng;
    }

    /**
     * Every call replaces the stored activity, so permission prompts and settings dialogs use the
     * most recent caller.
     */
    public static LocationHelper getInstance(Activity activity) {
        if (instance == null)
            instance = new LocationHelper(activity);
        instance.activity = activity;
        return instance;
    }

    /**
     * Falls back to a built-in English message if the string cannot be loaded, for example when
     * release has cleared the activity reference.
     */
    private String getLocationErrorMessage() {
        String locationErrorMessage = "Could Not get Updated Location";
        try {
            locationErrorMessage = activity.getString(R.string.problem_finding_your_location);
        } catch (Exception e) {

        }
        return locationErrorMessage;
    }

    /**
     * Asks for a single update at balanced-power accuracy with a 100 ms interval.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setNumUpdates(1).setInterval(100);
        return locationRequest;
    }

    /**
     * Emits only when the permission is granted; a denial is filtered out, so no downstream step
     * runs for it.
     */
    public Observable<Boolean> requestPermission() {
        return new RxPermissions(activity).request(Manifest.permission.ACCESS_FINE_LOCATION).filter(granted -> granted);
    }

    /**
     * checkStateChange decides whether device location settings are checked, whether the wait is
     * 14 s or 1 s, and whether a missing fix is an error or falls back to the last known location.
     * If the chain completes without a value, defaultIfEmpty supplies a single UNKNOWN selection,
     * and take(1) limits every path to one value.
     */
    @SuppressLint("MissingPermission")
    public Observable<SelectedLocation> getCurrentLocation(boolean checkStateChange) {
        final LocationRequest request = createLocationRequest();
        // The value from the settings check is ignored; its arrival only triggers the location
        // request. The timeout covers the whole chain, including the permission and settings
        // dialogs, and each real fix is kept in lastLocation.
        return checkLocationSettings(checkStateChange, request).flatMap(type -> locationProvider.getUpdatedLocation(request))
                .timeout(checkStateChange ? 14000 : 1000, TimeUnit.MILLISECONDS)
                .doOnNext(l -> lastLocation = l).onErrorReturn(throwable -> {
                    throwable.printStackTrace();
                    // Any error, a timeout included, becomes a Location with an empty provider,
                    // which the next step reads as having no fix.
                    return new Location("");
                }).flatMap(location -> {
                    if (!TextUtils.isEmpty(location.getProvider())) {
                        return Observable.just(location)
                                .map(location1 -> {
                                    final SelectedLocation selectedLocation = new SelectedLocation(SelectedLocation.SearchLocationState.BY_UPDATED_LOCATION);
                                    selectedLocation.location = location1;
                                    return selectedLocation;
                                });
                    } else {
                        if (checkStateChange) {
                            // With checkStateChange the caller gets an error carrying a localized
                            // message instead of older data.
                            return Observable.error(new LocationNotFoundException(getLocationErrorMessage()));
                        } else {
                            // Without checkStateChange an older position is accepted and tagged
                            // BY_LAST_KNOWN_LOCATION so callers can tell it apart.
                            return locationProvider.getLastKnownLocation()
                                    .map(location1 -> {
                                        final SelectedLocation selectedLocation = new SelectedLocation(SelectedLocation.SearchLocationState.BY_LAST_KNOWN_LOCATION);
                                        selectedLocation.location = location1;
                                        return selectedLocation;
                                    });
                        }
                    }
                }).defaultIfEmpty(new SelectedLocation(SelectedLocation.SearchLocationState.UNKNOWN))
                .take(1);
    }

    /**
     * Drops the shared instance and its activity reference; the next getInstance call builds a
     * fresh helper.
     */
    public void release() {
        instance = null;
        activity = null;
    }

    /**
     * A null request is replaced by the default one. Emits once permission is granted and, if
     * checkStateChange is set, once the settings check has finished.
     */
    public Observable<Object> checkLocationSettings(final boolean checkStateChange, LocationRequest locationRequest) {
        final LocationRequest request = locationRequest == null ? createLocationRequest() : locationRequest;
        return requestPermission().flatMap(granted -> {
            if (checkStateChange) {
                return locationProvider.checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(request).setAlwaysShow(checkStateChange).build())
                        .flatMap(locationSettingsResult -> {
                            final Status status = locationSettingsResult.getStatus();
                            // Only the resolvable status opens the system settings dialog; other
                            // status codes continue without it.
                            if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                                // Launches the resolution dialog through the stored activity and
                                // emits its activity result, whichever choice the user makes.
                                return RxActivityResult.on(activity).startIntentSender(status.getResolution().getIntentSender(), new Intent(), 0, 0, 0);
                            } else {
                                return Observable.just("");
                            }
                        });
            } else {
                return Observable.just("");
            }
        });
    }
}
