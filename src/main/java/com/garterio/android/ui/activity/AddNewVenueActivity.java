/*
 * Screen for proposing a new venue. The user fills four required text fields, picks a type from a
 * dialog, chooses a map point in VenueMapActivity, attaches venue and menu pictures and may add
 * details in FurtherInformationActivity. onCreate binds the views and calls setUpViews, which
 * wires every listener and starts the location lookup. Child-screen results return through
 * onActivityResult and update pickedLatLng, the picture lists and newVenue. The toolbar action
 * validates all of this, fills newVenue, submits it through VenueRepository and finishes on
 * success.
 */
package com.garterio.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.advertising.SearchManager;
import com.garterio.android.advertising.VenueRepository;
import com.garterio.android.session.ImageHelper;
import com.garterio.android.network.model.venue.NewVenue;
import com.garterio.android.ui.model.UserProfileItem;
import com.garterio.android.ui.model.venue.VenueType;
import com.garterio.android.ui.view.MainToolbar;
import com.garterio.android.ui.view.validation.MinLengthValidator;
import com.garterio.android.ui.view.widget.CalligraphyTextInputLayout;
import com.garterio.android.utils.LocationHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddNewVenueActivity extends BaseActivity {
    @BindView(R.id.main_toolbar)
    MainToolbar mainToolbar;
    @BindView(R.id.imageViewMapOverlay)
    ImageView imageViewMapOverlay;
    @BindView(R.id.textViewAddLocation)
    TextView textViewAddLocation;
    @BindView(R.id.textInputLayoutName)
    CalligraphyTextInputLayout textInputLayoutName;
    @BindView(R.id.editTextName)
    TextInputEditText editTextName;
    @BindView(R.id.textInputLayoutType)
    CalligraphyTextInputLayout textInputLayoutType;
    @BindView(R.id.editTextType)
    TextInputEditText editTextType;
    @BindView(R.id.textInputLayoutMobile)
    CalligraphyTextInputLayout textInputLayoutMobile;
    @BindView(R.id.editTextPhone)
    TextInputEditText editTextPhone;
    @BindView(R.id.textInputLayoutAddress)
    CalligraphyTextInputLayout textInputLayoutAddress;
    @BindView(R.id.editTextAddress)
    TextInputEditText editTextAddress;
    @BindView(R.id.relativeLayoutMenuPicture)
    RelativeLayout relativeLayoutMenuPicture;
    @BindView(R.id.relativeLayoutLocationPicture)
    RelativeLayout relativeLayoutLocationPicture;
    @BindView(R.id.relativeLayoutFurtherInformation)
    RelativeLayout relativeLayoutFurtherInformation;
    @BindView(R.id.textViewNumberOfMenuPictures)
    TextView textViewNumberOfMenuPictures;
    @BindView(R.id.textViewVenuePhoto)
    TextView textViewVenuePhoto;
    @BindView(R.id.textViewNumberOfLocationPictures)
    TextView textViewNumberOfLocationPictures;
    @BindView(R.id.onMapClick)
    FrameLayout onMapClick;
    /**
     * Starts as an empty item and is replaced when loadUserProfile's request completes.
     */
    UserProfileItem userProfile = new UserProfileItem();
    /**
     * The object sent on submit. A request-12 result may replace it entirely, and the submit
     * handler then overwrites its name, types, phone, address and coordinates.
     */
    NewVenue newVenue = new NewVenue();
    /**
     * Position derived from requestCurrentLocation; it is the map's starting point and the
     * fallback when no point was picked.
     */
    private LatLng currentLatLng;
    /**
     * Assigned only by the type picker dialog; the submit handler reads its index.
     */
    private VenueType selectedType;
    private List<Uri> menuPictures;
    private List<Uri> locationPictures;
    /**
     * Set from VenueMapActivity's result (request 3) in the same step that sets hasPickedLocation,
     * which submitting requires.
     */
    private LatLng pickedLatLng;
    private boolean hasPickedLocation = false;

    /**
     * The four layouts whose validators run on submit, in the order name, type, mobile, address.
     */
    private ArrayList<CalligraphyTextInputLayout> requiredInputLayouts;
    private UserManager userSession;

    /**
     * Builds a plain intent for this screen with no extras.
     */
    public static Intent createIntent(Activity context) {
        return new Intent(context, AddNewVenueActivity.class);
    }

    /**
     * Asks SearchManager for a location status and, when the status has a city but no location,
     * fills one in from the geocoded city slug. It then shows the map for the three states that
     * carry coordinates. Other states are ignored, and an error shows a toast.
     */
    private void requestCurrentLocation() {
        SearchManager.getInstance().resolveLocation(this, false).map(searchStatus -> {
            if (searchStatus.city != null) {
                LatLng latLng = LocationHelper.getLatLngFromAddress(this, searchStatus.city.slug);
                // This only fills a gap: an existing device location is never replaced, and a
                // failed geocode (null) leaves the location null.
                if (latLng != null && searchStatus.location == null) {
                    searchStatus.location = new Location("");
                    searchStatus.location.setLatitude(latLng.latitude);
                    searchStatus.location.setLongitude(latLng.longitude);
                }
            }
            return searchStatus;
        }).compose(bindToLifecycle()).subscribe(searchStatus -> {
            // Only these three states set currentLatLng and draw the map; any other state leaves
            // both untouched.
            switch (searchStatus.state) {
                case BY_CITY:
                case BY_UPDATED_LOCATION:
                case BY_LAST_KNOWN_LOCATION:
                    double latitude = searchStatus.location.getLatitude();
                    double longitude = searchStatus.location.getLongitude();
                    try {
                        currentLatLng = new LatLng(searchStatus.location.getLatitude(), searchStatus.location.getLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showLocationMap(currentLatLng);
                    break;

            }
        }, throwable -> {
            Toast.makeText(AddNewVenueActivity.this, R.string.problem_finding_your_location, Toast.LENGTH_SHORT).show();
            throwable.printStackTrace();
        });
    }

    /**
     * Requests the profile on the io scheduler and assigns it on the main thread when the request
     * completes; errors go to handleError.
     */
    private void loadUserProfile() {
        userSession.getUserProfile(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(userProfileItem -> userProfile = userProfileItem, this::handleError);
    }

    /**
     * Runs every required layout's validators and returns true when at least one failed, so true
     * means "has errors". More than two failures show one generic alert, and one or two show their
     * own messages joined by newlines. For example, an empty name and type (2 failures) list both
     * messages, while a third empty field replaces them with the generic prompt.
     */
    private Boolean validateRequiredFields() {
        int invalids = 0;
        StringBuilder errorsBuilder = new StringBuilder();
        for (CalligraphyTextInputLayout input : requiredInputLayouts) {
            String error = input.validate();
            // An empty or null string from validate counts as a pass and adds nothing to the
            // message.
            if (!TextUtils.isEmpty(error)) {
                invalids++;
                errorsBuilder.append(error).append("\n");
            }
        }
        if (invalids > 2) {
            showAlertDialog("", getString(R.string.please_enter_all_fields));
        } else if (invalids > 0 && invalids <= 2)
            showAlertDialog(getString(R.string.check_these_fields), errorsBuilder.toString().trim());

        return invalids > 0;
    }

    /**
     * Must run after ButterKnife.bind, because it dereferences the bound views. It creates the
     * picture lists and user session before anything uses them, starts the profile and location
     * lookups, registers validators and hints, and wires all click handlers.
     */
    private void setUpViews() {
        locationPictures = new ArrayList<>();
        menuPictures = new ArrayList<>();
        userSession = UserManager.getInstance();
        String city = "";
        // The profile is loaded only for logged-in users; otherwise city stays empty.
        if (UserManager.isLoggedIn()) {
            loadUserProfile();
            city = userProfile.userCityName;
        }
        requestCurrentLocation();
        requiredInputLayouts = new ArrayList<>();
        requiredInputLayouts.add(textInputLayoutName);
        requiredInputLayouts.add(textInputLayoutType);
        requiredInputLayouts.add(textInputLayoutMobile);
        requiredInputLayouts.add(textInputLayoutAddress);
        ArrayList requiredEditTextList = new ArrayList();
        // Each required layout gets a MinLengthValidator, with arguments 2, 2, 5 and 4 for name,
        // type, phone and address, plus its own error resource.
        textInputLayoutName.addValidator(new MinLengthValidator(2), R.string.please_enter_venue_name);
        textInputLayoutType.addValidator(new MinLengthValidator(2), R.string.please_enter_your_type);
        textInputLayoutMobile.addValidator(new MinLengthValidator(5), R.string.please_enter_your_number);
        textInputLayoutAddress.addValidator(new MinLengthValidator(4), R.string.please_enter_venue_address);
        // Hints go through Html.fromHtml, so any markup in these string resources is rendered
        // instead of shown literally.
        editTextName.setHint(Html.fromHtml(getString(R.string.venue_name_star)));
        editTextType.setHint(Html.fromHtml(getString(R.string.venue_type_star)));
        editTextPhone.setHint(Html.fromHtml(getString(R.string.phone_star)));
        editTextAddress.setHint(Html.fromHtml(getString(R.string.address_star)));
        textViewVenuePhoto.setText(Html.fromHtml(getString(R.string.venue_photo_star)));
        // Clicks on either the type layout or its edit text open the picker, and the merged
        // subscription ends with the lifecycle.
        com.jakewharton.rxbinding3.view.RxView.clicks(textInputLayoutType)
                .mergeWith(com.jakewharton.rxbinding3.view.RxView.clicks(editTextType))
                .compose(bindToLifecycle())
                .subscribe(aVoid -> showVenueTypePicker());

        // Each picker callback appends one Uri and refreshes the counters; menu pictures can also
        // arrive in onActivityResult under request code 1.
        relativeLayoutMenuPicture.setOnClickListener(v -> {
            ImageHelper.showPickerDialog(this, 15, 1, willSaveUri -> {
                menuPictures.add(willSaveUri);
                updatePictureCounts();
            });
        });
        // Same as the menu picker, but for location pictures; these can also arrive in
        // onActivityResult under request code 2.
        relativeLayoutLocationPicture.setOnClickListener(v -> {
            ImageHelper.showPickerDialog(this, 15, 2, willSaveUri -> {
                locationPictures.add(willSaveUri);
                updatePictureCounts();
            });
        });
        // Hands the current newVenue to FurtherInformationActivity; the edited version comes back
        // as JSON under request code 12.
        relativeLayoutFurtherInformation.setOnClickListener(v -> startActivityForResult(FurtherInformationActivity.createIntent(this, newVenue), 12));
        // Checks run in this order: field validation, then a picked map location, then at least
        // one location picture. Only then is newVenue filled and sent, and menu pictures stay
        // optional.
        mainToolbar.getActionButton().setOnClickListener(v -> {
            boolean hasError = validateRequiredFields();
            if (!hasError) {
                if (!hasPickedLocation) {
                    showAlertDialog("", getString(R.string.select_location_on_map));
                } else if (locationPictures.size() == 0) {
                    showAlertDialog("", getString(R.string.please_enter_venue_photo));
                } else {
                    newVenue.name = editTextName.getText().toString();
                    newVenue.types = new ArrayList<>();
                    // selectedType is assigned only in the type picker, so this step needs a type
                    // chosen there.
                    newVenue.types.add(selectedType.getIndex());
                    newVenue.phone = editTextPhone.getText().toString();
                    newVenue.address = editTextAddress.getText().toString();
                    LatLng venueLatLng = pickedLatLng != null ? pickedLatLng : currentLatLng;
                    newVenue.longitude = venueLatLng.longitude;
                    newVenue.latitude = venueLatLng.latitude;
                    // showLoading(false) is called in the success branch; errors are passed to
                    // handleError.
                    showLoading(true);
                    VenueRepository.attachActivity(this).addVenue(this, newVenue, locationPictures, menuPictures).compose(bindToLifecycle()).subscribe(newVenueResponse -> {
                        showLoading(false);
                        showMessage(getString(R.string.new_venue_added_successfully));
                        finish();
                    }, this::handleError);
                }
            }
        });
        mainToolbar.getBackButton().setOnClickListener(v -> onBackPressed());
        // Opens VenueMapActivity centred on the last picked point, or on the current location
        // before any pick; the result returns as request 3.
        onMapClick.setOnClickListener(v -> {
            if (pickedLatLng == null)
                startActivityForResult(VenueMapActivity.createIntent(this, this.currentLatLng), 3);
            else
                startActivityForResult(VenueMapActivity.createIntent(this, pickedLatLng), 3);
        });
    }

    /**
     * Draws a fixed preview with zoom and scroll gestures disabled: it clears the map, places one
     * marker at the given point and moves the camera to zoom 14.5 without animation. If neither
     * fine nor coarse location permission is granted, it requests both with code 1 and draws
     * nothing, and onRequestPermissionsResult redraws later.
     */
    private void showLocationMap(LatLng currentLatLng) {
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(googleMap -> {
            // Either permission is enough to go on; the request is made only when both are
            // missing.
            if (ContextCompat.checkSelfPermission(AddNewVenueActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(AddNewVenueActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                return;
            }
            // Clearing first keeps a single marker when the method runs again after a new pick.
            googleMap.clear();
            googleMap.getUiSettings().setZoomGesturesEnabled(false);
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            final CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(currentLatLng)
                    .zoom(14.5f)
                    .bearing(0)
                    .tilt(0)
                    .build();
            final MarkerOptions marker = new MarkerOptions();
            marker.position(currentLatLng);
            // Returning true consumes marker taps, so the map's default marker behaviour does not
            // run.
            googleMap.setOnMarkerClickListener(marker1 -> true);
            final Marker m = googleMap.addMarker(marker);
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // Registers the same handler as setUpViews again, so taps still open VenueMapActivity
            // once the map is shown.
            onMapClick.setOnClickListener(v -> {
                if (pickedLatLng == null)
                    startActivityForResult(VenueMapActivity.createIntent(this, this.currentLatLng), 3);
                else
                    startActivityForResult(VenueMapActivity.createIntent(this, pickedLatLng), 3);
            });
        });
    }

    private void showVenueTypePicker() {
        // The dialog index is mapped back through VenueType.values(), so these four labels must
        // follow the enum's declared order.
        String[] venueTypes = new String[]{getResources().getString(VenueType.RESTAURANT.getName()),
                getResources().getString(VenueType.COFFEESHOP.getName()),
                getResources().getString(VenueType.CONFECTIONERY.getName()),
                getResources().getString(VenueType.ICECREAMJUICE.getName())};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(venueTypes, (dialogInterface, i) -> {
            selectedType = VenueType.values()[i];
            // getName is used as a string resource id above, so setText resolves it to the label
            // text.
            editTextType.setText(selectedType.getName());
        });
        builder.create().show();
    }

    /**
     * An empty list shows a blank label instead of 0; three location pictures show "3".
     */
    private void updatePictureCounts() {
        textViewNumberOfLocationPictures.setText(locationPictures.size() == 0 ? "" : locationPictures.size() + "");
        textViewNumberOfMenuPictures.setText(menuPictures.size() == 0 ? "" : menuPictures.size() + "");
    }

    /**
     * Ignores any result that is not RESULT_OK. Request codes: 1 menu pictures and 2 location
     * pictures (read with Matisse), 3 a picked map point under "lat_lng", 12 venue details as JSON
     * under "venue_details".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 || requestCode == 2) {
                List<Uri> uris = Matisse.obtainResult(data);
                if (requestCode == 1) {
                    this.menuPictures.addAll(uris);
                }
                if (requestCode == 2) {
                    this.locationPictures.addAll(uris);
                }
                updatePictureCounts();
            }
            if (requestCode == 3) {
                // Hides the overlay prompt and label, then redraws the preview at the picked
                // point.
                hasPickedLocation = true;
                imageViewMapOverlay.setVisibility(View.GONE);
                textViewAddLocation.setVisibility(View.GONE);
                Bundle extras = data.getExtras();
                pickedLatLng = extras.getParcelable("lat_lng");
                showLocationMap(pickedLatLng);
            }
            if (requestCode == 12) {
                String venueDetails = data.getStringExtra("venue_details");
                // An empty or missing extra keeps the existing newVenue; otherwise the parsed
                // object replaces it wholesale.
                if (!TextUtils.isEmpty(venueDetails)) {
                    Gson gson = new Gson();
                    newVenue = gson.fromJson(venueDetails, NewVenue.class);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from showLocationMap's request; the first granted result redraws the map at
        // the picked point, or at the current location before any pick.
        if (requestCode == 1) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    showLocationMap(pickedLatLng != null ? pickedLatLng : currentLatLng);
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView and ButterKnife.bind must come before setUpViews, which uses the bound
        // views.
        setContentView(R.layout.activity_new_venue);
        ButterKnife.bind(this);
        trackScreen(getString(R.string.add_new_venue));
        retryEnabled = false;
        setUpViews();
    }
}
