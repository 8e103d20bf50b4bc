/*
 * Shows a map centred on a venue and lets the user pan it to choose a point, which is then
 * returned to the caller. The caller passes the venue through createIntent; onCreate reads it,
 * binds views, and wires the map and toolbar. Each time the camera stops, VenueMapIdleListener
 * writes the map centre into selectedLatLng. The toolbar action button sends that value back as
 * the result and finishes.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;
import com.garterio.android.ui.view.MainToolbar;
import com.garterio.android.utils.LocationHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class VenueMapActivity extends BaseActivity {
  /**
   * The starting point read from the intent; it stays null when the intent carries no extras.
   */
  private LatLng venueLatLng;
  /**
   * Package-visible so VenueMapIdleListener can write it. It stays null until the camera has come
   * to rest once, so confirming before that returns a null "lat_lng".
   */
  LatLng selectedLatLng;
  @BindView(R.id.imageViewLocation)  ImageView imageViewLocation;
  @BindView(R.id.main_toolbar) MainToolbar mainToolbar;

  /**
   * The extra key "get_lat_lng" must match the one onCreate reads.
   */
  public static Intent createIntent(Activity activity, LatLng latLng) {
    Intent intent = new Intent(activity, VenueMapActivity.class);
    intent.putExtra("get_lat_lng", latLng);
    return intent;
  }

  private void setupToolbarActions() {
    // Confirming replies with RESULT_OK and the latest camera centre under "lat_lng"; back leaves
    // without setting a result here.
    mainToolbar.getActionButton().setOnClickListener(view -> {
      Intent data = new Intent();
      data.putExtra("lat_lng", selectedLatLng);
      setResult(RESULT_OK, data);
      finish();
    });

    mainToolbar.getBackButton().setOnClickListener(view -> onBackPressed());
  }

  private void setupMap() {

    // The cast assumes the layout's map id holds a SupportMapFragment.
    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

    mapFragment.getMapAsync(googleMap -> {
      // Without fine or coarse location the permissions are requested. The map is centred on the
      // venue either way; the own-location layer shows only once location is granted.
      if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
          androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this,
            new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION },
            1);
      }
      // Clears any markers or overlays before the camera is re-centred.
      googleMap.clear();

      // North-up and flat at zoom 14.5, centred on the venue.
      googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
          new CameraPosition.Builder()
              .target(venueLatLng)
              .zoom(14.5f)
              .bearing(0)
              .tilt(0)
              .build()));

      // The own-location layer is enabled only when the location settings check emits a location;
      // errors are printed and the map stays without it. The subscription is bound to the activity
      // lifecycle through bindToLifecycle.
      LocationHelper.getInstance(this)
          .checkLocationSettings(true, null)
          .compose(bindToLifecycle())
          .subscribe(location -> googleMap.setMyLocationEnabled(true), Throwable::printStackTrace);

      // Installed after the first camera animation is requested, so the idle event ending that
      // animation seeds selectedLatLng with the venue position.
      googleMap.setOnCameraIdleListener(new VenueMapIdleListener(this, googleMap));
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_venue_map);
    // Binding must come before setupToolbarActions, which dereferences the bound mainToolbar.
    ButterKnife.bind(this);
    if (getIntent().getExtras() != null)
      venueLatLng = getIntent().getExtras().getParcelable("get_lat_lng");
    setupMap();
    setupToolbarActions();
  }


}
