/*
 * Shows a check-in campaign screen: a header with text and an image from the campaign request, and
 * a map whose numbered pins match a horizontal, snapping list of nearby venue cards. onCreate
 * binds views, creates the shared venueCards list and calls setupMap. Once the map is ready, the
 * current location is fetched, loadCampaignVenues refills venueCards from the server, and
 * refreshMarkers redraws the pins and fits the camera to them. Each card keeps its marker, and
 * markerCardMap maps markers back to cards, so tapping a pin scrolls the list to its card while
 * selectCard swaps the highlighted pin.
 */
package com.garterio.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.util.AppUtils;
import com.garterio.android.advertising.HomeRepository;
import com.garterio.android.advertising.SearchManager;
import com.garterio.android.advertising.VenueRepository;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.home.Advertisement;
import com.garterio.android.network.model.venue.VenueCompact;
import com.garterio.android.ui.adapter.VenueCardsAdapter;
import com.garterio.android.ui.model.base.Pagination;
import com.garterio.android.ui.model.search.SearchItem;
import com.garterio.android.ui.model.search.SelectedLocation;
import com.garterio.android.ui.model.venue.VenueCard;
import com.garterio.android.utils.LocationHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckinCampaignActivity extends BaseActivity {


    /**
     * One list is read by the adapter, by marker drawing and by selection. Each venue load clears
     * and refills it in place rather than replacing it.
     */
    List<VenueCard> venueCards;
    /**
     * Bounds of the last drawn pins whose latitude and longitude are both non-zero; it is left
     * unchanged when no such pin exists.
     */
    LatLngBounds cardBounds;


    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewDescription)
    TextView textViewDescription;
    @BindView(R.id.searchThisAreaButtonMap)
    Button searchThisAreaButtonMap;
    @BindView(R.id.searchResultMapRecyclerView)
    RecyclerView searchResultMapRecyclerView;
    private VenueCardsAdapter venueCardsAdapter;
    LinearLayoutManager mapListLayoutManager;
    @BindView(R.id.myLocationButtonMap)
    FloatingActionButton myLocationButtonMap;
    private SearchManager appDataStore;
    private VenueCard selectedCard;
    /**
     * Raw map from each Marker to its VenueCard. It is created anew on every refreshMarkers call,
     * so it holds only the markers of the latest draw.
     */
    private HashMap markerCardMap;
    /**
     * Tapping a card opens VenueActivity for that card's id.
     */
    private VenueCardsAdapter.OnItemClickListener cardClickListener = (position, card) -> {
        VenueActivity.start(this,card.id,null,4);
    };
    private GoogleMap googleMap;


    /**
     * Guards setupMap so its adapter, snap helper and map callback are installed once per activity
     * instance.
     */
    private boolean mapSetupDone;

    final void animateToCameraPosition(CameraPosition cameraPosition) {
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    final void animateToBounds(LatLngBounds bounds) {
        // The 60 is padding in pixels kept between the fitted bounds and the map edges.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
    }

    public static Intent createIntent(Context context)
    {
        Intent intent = new Intent(context,CheckinCampaignActivity.class);
        return intent;
    }


    private MarkerOptions createMarkerOptions(int index, VenueCard card, boolean selected) {
        MarkerOptions options = new MarkerOptions();

        fillMarkerOptions(index, card, selected, options);

        return options;
    }

    private void fillMarkerOptions(int index, VenueCard card, boolean selected, MarkerOptions markerOptions) {
        markerOptions.title(card.title);
        markerOptions.snippet(card.description);
        markerOptions.flat(false);
        markerOptions.draggable(false);
        markerOptions.icon(createMarkerIcon(index, selected, card.pinColor));
        markerOptions.position(card.location);
    }

    /**
     * Finds a card's list position. indexOf gives the starting answer, which may be -1, and any
     * entry with the same id then overrides it, so the last id match wins. For example, if
     * positions 1 and 3 share the id, the result is 3; with no id match the indexOf result is
     * returned.
     */
    private int indexOfCard(VenueCard foundCard) {
        int index = venueCards.indexOf(foundCard);
        for (int i = 0; i < venueCards.size(); i++) {
            VenueCard card = venueCards.get(i);
            if (card.id.equals(foundCard.id)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Pin labels are one-based, so index 0 shows "1". A selected pin gets a black label and a
     * larger label area (35 by 40 dp versus 30 by 35 dp). The returned bitmap comes from
     * AppUtils.createColoredPinIcon, built from the label text, the selected flag and the card's
     * pin colour.
     */
    private BitmapDescriptor createMarkerIcon(int index, boolean selected, String pinColor) {
        View customMarkerIcon = getLayoutInflater().inflate(R.layout.layout_map_marker, null, false);
        TextView markerTextView = customMarkerIcon.findViewById(R.id.markerIcon);
        int markerNumber = index + 1;
        markerTextView.setText(markerNumber + "");
        markerTextView.setTextColor(selected ? Color.BLACK : Color.WHITE);
        markerTextView.getLayoutParams().width = mobile.android.util.DimensionUtils.dpToPx(this, (selected ? 35 : 30));
        markerTextView.getLayoutParams().height = mobile.android.util.DimensionUtils.dpToPx(this, (selected ? 40 : 35));
        Bitmap coloredPinIcon = AppUtils.createColoredPinIcon(this
                , markerNumber + ""
                , selected
                , 120
                , pinColor);
        return BitmapDescriptorFactory.fromBitmap(coloredPinIcon);
    }


    @SuppressLint("MissingPermission")
    private void setupMap() {
        if (mapSetupDone)
            return;


        mapSetupDone = true;
        searchThisAreaButtonMap.setVisibility(View.GONE);
        // The list runs horizontally with reverseLayout set, so position 0 sits at the end edge
        // (the right side in left-to-right layouts) and later cards extend toward the start.
        mapListLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true);
        searchResultMapRecyclerView.setLayoutManager(mapListLayoutManager);
        venueCardsAdapter = new VenueCardsAdapter(this);
        venueCardsAdapter.setLayoutType(0);
        venueCardsAdapter.setVenueCards(venueCards);
        venueCardsAdapter.setOnItemClickListener(cardClickListener);
        searchResultMapRecyclerView.setAdapter(venueCardsAdapter);
        // Snaps the card nearest the centre into place when scrolling stops.
        new LinearSnapHelper().attachToRecyclerView(searchResultMapRecyclerView);
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // The callback runs once the map is ready. Everything inside needs googleMap, so marker
        // drawing, the listeners and the location request all wait for it.
        fragment.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            googleMap.setPadding(15, 100, 15, 90);
            googleMap.setOnCameraMoveStartedListener(reason -> {
            });

            myLocationButtonMap.setOnClickListener(c->
            {

            });

            // This usually runs while venueCards is still empty, so it only clears the map and
            // leaves the camera where it is; the real pins are drawn after loadCampaignVenues.
            refreshMarkers();
            // Replaces the padding set above with a 300 pixel bottom inset for later camera moves.
            googleMap.setPadding(0, 0, 0, 300);
            // Returning true consumes the tap, so the map skips its default info window and camera
            // move. The list scrolls to the card that owns the pin instead.
            googleMap.setOnMarkerClickListener(marker -> {
                VenueCard clickedCard = (VenueCard) markerCardMap.get(marker);
                int index = indexOfCard(clickedCard);
                com.garterio.android.utils.scroll.RecyclerViewExtensionsKt.betterSmoothScrollToPosition(searchResultMapRecyclerView, index);
                return true;
            });

            searchResultMapRecyclerView.setOnScrollListener(new CheckinCampaignScrollListener(this));

            // The layout listener is registered only while the observer is alive, because calling
            // addOnGlobalLayoutListener on a dead observer throws.
            ViewTreeObserver observer = fragment.getView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.addOnGlobalLayoutListener(new ActivityLayoutListener(this, observer));
            }

            // Venues load only after a location arrives, and the screen closes if getting the
            // location fails. bindToLifecycle drops the result once the activity's lifecycle ends.
            LocationHelper.getInstance(this)
                    .getCurrentLocation(true).compose(bindToLifecycle())
                    .subscribe(selectedLocation -> {
                        googleMap.setMyLocationEnabled(true);
                        loadCampaignVenues(selectedLocation);
                    },error->
                    {
                        finish();
                        error.printStackTrace();
                    });


        });


    }

    /**
     * Resets SearchManager's page and query and empties venueCards. It then requests campaign
     * venues around the given location, or around the fixed fallback when the location is null.
     */
    private void loadCampaignVenues(SelectedLocation location) {
        appDataStore.resetPage();
        venueCards.clear();
        appDataStore.setQuery("");
        // Fallback position used when no location is available
        LatLng latLng = new LatLng(35.7719794814923,51.4390511622556);
        if (location != null)
        {
            latLng = new LatLng(location.location.getLatitude(),location.location.getLongitude());
        }
        RestClient.getInstance().getGarterioService().fidiliocampaignItem(latLng)
                .flatMap(response -> {
                    return Observable.just(response.results).flatMap(Observable::fromIterable)
                            .map(venueCompact -> {
                                return VenueRepository.toVenueCard((VenueCompact) venueCompact, true);
                            }).toList().map(cards -> {
                                SearchItem item = new SearchItem();
                                item.venueCards = cards;
                                item.pagination = new Pagination();
                                // Paging is capped at two pages. With totalPages 5 and page 0,
                                // hasMore is true and totalPages is reported as 2; with page 2,
                                // hasMore is false. With totalPages 2 and page 1, the check 1 > 1
                                // fails, so hasMore is false.
                                item.pagination.hasMore = response.totalPages - 1 > response.page && response.page < 2;
                                item.pagination.totalPages = response.totalPages > 2 ? 2 : response.totalPages;
                                item.pagination.currentPage = response.page;
                                return item;
                            }).toObservable();
                }).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            showLoading(false);
            // The cards are appended to the list that was emptied at the start of this load.
            venueCards.addAll(item.venueCards);
            if (venueCardsAdapter != null) {
                venueCardsAdapter.notifyDataSetChanged();
                // Scrolling back to position 0 and redrawing the pins keeps the first card and the
                // highlighted pin in step, since refreshMarkers ends by selecting card 0.
                mapListLayoutManager.scrollToPosition(0);
                refreshMarkers();
            }
        },error->handleError(error));
    }

    /**
     * Moves the highlight to newCardIndex, which must be a valid position. The old pin is redrawn
     * unselected using its current index. A card without a marker is still recorded as selected,
     * but nothing is redrawn for it. The new pin gets the larger selected icon and z-index 50, so
     * it draws above the others.
     */
    final void selectCard(int newCardIndex) {
        if (venueCards == null || venueCards.size() == 0)
            return;
        if (selectedCard != null && selectedCard.marker != null) {
            selectedCard.marker.setIcon(createMarkerIcon(indexOfCard(selectedCard), false, selectedCard.pinColor));
        }
        selectedCard = venueCards.get(newCardIndex);
        if (selectedCard.marker == null)
            return;
        selectedCard.marker.setIcon(createMarkerIcon(newCardIndex, true, selectedCard.pinColor));
        selectedCard.marker.setZIndex(50);
    }

    /**
     * Does nothing until the map is ready. Otherwise it removes every pin and adds one for each
     * card that has a location, storing the marker on the card and in markerCardMap. A card whose
     * options fail to build is skipped and gets no pin.
     */
    private void refreshMarkers() {
        if (googleMap == null)
            return;

        googleMap.clear();

        markerCardMap = new HashMap();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (int i = 0; i < venueCards.size(); i++) {
            VenueCard venueCard = venueCards.get(i);
            if (venueCard.location == null)
                continue;

            MarkerOptions markerOptions;
            try {
                markerOptions = createMarkerOptions(i, venueCard, false);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            venueCard.marker = googleMap.addMarker(markerOptions);

            markerCardMap.put(venueCard.marker, venueCard);

            // Only positions with both coordinates non-zero widen the camera bounds. A pin at
            // latitude 0 still appears but does not move the camera.
            if (venueCard.location.latitude != 0 && venueCard.location.longitude != 0)
                builder.include(venueCard.marker.getPosition());
        }


        // build throws when no position was included, for example when venueCards is empty, and
        // the camera then stays where it is.
        try {
            cardBounds = builder.build();
            animateToBounds(cardBounds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing selectedCard first stops selectCard from restyling a marker that
        // googleMap.clear has already removed. Card 0 then becomes the highlighted one.
        selectedCard = null;
        selectCard(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_campaign);
        ButterKnife.bind(this);

        // venueCards and appDataStore must exist before setupMap, because its map-ready callback
        // reads and fills them.
        venueCards = new ArrayList<>();
        appDataStore = SearchManager.getInstance();
        setupMap();
        showLoading(true);

        showLoading(true);
        // Fetches the campaign header separately from the map. Its extra link becomes an
        // Advertisement target, which HomeRepository prepares and handleAdvertisementClick opens
        // when the description is tapped. The image is loaded into imageView2, scaled with
        // fitCenter.
        RestClient.getInstance().getGarterioService().fidiliocampaign()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(campaign ->{
                    Advertisement advertisement = new Advertisement();
                    advertisement.targetUrl = campaign.extraLink;
                    HomeRepository.prepareAdvertisement(advertisement);
                    textViewTitle.setText(campaign.text1);
                    textViewDescription.setText(campaign.text2);
                    textViewDescription.setOnClickListener(view -> handleAdvertisementClick(advertisement));
                    Glide.with(this).load(campaign.imageUrl)
                            .fitCenter().into(imageView2);
                    showLoading(false);
                },this::handleError);



    }
}
