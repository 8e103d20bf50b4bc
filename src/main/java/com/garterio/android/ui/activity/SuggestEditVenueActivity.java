/*
 * Lets a user suggest corrections to an existing venue. The venue arrives as JSON in the intent,
 * and its name, address, phone and location pre-fill the form and an EditVenue. The location is
 * shown on a static map preview, and a new one can be picked in VenueMapActivity. Menu pictures,
 * styles and facilities come back from other screens through onActivityResult and accumulate in
 * editVenue and the picture lists. Styles and facilities are handed to their dialogs through
 * SearchManager's applied filter, which finish resets. The toolbar action copies the form into
 * editVenue and submits it through VenueRepository.
 */
package com.garterio.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.advertising.SearchManager;
import com.garterio.android.advertising.VenueRepository;
import com.garterio.android.session.ImageHelper;
import com.garterio.android.network.model.venue.EditVenue;
import com.garterio.android.ui.activity.dialog.AskForFacilitiesFilterDialog;
import com.garterio.android.ui.activity.dialog.AskForStylesFilterDialog;
import com.garterio.android.ui.model.search.City;
import com.garterio.android.ui.model.venue.Venue;
import com.garterio.android.ui.view.MainToolbar;
import com.garterio.android.ui.view.validation.MinLengthValidator;
import com.garterio.android.ui.view.widget.CalligraphyTextInputLayout;
import com.garterio.android.utils.LocationHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputEditText;

import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class SuggestEditVenueActivity extends BaseActivity {


    @BindView(R.id.editTextAddress)
    TextInputEditText editTextAddress;
    @BindView(R.id.editTextDescriptions)
    EditText editTextDescriptions;
    @BindView(R.id.editTextName)
    TextInputEditText editTextName;
    @BindView(R.id.editTextPhone)
    TextInputEditText editTextPhone;
    @BindView(R.id.facilitiesContainer)
    RelativeLayout facilitiesContainer;
    @BindView(R.id.facilitiesDescriptionTextView)
    TextView facilitiesDescriptionTextView;
    @BindView(R.id.facilitiesTitleTextView)
    TextView facilitiesTitleTextView;
    @BindView(R.id.imageViewMapOverlay)
    ImageView imageViewMapOverlay;
    @BindView(R.id.main_toolbar)
    MainToolbar mainToolbar;
    @BindView(R.id.mapContainerAddVenue)
    RelativeLayout mapContainerAddVenue;
    @BindView(R.id.onMapClick)
    FrameLayout onMapClick;
    @BindView(R.id.relativeLayoutMenuPicture)
    RelativeLayout relativeLayoutMenuPicture;
    @BindView(R.id.switchVenueClosed)
    SwitchCompat switchVenueClosed;
    @BindView(R.id.switchVenueMenuOutdated)
    SwitchCompat switchVenueMenuOutdated;
    @BindView(R.id.textInputLayoutAddress)
    CalligraphyTextInputLayout textInputLayoutAddress;
    @BindView(R.id.textInputLayoutName)
    CalligraphyTextInputLayout textInputLayoutName;
    @BindView(R.id.textInputLayoutPhone)
    CalligraphyTextInputLayout textInputLayoutPhone;
    @BindView(R.id.textViewAddLocation)
    TextView textViewAddLocation;
    @BindView(R.id.textViewAddNewMenuText)
    TextView textViewAddNewMenuText;
    @BindView(R.id.textViewNumberOfMenuPictures)
    TextView textViewNumberOfMenuPictures;
    @BindView(R.id.venueStyleContainer)
    RelativeLayout venueStyleContainer;
    @BindView(R.id.venueStyleDescriptionTextView)
    TextView venueStyleDescriptionTextView;
    @BindView(R.id.venueStyleTitleTextView)
    TextView venueStyleTitleTextView;



    /**
     * Holds the name, phone and address layouts, the three fields that receive validators in
     * setupForm.
     */
    private ArrayList<CalligraphyTextInputLayout> requiredInputLayouts;

    /**
     * The edit request. setupForm builds it from the venue, dialog results replace its styles and
     * facilities, and the action button copies the form into it before submitting.
     */
    private EditVenue editVenue;

    /**
     * True once the venue came with a location or the user picked one. It hides the map overlay
     * and the add-location prompt.
     */
    private boolean hasLocation = false;
    /**
     * Location currently on the map. It is sent on submit and is the starting point passed to the
     * map picker.
     */
    private LatLng selectedLatLng;
    /**
     * Location waiting for the location permission. onRequestPermissionsResult shows it once a
     * permission is granted.
     */
    private LatLng pendingMapLocation;
    private List<Uri> venuePictures;
    /**
     * Created in setupForm and appended to by the picker dialog and by photo results with request
     * code 1.
     */
    private List<Uri> menuPictures;

    public static Intent createIntent(final Activity context, Venue venue) {
        final Intent intent = new Intent(context, SuggestEditVenueActivity.class);
        // The venue is serialized with Gson under the key that setupForm parses back.
        intent.putExtra("venue object", new Gson().toJson(venue));
        return intent;
    }

    /**
     * Resolves a location through SearchManager to center the map. If only a city is known and
     * there is no device fix, the city slug is geocoded and turned into a Location; for example, a
     * BY_CITY result with a null location but a city that geocodes gets those coordinates.
     */
    private void requestCurrentLocation() {
        SearchManager.getInstance().resolveLocation(this, false)
                .map(searchLocationResult -> {
                    City city = searchLocationResult.city;
                    if (city != null) {
                        LatLng latLng = LocationHelper.getLatLngFromAddress(this, city.slug);
                        if (latLng != null && searchLocationResult.location == null) {
                            searchLocationResult.location = new Location("");
                            searchLocationResult.location.setLatitude(latLng.latitude);
                            searchLocationResult.location.setLongitude(latLng.longitude);
                        }
                    }
                    return searchLocationResult;
                })
                .compose(bindToLifecycle())
                .subscribe(searchLocationResult -> {
                    // Only these three states move the map; any other state leaves it unchanged.
                    switch (searchLocationResult.state) {
                        case BY_UPDATED_LOCATION:
                        case BY_LAST_KNOWN_LOCATION:
                        case BY_CITY:
                            double latitude = searchLocationResult.location.getLatitude();
                            double longitude = searchLocationResult.location.getLongitude();
                            try {
                                selectedLatLng = new LatLng(searchLocationResult.location.getLatitude(), searchLocationResult.location.getLongitude());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            showMapLocation(selectedLatLng);
                            break;
                    }
                }, throwable -> {

                    // A failed lookup only shows a toast. The form stays usable, and the user can
                    // still pick a location by hand.
                    Toast.makeText(SuggestEditVenueActivity.this, R.string.problem_finding_your_location, Toast.LENGTH_SHORT).show();
                    throwable.printStackTrace();
                });
    }

    private void setupForm() {
        // Gson returns null when the extra is absent, which skips the pre-fill below.
        Venue venue = (new Gson()).fromJson(getIntent().getStringExtra("venue object"), Venue.class);
        menuPictures = new ArrayList<>();
        editVenue = new EditVenue();

        SearchManager.getInstance().applyFilter();
        if (venue != null) {
            editVenue.name = venue.title;
            editVenue.address = venue.address;
            editVenue.phone = venue.phonesText;

            // An exception while copying the coordinates is printed, and setup continues.
            try {
                editVenue.location = new com.garterio.android.network.model.venue.Location();
                editVenue.location.lng = venue.location.longitude;
                editVenue.location.lat = venue.location.latitude;
            } catch (Exception e) {
                e.printStackTrace();
            }

            editTextName.setText(editVenue.name);
            editTextAddress.setText(editVenue.address);
            editTextPhone.setText(editVenue.phone);

            // Depends on menuPictures being created above, since it reads its size.
            refreshCounts();
        }

        // A known venue location is shown directly and hides the add-location prompt. Otherwise
        // the device or city location is shown, and hasLocation stays false, so the prompt remains
        // visible.
        if (venue != null && venue.location != null) {
            hasLocation = true;
            updateLocationViews();
            showMapLocation(venue.location);
        } else
            requestCurrentLocation();

        // mapping input layouts
        requiredInputLayouts = new ArrayList<>();
        requiredInputLayouts.add(textInputLayoutName);
        requiredInputLayouts.add(textInputLayoutPhone);
        requiredInputLayouts.add(textInputLayoutAddress);


        // adding validations
        ArrayList<CalligraphyTextInputLayout> errorLayouts = new ArrayList<>();
        // Minimum lengths are 2 characters for the name, 5 for the phone and 4 for the address,
        // each with its own error message.
        textInputLayoutName.addValidator(new MinLengthValidator(2), R.string.please_enter_venue_name);
        textInputLayoutPhone.addValidator(new MinLengthValidator(5), R.string.please_enter_your_number);
        textInputLayoutAddress.addValidator(new MinLengthValidator(4), R.string.please_enter_venue_address);

        // The menu picture row is visible only while the menu-outdated switch is on.
        switchVenueMenuOutdated.setOnCheckedChangeListener((button, isChecked) -> relativeLayoutMenuPicture.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        // Each picked image URI is appended to menuPictures, and the counter is refreshed.
        relativeLayoutMenuPicture.setOnClickListener(view -> ImageHelper.showPickerDialog(this, 15, 1, uri -> {
            menuPictures.add(uri);
            refreshCounts();
        }));

        // Copies every form field and both switches into editVenue, replaces its location with
        // selectedLatLng when one is set, and submits. On success it shows a message and finishes,
        // which also resets SearchManager.
        mainToolbar.getActionButton().setOnClickListener(view -> {
            editVenue.name = editTextName.getText().toString();
            editVenue.phone = editTextPhone.getText().toString();
            editVenue.address = editTextAddress.getText().toString();
            editVenue.otherProblems = editTextDescriptions.getText().toString();
            editVenue.isClosed = switchVenueClosed.isChecked();
            editVenue.menueIsNotUpdated = switchVenueMenuOutdated.isChecked();
            try {
                // Submitted location is rebuilt from selectedLatLng when set; otherwise the
                // location from form setup is kept.
                if (selectedLatLng != null) {
                    editVenue.location = new com.garterio.android.network.model.venue.Location();
                    editVenue.location.lng = selectedLatLng.longitude;
                    editVenue.location.lat = selectedLatLng.latitude;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showLoading(true);
            // Sends the edit for the venue id from the intent, together with both picture lists.
            VenueRepository.attachActivity(this)
                    .editVenue(this, venue.id, editVenue, venuePictures, menuPictures)
                    .compose(bindToLifecycle())
                    .subscribe(venue2 -> {
                        showLoading(false);
                        showMessage(getString(R.string.edit_venue_added_successfully));
                        finish();
                    }, this::handleError);
        });

        mainToolbar.getBackButton().setOnClickListener(view -> onBackPressed());
    }

    /**
     * Waits for the map asynchronously. If neither location permission is granted, it stores the
     * location, requests both permissions with code 1 and returns; onRequestPermissionsResult
     * calls this method again. Otherwise it draws one marker on a cleared map with zoom and scroll
     * disabled, so the map acts as a fixed preview at zoom 14.5.
     */
    private void showMapLocation(final LatLng location) {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        mapFragment.getMapAsync(googleMap -> {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                pendingMapLocation = location;
                ActivityCompat.requestPermissions(
                        this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                return;
            }
            googleMap.clear();
            UiSettings mapSettings = googleMap.getUiSettings();
            mapSettings.setZoomGesturesEnabled(false);
            mapSettings.setScrollGesturesEnabled(false);

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(location)
                    .zoom(14.5f)
                    .bearing(0)
                    .tilt(0)
                    .build();
            final MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(location);
            // Returning true consumes marker taps, so the map's default marker-click behaviour
            // does not run.
            googleMap.setOnMarkerClickListener(marker -> true);
            googleMap.addMarker(markerOptions);

            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // Keeps selectedLatLng in step with what is drawn, because submit and the picker both
            // read it.
            selectedLatLng = location;
            // The tap area opens the full map picker only after a location is drawn. The picked
            // result comes back with request code 3.
            onMapClick.setOnClickListener(view -> startActivityForResult(VenueMapActivity.createIntent(this, selectedLatLng), 3));
        });
    }

    /**
     * Shows a count before the word "choice", with the count coloured in the primary colour. For
     * example, 12 gives "12 " followed by the word, with the first 2 characters coloured. A count
     * of 0 shows the word alone, with no number.
     */
    private void setChoiceCount(TextView textView, int choiceCount) {
        String choiceString = getString(R.string.choice);
        if (choiceCount != 0) {
            String content = choiceCount + " " + choiceString;
            Spannable wordToSpan = new SpannableString(content);
            wordToSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, String.valueOf(choiceCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(wordToSpan);
        } else {
            textView.setText(choiceString);
        }
    }

    private void updateLocationViews() {
        imageViewMapOverlay.setVisibility(hasLocation ? View.GONE : View.VISIBLE);
        textViewAddLocation.setVisibility(hasLocation ? View.GONE : View.VISIBLE);
    }

    private void refreshCounts() {
        // Blank when there are no menu pictures; otherwise the count, for example "3".
        textViewNumberOfMenuPictures.setText(menuPictures.size() == 0 ? "" : "" + menuPictures.size());
        setChoiceCount(venueStyleDescriptionTextView, editVenue.styles.size());
        setChoiceCount(facilitiesDescriptionTextView, editVenue.facilities.size());
    }

    /**
     * Resets SearchManager after closing, including after a successful submit, since
     * onListItemsClicked wrote this form's selections into its applied filter.
     */
    @Override
    public void finish() {
        super.finish();
        SearchManager.reset();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results are applied; cancelled screens leave the form as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 || requestCode == 2) {
                // Matisse reads the picked image URIs from the result intent.
                List<Uri> pickedPhotos = Matisse.obtainResult(data);

                if (requestCode == 1)
                    menuPictures.addAll(pickedPhotos);
                if (requestCode == 2)
                    venuePictures.addAll(pickedPhotos);

                refreshCounts();
            }
            if (requestCode == 3) {
                hasLocation = true;
                // The map picker returns the chosen LatLng as a parcelable under "lat_lng". It is
                // redrawn on the map, and the add-location prompt is hidden.
                selectedLatLng = data.getExtras().getParcelable("lat_lng");

                showMapLocation(selectedLatLng);
                updateLocationViews();
            }
            // Facilities (code 5) and styles (code 4) from the dialogs replace the previous lists
            // in editVenue rather than being merged with them.
            if (requestCode == 5) {
                editVenue.facilities = data.getStringArrayListExtra("extra_facilities");
                refreshCounts();
            } else if (requestCode == 4) {
                editVenue.styles = data.getStringArrayListExtra("extra_styles");
                refreshCounts();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only when a map location is waiting. One granted permission is enough; for example,
        // fine denied but coarse granted still redraws the map.
        if (requestCode == 1 && pendingMapLocation != null) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    showMapLocation(pendingMapLocation);
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_edit_venue);
        ButterKnife.bind(this);
        trackScreen(getString(R.string.add_new_venue));
        retryEnabled = false;
        setupForm();
    }

    /**
     * Puts the current selection into SearchManager's applied filter, then opens the matching
     * dialog. The chosen list returns through onActivityResult with code 5 for facilities or 4 for
     * styles.
     */
    @OnClick({R.id.facilitiesContainer, R.id.venueStyleContainer})
    public void onListItemsClicked(View view) {
        switch (view.getId()) {
            case R.id.facilitiesContainer:
                SearchManager.getInstance().getAppliedFilter().facilities = editVenue.facilities;
                AskForFacilitiesFilterDialog.start(this, 5);

                break;
            case R.id.venueStyleContainer:
                SearchManager.getInstance().getAppliedFilter().styles = editVenue.styles;
                AskForStylesFilterDialog.start(this, 4);

                break;
        }
    }
}
