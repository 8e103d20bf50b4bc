/*
 * Runs a venue search screen that switches between an offers page, a result list, a result map and
 * an empty view, and keeps all four in step with one shared filter. Search state lives in the
 * SearchManager singleton: each filter control edits its pending filter, calls updateFilterUi to
 * mirror it back onto every control, and then calls performSearch(true). The first search usually
 * starts when a location is resolved, through fetchUserLocation, updateNearMeToolbar and
 * performSearch. Each results page is appended to venueCards, which feeds the list's venue
 * section, the map's card strip and the map markers, which refreshMarkers rebuilds. Requests to
 * other activities use codes 2, 3, 4 and 5, and onActivityResult routes the replies back into the
 * same flow.
 */
package com.garterio.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.util.AppUtils;
import com.garterio.android.advertising.HomeRepository;
import com.garterio.android.advertising.ListRepository;
import com.garterio.android.advertising.SearchManager;
import com.garterio.android.repository.CampaignLocationRepository;
import com.garterio.android.network.model.auth.LocationNotFoundException;
import com.garterio.android.network.model.campaign.CampaignTargetPage;
import com.garterio.android.network.model.home.Advertisement;
import com.garterio.android.ui.activity.dialog.AlertDialogActivity;
import com.garterio.android.ui.adapter.VenueCardsAdapter;
import com.garterio.android.ui.model.base.Pagination;
import com.garterio.android.ui.model.home.BannerSections;
import com.garterio.android.ui.model.list.ItemList;
import com.garterio.android.ui.model.search.ExtraFilter;
import com.garterio.android.ui.model.search.PriceClass;
import com.garterio.android.ui.model.search.SearchSituation;
import com.garterio.android.ui.model.search.SelectedLocation;
import com.garterio.android.ui.model.search.Situation;
import com.garterio.android.ui.model.search.SortBy;
import com.garterio.android.ui.model.venue.VenueCard;
import com.garterio.android.ui.model.venue.VenueType;
import com.garterio.android.ui.model.venue.rating.FeatureValues;
import com.garterio.android.ui.view.ClickExpandableView;
import com.garterio.android.utils.LocationHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.mikepenz.fastadapter.IItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * CheckResult is suppressed for the whole class because many subscribe calls here discard the
 * returned Disposable and rely on bindToLifecycle instead.
 */
@SuppressLint("CheckResult")
public class SearchActivity extends BaseActivity {

    /**
     * Opens the add-venue screen only for logged-in users. Request code 5 is shared with the
     * location-not-found alert, so a RESULT_OK from this screen also makes onActivityResult
     * resolve the location again.
     */
    @OnClick(R.id.addNewVenueButton)
    public void addNewVenueButtonClicked(View view) {
        if (checkLoggedIn()) {
            startActivityForResult(AddNewVenueActivity.createIntent(this), 5);
        }
    }

    /**
     * Puts a single disabled progress item in the loading section and stops the endless listener.
     * performSearch calls this before every request, and the success handler clears the item again
     * and re-enables paging only when more pages exist.
     */
    private void resetPagination() {
        loadingSection.clear();
        loadingSection.add(new com.mikepenz.fastadapter_extensions.items.ProgressItem().withEnabled(false));
        endlessScrollListener.disable();
    }
    /**
     * These four screens are mutually exclusive, and showCurrentScreen shows exactly one of them.
     * resultsScreen records whether LIST or MAP should come back once a search returns results.
     */
    static enum SearchScreen {
        OFFERS, SEARCH_RESULTS_LIST, SEARCH_RESULTS_MAP, EMPTY_VIEW
    }

    /**
     * A fixed camera target at zoom 10.5 and bearing 0, built once when the class loads.
     */
    public final static CameraPosition defaultCameraPosition = createCameraPosition(35.700987, 51.391232);
    @BindView(R.id.cancelButtonToolbar)
    ImageView cancelButtonToolbar;

    @BindView(R.id.facilitiesToggleFilter)
    ClickExpandableView facilitiesToggleFilter;

    @BindView(R.id.filterButton)
    RelativeLayout filterButton;

    @BindView(R.id.filterButtonCount)
    TextView filterButtonCount;

    @BindView(R.id.filterIconSearch)
    ImageView filterIconSearch;

    @BindView(R.id.filterScrollView)
    HorizontalScrollView filterScrollView;

    @BindView(R.id.filtersContainer)
    ViewGroup filtersContainer;

    @BindView(R.id.isOpenedNowToggleButtonFilter)
    ToggleButton isOpenedNowToggleButtonFilter;

    @BindView(R.id.mapOrListToggleButton)
    ToggleButton mapOrListToggleButton;

    @BindView(R.id.moreFilterButton)
    Button moreFilterButton;

    @BindView(R.id.myLocationButtonMap)
    FloatingActionButton myLocationButtonMap;

    @BindView(R.id.nearMeButtonToolbar)
    ViewGroup nearMeButtonToolbar;

    @BindView(R.id.nearMeIconToolbar)
    ImageView nearMeIconToolbar;
    @BindView(R.id.nearMeLoadingToolbar)
    MaterialProgressBar nearMeLoadingToolbar;
    @BindView(R.id.nearMeTextToolbar)
    TextView nearMeTextToolbar;
    @BindView(R.id.priceToggleFilter)
    ClickExpandableView priceToggleFilter;

    @BindView(R.id.promotionContainerMain)
    LinearLayout promotionContainerMain;

    @BindView(R.id.promotionImageView)
    ImageView promotionImageView;

    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.searchEmptyViewContainer)
    ViewGroup searchEmptyViewContainer;

    @BindView(R.id.searchExtraFiltersRecyclerView)
    RecyclerView searchExtraFiltersRecyclerView;

    @BindView(R.id.searchLoadingViewContainer)
    ViewGroup searchLoadingViewContainer;

    @BindView(R.id.searchOffersRecyclerView)
    RecyclerView searchOffersRecyclerView;
    @BindView(R.id.searchOffersContainer)
    ViewGroup searchOffersContainer;
    @BindView(R.id.searchResultListRecyclerView)
    RecyclerView searchResultListRecyclerView;
    @BindView(R.id.searchResultMapRecyclerView)
    RecyclerView searchResultMapRecyclerView;
    @BindView(R.id.searchResultsListContainer)
    ViewGroup searchResultsListContainer;
    @BindView(R.id.searchResultsMapContainer)
    ViewGroup searchResultsMapContainer;
    @BindView(R.id.searchThisAreaButtonMap)
    Button searchThisAreaButtonMap;
    @BindView(R.id.suitableForEventToggleFilter)
    ClickExpandableView suitableForEventToggleFilter;
    @BindView(R.id.venueTypeToggleFilter)
    ClickExpandableView venueTypeToggleFilter;

    /**
     * The first section of resultsAdapter, so campaign cards appear above the venue results. Each
     * fresh search replaces its contents.
     */
    private com.mikepenz.fastadapter.adapters.ItemAdapter<VenueCard> campaignSection;
    private SearchScreen currentScreen = SearchScreen.OFFERS;
    /**
     * Created in setupListScrollListener, which runs from setupResultList. performSearch
     * dereferences it, so no search may run before setupResultList.
     */
    private com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener endlessScrollListener;
    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<ExtraFilter> extraFiltersAdapter;
    /**
     * Null or empty until loadPromotions succeeds.
     */
    private List<Advertisement> advertisements;
    /**
     * True only for a non-empty list. startAdvertisementRotation checks it before it takes a
     * modulo by the list size.
     */
    private boolean hasAdvertisements;
    /**
     * The timer subscription for banner rotation. onPause disposes it and onResume starts a new
     * one.
     */
    private Disposable advertisementSubscription;
    /**
     * The third section of resultsAdapter, which holds the progress item shown while a page is
     * loading.
     */
    private com.mikepenz.fastadapter.adapters.ItemAdapter loadingSection;
    LatLngBounds mapBounds;
    LinearLayoutManager mapLayoutManager;
    /**
     * Stays null until the map screen is first shown, so performSearch updates the map only after
     * setupMap has run.
     */
    private VenueCardsAdapter mapCardsAdapter;
    /**
     * Set only inside the getMapAsync callback. Methods that use it either check for null or run
     * after that callback.
     */
    private GoogleMap googleMap;
    private com.mikepenz.fastadapter.adapters.ItemAdapter<VenueCard> venueSection;
    /**
     * Makes setupMap run its body once, even though every switch to the map screen calls it.
     */
    private boolean mapInitialized;
    private LinearLayoutManager listLayoutManager;
    /**
     * Makes loadOffers fetch promotions and lists only once per activity.
     */
    private boolean offersLoaded;
    private com.mikepenz.fastadapter.FastAdapter<IItem> resultsAdapter;
    /**
     * Maps each Marker to its VenueCard so a marker tap can find the card. refreshMarkers replaces
     * the map on every call.
     */
    private HashMap markerCards;
    private SearchManager searchManager;
    /**
     * The in-flight search. performSearch disposes it before each new request.
     */
    private Disposable searchSubscription;
    /**
     * May be null when the launching intent had no SearchSituation. updateNearMeToolbar checks for
     * null, but the map's search-this-area button and request code 5 read it directly.
     */
    private SearchSituation situation;
    private SearchScreen resultsScreen = SearchScreen.SEARCH_RESULTS_LIST;

    /**
     * Holds the paging info from the last successful response. onLoadMore compares its currentPage
     * with the listener's page number.
     */
    private Pagination pagination;

    /**
     * Collects the cards from every page since the last fresh search. setupMap passes this same
     * list object to mapCardsAdapter, and both the markers and the empty-view check read it.
     */
    ArrayList<VenueCard> venueCards = new ArrayList<>();
    /**
     * The card whose marker is currently highlighted, or null.
     */
    private VenueCard selectedCard;

    /**
     * Applies a SearchSituation from an intent. It runs from initViews and for a city-search
     * result with code 2, and it does nothing when the extra is missing. When shouldSearch is set,
     * only the loading view is shown here; the search itself starts later, once
     * updateNearMeToolbar sees a known location.
     */
    private void handleSituationIntent(Intent data) {
        situation = (SearchSituation) data.getSerializableExtra("EXTRA_SITUATION_BODY");
        if (situation != null) {
            if (situation.shouldSearch)
                showLoading(true);
            else {
                showCurrentScreen();
            }

            // A preset filter replaces the pending filter, is mirrored onto the controls, and
            // forces list mode as both the remembered results screen and the current screen.
            if (situation.filterBody != null) {
                searchManager.setPendingFilter(situation.filterBody);

                updateFilterUi();

                setResultsScreen(SearchScreen.SEARCH_RESULTS_LIST);
                setScreen(SearchScreen.SEARCH_RESULTS_LIST);
            }

            if (situation.becomeReadyForSearchQuery) {
                // Posted 200 ms later on the EditText's queue, not called at once.
                searchEditText.postDelayed(() -> AppUtils.showKeyboard(SearchActivity.this, searchEditText), 200);
            }

            if (situation.forceUpdateLocation) {
                // A forced location update also switches sorting to distance, before the location
                // request starts.
                searchManager.getPendingFilter().sortBy = SortBy.DISTANCE;
            }

            // Always runs last, so the sort order and the filter above are already in place when
            // the resolved location triggers a search.
            fetchUserLocation(situation.forceUpdateLocation, situation.selectedLocation);
        }
    }

    final void animateToPosition(CameraPosition cameraPosition) {
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Frames the bounds with 60 px of padding. googleMap must be set, which refreshMarkers ensures
     * by checking it first.
     */
    final void animateToBounds(LatLngBounds bounds) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
    }

    /**
     * finish and onDestroy call this even if the map never loaded. At that point googleMap is
     * null, and the exception is caught and printed.
     */
    private void clearMap() {
        try {
            googleMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extra key must match the one read in handleSituationIntent, and the situation travels as
     * a Serializable.
     */
    public static Intent createIntent(Context context, SearchSituation situation) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("EXTRA_SITUATION_BODY", situation);
        return intent;
    }

    /**
     * index is the card's position in venueCards and becomes the pin label index+1.
     * venueCard.location must be non-null, which refreshMarkers checks.
     */
    private MarkerOptions createMarkerOptions(int index, VenueCard venueCard, boolean selected) {
        MarkerOptions markerOptions = new MarkerOptions();
        fillMarkerOptions(index, venueCard, selected, markerOptions);
        return markerOptions;
    }

    private void fillMarkerOptions(int index, VenueCard venueCard, boolean selected, MarkerOptions markerOptions) {
        markerOptions.title(venueCard.title);
        markerOptions.snippet(venueCard.description);
        markerOptions.flat(false);
        markerOptions.draggable(false);
        markerOptions.icon(createMarkerIcon(index, selected, venueCard.rate));
        markerOptions.position(venueCard.location);
    }

    /**
     * On success, a saved location from the situation takes the resolved coordinates and becomes
     * the manager's selected location. Then updateNearMeToolbar refreshes the toolbar and may
     * start a search. LocationNotFoundException opens an alert with code 5, and its RESULT_OK
     * calls this method again, so the user can retry until a location is found. Any other error
     * only shows a toast.
     */
    private void fetchUserLocation(boolean forceUpdate, @Nullable SelectedLocation savedLocation) {
        searchManager.resolveLocation(SearchActivity.this, forceUpdate).compose(bindToLifecycle()).subscribe(resolved -> {
            if (savedLocation != null) {
                savedLocation.location = resolved.location;
                searchManager.setSelectedLocation(savedLocation);
            }

            updateNearMeToolbar();
        }, throwable -> {
            if (throwable instanceof LocationNotFoundException) {
                Intent alertIntent = AlertDialogActivity.newIntent(this, getString(R.string.error), getString(R.string.location_not_found_error_description));
                startActivityForResult(alertIntent, 5);
            } else {
                Toast.makeText(this, R.string.problem_finding_your_location, Toast.LENGTH_SHORT).show();
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Loads the search offer banners and starts rotating them
     * every 5 seconds
     */
    private void loadPromotions() {
        HomeRepository.getInstance().getAdvertisements(BannerSections.NewMobileSearchOffers.getValue(), "1").compose(bindToLifecycle()).subscribe(advList -> {
            advertisements = advList;
            // This must be set before startAdvertisementRotation, because that method returns
            // early while it is false.
            hasAdvertisements = advertisements != null && advertisements.size() > 0;

            startAdvertisementRotation();

            // The banner area is hidden when no advertisement came back.
            int visibility = hasAdvertisements ? View.VISIBLE : View.GONE;
            promotionContainerMain.setVisibility(visibility);
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    /**
     * All camera positions built here share zoom 10.5 and bearing 0, and differ only in target.
     */
    private static CameraPosition createCameraPosition(double latitude, double longitude) {
        return new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(10.5f).bearing(0).build();
    }

    /**
     * The returned bitmap comes from AppUtils.createPinIcon, built from the rating, the 1-based
     * label, the selected flag and the size argument 120. For example, index 0 produces the label
     * "1" both in the inflated view and in the pin.
     */
    private BitmapDescriptor createMarkerIcon(int index, boolean selected, String rate) {
        View markerView = getLayoutInflater().inflate(R.layout.layout_map_marker, null, false);
        TextView markerIcon = markerView.findViewById(R.id.markerIcon);
        markerIcon.setText((index + 1) + "");
        markerIcon.setTextColor(selected ? Color.BLACK : Color.WHITE);
        markerIcon.getLayoutParams().width = m.a.a.a.a(this, selected ? 35 : 30);
        markerIcon.getLayoutParams().height = m.a.a.a.a(this, selected ? 40 : 35);

        return BitmapDescriptorFactory.fromBitmap(AppUtils.createPinIcon(this, rate, (index + 1) + "", selected, 120));
    }

    /**
     * @param searchFromScratch true if we are starting the search from 1st page
     */
    private void performSearch(boolean searchFromScratch) {
        // A fresh search resets the page counters in both the listener and the manager, empties
        // the venue section and venueCards, and reloads campaigns for the current selected
        // location.
        if (searchFromScratch) {
            showLoading(true);
            endlessScrollListener.resetPageCount();
            searchManager.resetPage();
            venueSection.clear();
            venueCards.clear();
            loadCampaignResults(searchManager.getSelectedLocation());
        }

        // Runs for both fresh and paging requests, so the progress item stays visible and further
        // scroll triggers stay blocked while a request is in flight.
        resetPagination();

        // Disposing the previous request keeps a late reply from an older query from being
        // appended after the new one.
        disposeSafely(searchSubscription);

        // The query is read from the box on every call, so a paging request uses whatever text the
        // box holds now.
        String searchQuery = searchEditText.getText().toString();
        searchManager.setQuery(searchQuery);
        addDisposable(searchSubscription = searchManager.search(this).compose(bindToLifecycle()).subscribe(searchResult -> {
            showLoading(false);

            pagination = searchResult.pagination;
            venueCards.addAll(searchResult.venueCards);

            if (searchFromScratch) {
                // The list jumps back to the top only for page one, so appending a later page
                // leaves the scroll position alone.
                listLayoutManager.scrollToPosition(0);
            }

            // Paging stays disabled on the last page, so onLoadMore stops firing.
            if (searchResult.pagination.hasMore) {
                endlessScrollListener.enable();
            } else {
                endlessScrollListener.disable();
            }

            if (loadingSection != null)
                loadingSection.clear();

            // add appends. Cards from earlier pages remain until the next fresh search clears the
            // section.
            venueSection.add(searchResult.venueCards);

            // The map parts are updated only after setupMap has created them. refreshMarkers then
            // redraws markers for all accumulated cards, not only the new page.
            if (mapCardsAdapter != null) {
                mapCardsAdapter.notifyDataSetChanged();

                if (searchFromScratch) {
                    mapLayoutManager.scrollToPosition(0);
                }

                refreshMarkers();
            }


            // The check uses the total across pages. For example, an empty page 2 after 10 cards
            // on page 1 keeps the results screen, while an empty page 1 shows the empty view.
            if (venueCards.size() > 0) {
                setScreen(resultsScreen);
            } else {
                setScreen(SearchScreen.EMPTY_VIEW);
            }


        }, error -> {
            // On error, the progress item is removed and the listener stays disabled from
            // resetPagination, so no more pages load until the next fresh search.
            if (loadingSection != null)
                loadingSection.clear();

            handleError(error);
        }));
    }

    /**
     * The city id is sent only when both a selection and its city exist, and the location is sent
     * as null without a selection. Success replaces the campaign section.
     */
    private void loadCampaignResults(@Nullable SelectedLocation selectedLocation) {
        String searchCity = null;
        if (selectedLocation != null && selectedLocation.city != null) {
            searchCity = selectedLocation.city.cityId;
        }

        CampaignLocationRepository.getInstance().getDisplayCampaigns(CampaignTargetPage.searchResult, selectedLocation != null ? selectedLocation.location : null, searchCity)
                .compose(bindToLifecycle())
                .subscribe(localCampaigns -> campaignSection.set(localCampaigns), this::handleError);
    }

    private void keepViewVisible(View view) {
        // currently only posts an empty delayed action
        view.postDelayed(() -> {
        }, 800L);
    }

    /**
     * Passing null hides the chip row while the request runs. The row becomes visible again only
     * if the loaded list and the current screen allow it.
     */
    private void loadExtraFilters() {
        updateExtraFiltersVisibility(null);

        searchManager.getExtraFilters().compose(bindToLifecycle()).subscribe(filters -> {
            extraFiltersAdapter.clear();
            // the MORE item goes on a copy: SearchManager hands back the same list on every call
            filters = new ArrayList<>(filters);
            // The MORE chip always goes last, so after a load the list has at least one item and
            // never counts as empty.
            filters.add(new ExtraFilter(ExtraFilter.Type.MORE));
            extraFiltersAdapter.add(filters);
            updateExtraFiltersVisibility(filters);
        }, this::handleError);
    }

    /**
     * Loads the banner URL into the promotion image with a center crop.
     */
    private void loadPromotionImage(String imageUrl) {
        Glide.with(this)
                .load(imageUrl)
                .centerCrop()
                .into(promotionImageView);
    }

    /**
     * The order matters. searchManager must exist before any setup step uses it, and
     * setupExtraFilters must run before anything calls setScreen, which reads extraFiltersAdapter.
     * updateFilterUi comes after setupResultList, because setChecked on the open-now toggle fires
     * its listener when the value changes, and that listener calls performSearch, which needs the
     * list sections and the endless listener.
     */
    private void initViews() {
        searchManager = SearchManager.getInstance();

        setupSearchInput();

        setupMapToggle();

        setupFilters();

        setupExtraFilters();

        setupResultList();

        updateFilterUi();

        updateNearMeToolbar();

        // Runs last, so a situation that switches screens or starts a search finds every view and
        // adapter ready.
        handleSituationIntent(getIntent());
    }

    /**
     * Resets the previously selected marker to its normal icon and highlights the marker at index
     * with a z-index of 50 so it draws above the others. Does nothing with no cards. index must be
     * within venueCards; a card without a marker (no location or no icon) is not highlighted.
     */
    final void selectVenueOnMap(int index) {
        if (venueCards == null || venueCards.size() == 0)
            return;

        // indexOf finds the previous card's current position, so its pin keeps the same number
        // when it returns to the normal icon.
        if (selectedCard != null) {
            selectedCard.marker.setIcon(createMarkerIcon(venueCards.indexOf(selectedCard), false, selectedCard.rate));
        }

        selectedCard = venueCards.get(index);
        if (selectedCard.marker == null) {
            selectedCard = null;
            return;
        }
        selectedCard.marker.setIcon(createMarkerIcon(index, true, selectedCard.rate));
        selectedCard.marker.setZIndex(50);
    }

    /**
     * Makes the four expandable filters behave like an accordion. Any expand change on one
     * collapses the other three. The listener ignores the expanded flag, so collapsing a filter
     * also runs it.
     */
    private void setupToggleExclusivity() {
        priceToggleFilter.setExpandChangeListener(expanded -> {
            venueTypeToggleFilter.setExpanded(false);
            suitableForEventToggleFilter.setExpanded(false);
            facilitiesToggleFilter.setExpanded(false);

            keepViewVisible(priceToggleFilter);
        });

        venueTypeToggleFilter.setExpandChangeListener(expanded -> {
            priceToggleFilter.setExpanded(false);
            suitableForEventToggleFilter.setExpanded(false);
            facilitiesToggleFilter.setExpanded(false);

            keepViewVisible(venueTypeToggleFilter);
        });

        suitableForEventToggleFilter.setExpandChangeListener(expanded -> {
            venueTypeToggleFilter.setExpanded(false);
            priceToggleFilter.setExpanded(false);
            facilitiesToggleFilter.setExpanded(false);

            keepViewVisible(suitableForEventToggleFilter);
        });

        facilitiesToggleFilter.setExpandChangeListener(expanded -> {
            venueTypeToggleFilter.setExpanded(false);
            priceToggleFilter.setExpanded(false);
            suitableForEventToggleFilter.setExpanded(false);

            keepViewVisible(facilitiesToggleFilter);
        });
    }

    private void startAdvertisementRotation() {
        if (!hasAdvertisements)
            return;

        // A random start spreads which banner is shown first. For example, with 3 banners and a
        // start of 2, ticks 0, 1, 2 and 3 show banners 2, 0, 1 and 2.
        final int randomStartingIndex = (int) (Math.random() * advertisements.size());
        // The first tick comes at once and the next ones every 5 seconds. The result is delivered
        // on the main thread because showAdvertisement touches views.
        Observable<Long> rotation = Observable.interval(0, 5, TimeUnit.SECONDS);
        addDisposable(advertisementSubscription = rotation
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(tick -> {
                    int itemIndex = (int) ((tick + randomStartingIndex) % advertisements.size());
                    Advertisement advertisement = advertisements.get(itemIndex);
                    showAdvertisement(advertisement);
                }));

    }

    private void setupFacilitiesFilter() {
        // Toggle order must match the order read in updateFilterUi: outdoor, salad bar, live
        // music, hookah. The toggle label, the FeatureValues title, is stored as the facility.
        facilitiesToggleFilter.setMainTitle(getString(R.string.facilities), 0);
        facilitiesToggleFilter.addFilterToggle(getString(R.string.outdoor), 0);
        facilitiesToggleFilter.addFilterToggle(getString(R.string.salad_bar), 0);
        facilitiesToggleFilter.addFilterToggle(getString(R.string.live_music), 0);
        facilitiesToggleFilter.addFilterToggle(getString(R.string.hookah), 0);
        facilitiesToggleFilter.rebuild();
        facilitiesToggleFilter.setOnTogglesChangedListener((buttonView, index, isChecked) -> {
            // The facility is stored by the pressed toggle's label text, and then the controls are
            // re-synced and a fresh search starts.
            searchManager.toggleFacility(buttonView.getText().toString(), isChecked);
            updateFilterUi();
            performSearch(true);
        });
    }

    /**
     * The loading section is added at order 2, after the campaign and venue sections from
     * setupResultList, so the progress item always sits at the bottom of the list.
     */
    private void setupListScrollListener() {
        loadingSection = com.mikepenz.fastadapter.adapters.ItemAdapter.items();
        resultsAdapter.addAdapter(2, loadingSection);
        endlessScrollListener = new com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener(loadingSection) {
            @Override
            public void onLoadMore(int page) {
                // No request is made before the first response, or when the listener's page number
                // equals pagination.currentPage. performSearch(false) appends the next results
                // without clearing.
                if (pagination != null && page != pagination.currentPage) {
                    performSearch(false);
                }
            }
        };

        searchResultListRecyclerView.addOnScrollListener(endlessScrollListener);
    }


    private void setupFilters() {
        // The filter button and the MORE FILTERS button share one listener that opens
        // FilterActivity.
        View.OnClickListener l = view -> openFilterScreen();
        filterButton.setOnClickListener(l);

        moreFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_white, 0);
        moreFilterButton.setOnClickListener(l);

        isOpenedNowToggleButtonFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clock_white, 0);
        // Changing the open-now toggle stores the flag and starts a fresh search. updateFilterUi
        // also fires this when it changes the checked state.
        isOpenedNowToggleButtonFilter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            searchManager.setOpenNow(isChecked);
            performSearch(true);
        });

        setupPriceFilter();

        setupVenueTypeFilter();

        setupSituationFilter();

        setupFacilitiesFilter();

        // Runs after all four expandable filters are built, since it attaches listeners to each of
        // them.
        setupToggleExclusivity();
    }

    /**
     * Request code 3. A reply of RESULT_OK or 1111 re-syncs the controls and starts a fresh
     * search.
     */
    private void openFilterScreen() {
        startActivityForResult(new Intent(this, FilterActivity.class), 3);
    }

    private void setupMapToggle() {
        mapOrListToggleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.map_or_list_icon, 0);
        mapOrListToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked means map. The choice is also stored as resultsScreen, so later searches
            // with results return to the same mode.
            SearchScreen screen = isChecked ? SearchScreen.SEARCH_RESULTS_MAP : SearchScreen.SEARCH_RESULTS_LIST;
            setResultsScreen(screen);
            setScreen(screen);

            // The chip row is shown only on the list screen, so its visibility is recomputed after
            // each switch.
            loadExtraFilters();
        });
    }

    private void showAdvertisement(final Advertisement advertisement) {
        if (advertisement != null) {
            loadPromotionImage(advertisement.bannerImageUrl);
            // The click listener is replaced on every rotation tick, so a tap always opens the
            // banner currently shown.
            promotionContainerMain.setOnClickListener(view -> handleAdvertisementClick(advertisement));
        }
    }

    private void loadOffers() {
        // The guard keeps repeated switches to the offers screen from fetching the lists again.
        if (offersLoaded)
            return;

        loadPromotions();

        offersLoaded = true;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        searchOffersRecyclerView.setLayoutManager(linearLayoutManager);

        com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<ItemList> offerListsAdapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        // The adapter is attached to the RecyclerView at once and filled when the lists arrive. A
        // failed load leaves it empty and goes to handleError.
        ListRepository.getInstance().getHomeLists(this).compose(bindToLifecycle()).subscribe(lists -> offerListsAdapter.set(lists), this::handleError);

        searchOffersRecyclerView.setAdapter(offerListsAdapter);

        // Returning true consumes the click after opening the list's detail screen.
        offerListsAdapter.withOnClickListener((v, h, item, position) -> {
            Intent intent = ListDetailsActivity.createIntent(item, this);
            startActivity(intent);

            return true;
        });
    }

    /**
     * The chip row shows only when the venue-type filter is empty or includes RESTAURANT, the
     * filter list is non-empty, and the list screen is current. For example, types [COFFEESHOP]
     * hide it even with chips loaded, and a null list always hides it.
     */
    private void updateExtraFiltersVisibility(@Nullable List<ExtraFilter> filters) {
        List<VenueType> types = searchManager.getPendingFilter().types;
        boolean canShow = ((types == null || types.size() == 0 || types.contains(VenueType.RESTAURANT))
                && (filters != null && filters.size() > 0));

        boolean isListScreen = currentScreen == SearchScreen.SEARCH_RESULTS_LIST;

        searchExtraFiltersRecyclerView.setVisibility(canShow && isListScreen ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles are added from $$$$ down to $. Toggle i maps to PriceClass.values()[length-1-i], so
     * with four constants toggle 0 takes the last constant and toggle 3 takes the first.
     * updateFilterUi reads VeryHigh, High, Average and Economical in toggle order, so the enum
     * must declare these in the reverse of that order for both sides to agree.
     */
    private void setupPriceFilter() {
        priceToggleFilter.setMainTitle(getString(R.string.price), R.drawable.ic_price_white);
        priceToggleFilter.addFilterToggle("$$$$", 0);
        priceToggleFilter.addFilterToggle("$$$", 0);
        priceToggleFilter.addFilterToggle("$$", 0);
        priceToggleFilter.addFilterToggle("$", 0);
        priceToggleFilter.rebuild();
        priceToggleFilter.setOnTogglesChangedListener((buttonView, index, isChecked) -> {
            PriceClass[] priceClasses = PriceClass.values();
            PriceClass priceClass = priceClasses[priceClasses.length - index - 1];
            // A price class is added only when absent, so the set holds no duplicates.
            if (isChecked && !searchManager.getPendingFilter().priceClass.contains(priceClass)) {
                searchManager.getPendingFilter().priceClass.add(priceClass);
            } else if (!isChecked) {
                searchManager.getPendingFilter().priceClass.remove(priceClass);
            }
            updateFilterUi();
            performSearch(true);
        });
    }

    /**
     * Pushes the whole pending filter back onto every control. Every filter change calls this, so
     * controls changed indirectly, for example by resetFilters, also show the right state.
     */
    private void updateFilterUi() {
        // The null check on the pending filter covers only this flag.
        boolean hasFilter = searchManager.getPendingFilter() != null && searchManager.getPendingFilter().hasFilter();

        //update search bar filter number
        filterButtonCount.setText(String.valueOf(searchManager.getPendingFilter().getFiltersCount()));
        // When a filter is active, the count badge replaces the filter icon.
        filterButtonCount.setVisibility(hasFilter ? View.VISIBLE : View.GONE);
        filterIconSearch.setVisibility(hasFilter ? View.GONE : View.VISIBLE);

        //update isOpen toggle
        isOpenedNowToggleButtonFilter.setChecked(searchManager.isOpen());

        //update price filter
        priceToggleFilter.setChecked(
                searchManager.getPendingFilter().priceClass.contains(PriceClass.VeryHigh),
                searchManager.getPendingFilter().priceClass.contains(PriceClass.High),
                searchManager.getPendingFilter().priceClass.contains(PriceClass.Average),
                searchManager.getPendingFilter().priceClass.contains(PriceClass.Economical));

        //update venue type filter
        venueTypeToggleFilter.setChecked(
                searchManager.getPendingFilter().types.contains(VenueType.ICECREAMJUICE),
                searchManager.getPendingFilter().types.contains(VenueType.CONFECTIONERY),
                searchManager.getPendingFilter().types.contains(VenueType.COFFEESHOP),
                searchManager.getPendingFilter().types.contains(VenueType.RESTAURANT));

        //update situation filter
        suitableForEventToggleFilter.setChecked(
                searchManager.getPendingFilter().situations.contains(Situation.Luxury),
                searchManager.getPendingFilter().situations.contains(Situation.BirthdayOrParty),
                searchManager.getPendingFilter().situations.contains(Situation.RomanticMeetings),
                searchManager.getPendingFilter().situations.contains(Situation.WorkMeetings),
                searchManager.getPendingFilter().situations.contains(Situation.FriendsMeetings),
                searchManager.getPendingFilter().situations.contains(Situation.Family));

        //update facility filter
        facilitiesToggleFilter.setChecked(
                searchManager.getPendingFilter().facilities.contains(FeatureValues.Outdoor.getTitle()),
                searchManager.getPendingFilter().facilities.contains(FeatureValues.Saladbar.getTitle()),
                searchManager.getPendingFilter().facilities.contains(FeatureValues.LiveMusic.getTitle()),
                searchManager.getPendingFilter().facilities.contains(FeatureValues.Hoka.getTitle()));
    }

    private void setupSearchInput() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The cancel button is drawn as selected whenever the box has text.
                cancelButtonToolbar.setSelected(!editable.toString().equals(""));
            }
        });

        // Only the keyboard's search action starts a fresh search and hides the keyboard. Other
        // actions return false so they are not consumed.
        searchEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                EditText searchBox = (EditText) textView;

                performSearch(true);

                AppUtils.hideKeyboard(searchBox);
                return true;
            }
            return false;
        });

        // With text, one tap clears the box and shows offers, while the earlier results stay in
        // the adapters. With an empty box, the tap acts as back.
        cancelButtonToolbar.setOnClickListener(view -> {
            if (!searchEditText.getText().toString().equals("")) {
                searchEditText.setText("");
                AppUtils.hideKeyboard(searchEditText);
                setScreen(SearchScreen.OFFERS);
            } else {
                onBackPressed();
            }
        });
    }

    /**
     * Returns early until the map is ready. Otherwise it clears the map and redraws a marker for
     * every located card in venueCards.
     */
    private void refreshMarkers() {
        if (googleMap == null)
            return;

        clearMap();

        // A fresh map is needed because clearMap removed every earlier marker.
        markerCards = new HashMap();

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (int i = 0; i < venueCards.size(); i++) {
            VenueCard venueCard = venueCards.get(i);
            // Cards without a location get no marker, and a card whose options fail to build is
            // skipped.
            if (venueCard.location != null) {
                MarkerOptions markerOptions;
                try {
                    markerOptions = createMarkerOptions(i, venueCard, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                Marker marker = googleMap.addMarker(markerOptions);

                venueCard.marker = marker;
                markerCards.put(marker, venueCard);

                // Only cards whose latitude and longitude are both non-zero are added to the
                // bounds. A card at (0, 51.4) still gets a marker but does not affect the camera
                // framing.
                if (venueCard.location.latitude != 0 && venueCard.location.longitude != 0) {
                    boundsBuilder.include(venueCard.marker.getPosition());
                }
            }
        }
        // LatLngBounds.Builder.build throws when nothing was included. The catch then leaves the
        // camera where it is.
        try {
            mapBounds = boundsBuilder.build();
            animateToBounds(mapBounds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // selectedCard is cleared first because its marker went away with clearMap. Otherwise
        // selectVenueOnMap would try to reset a removed marker.
        selectedCard = null;
        selectVenueOnMap(0);
    }

    private void setupExtraFilters() {
        // The chip row is horizontal with reverseLayout set to true.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);

        extraFiltersAdapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        extraFiltersAdapter.withSelectable(true);

        //handle click on "more" item which shows filter screen
        extraFiltersAdapter.withOnClickListener((v, h, item, position) -> {
            // A tap on MORE opens the filter screen. Returning false leaves the click unconsumed,
            // so the other handlers still run.
            if (item.itemtype.equals(ExtraFilter.Type.MORE)) {
                openFilterScreen();
            }

            return false;
        });

        extraFiltersAdapter.withOnLongClickListener((v, h, item, position) -> false);

        //intercept selectable items
        extraFiltersAdapter.withEventHook(new com.mikepenz.fastadapter.listeners.ClickEventHook<ExtraFilter>() {
            @Override
            public View onBind(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof ExtraFilter.ViewHolder) {
                    return ((ExtraFilter.ViewHolder) viewHolder).borderImageView;
                } else {
                    return null;
                }
            }

            @Override
            public void onClick(View v, int position, com.mikepenz.fastadapter.FastAdapter<ExtraFilter> adapter, ExtraFilter item) {
                // DEFAULT chips act as a single choice. Tapping the selected chip clears it, and
                // tapping another one deselects all and selects that one.
                if (item.itemtype.equals(ExtraFilter.Type.DEFAULT)) {
                    if (adapter.getSelections().contains(position)) {
                        adapter.deselect(position);
                    } else {
                        adapter.deselect(adapter.getSelections());//deselect everything and select pressed item
                        adapter.select(position);
                    }

                    // Pressing an extra filter clears the entire pending filter, then keeps only
                    // this style or food type while it stays selected. Type 1 means style; any
                    // other type is a food type.
                    searchManager.resetFilters();

                    if (adapter.getSelections().contains(position)) {
                        if (item.type == 1) { //style
                            searchManager.getPendingFilter().styles.clear();
                            searchManager.getPendingFilter().styles.add(item.name);
                        } else {
                            searchManager.getPendingFilter().foodTypes.clear();
                            searchManager.getPendingFilter().foodTypes.add(item.name);
                        }
                    }

                    updateFilterUi();//changes in pendingFilter must be sent to ui

                    performSearch(true);
                }
            }
        });
        searchExtraFiltersRecyclerView.setLayoutManager(layoutManager);
        searchExtraFiltersRecyclerView.setNestedScrollingEnabled(false);
        searchExtraFiltersRecyclerView.setAdapter(extraFiltersAdapter);

        // The initial load runs after the RecyclerView has its adapter, so the result lands in a
        // list that is already attached.
        loadExtraFilters();
    }

    /**
     * Each case sets all four content containers and the filters container, so only one screen is
     * ever visible. Offers and the map are set up lazily on first display, and the empty view is
     * the only case that tracks no screen.
     */
    private void showCurrentScreen() {
        switch (currentScreen) {
            case OFFERS: {
                loadOffers();

                filtersContainer.setVisibility(View.GONE);
                searchOffersContainer.setVisibility(View.VISIBLE);
                searchResultsListContainer.setVisibility(View.GONE);
                searchResultsMapContainer.setVisibility(View.GONE);
                searchEmptyViewContainer.setVisibility(View.GONE);

                trackScreen(getString(R.string.search_main_page));
                break;
            }
            case SEARCH_RESULTS_LIST: {
                filtersContainer.setVisibility(View.VISIBLE);
                searchOffersContainer.setVisibility(View.GONE);
                searchResultsListContainer.setVisibility(View.VISIBLE);
                searchResultsMapContainer.setVisibility(View.GONE);
                searchEmptyViewContainer.setVisibility(View.GONE);

                trackScreen(getString(R.string.search_results_page));
                break;
            }
            case SEARCH_RESULTS_MAP: {
                setupMap();
                filtersContainer.setVisibility(View.VISIBLE);
                searchOffersContainer.setVisibility(View.GONE);
                searchResultsListContainer.setVisibility(View.GONE);
                searchResultsMapContainer.setVisibility(View.VISIBLE);
                searchEmptyViewContainer.setVisibility(View.GONE);

                AppUtils.hideKeyboard(searchEditText);

                trackScreen(getString(R.string.search_map_results_page));
                break;
            }
            case EMPTY_VIEW: {
                filtersContainer.setVisibility(View.VISIBLE);
                searchOffersContainer.setVisibility(View.GONE);
                searchResultsListContainer.setVisibility(View.GONE);
                searchResultsMapContainer.setVisibility(View.GONE);
                searchEmptyViewContainer.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private VenueCardsAdapter.OnItemClickListener onVenueCardClick = (id, item) -> {
        // Opens the venue with request code 4. onActivityResult has no branch for 4, so returning
        // from the venue changes nothing here.
        VenueActivity.start(SearchActivity.this, item.id, null, 4);
    };

    private void setupResultList() {
        // supportsPredictiveItemAnimations is overridden to return false.
        listLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        // The section order campaign 0 and venue 1 sets display order. setupListScrollListener
        // adds the loading section at 2.
        campaignSection = com.mikepenz.fastadapter.adapters.ItemAdapter.items();
        venueSection = com.mikepenz.fastadapter.adapters.ItemAdapter.items();

        resultsAdapter = com.mikepenz.fastadapter.FastAdapter.with(Arrays.asList(campaignSection, venueSection));
        // Every click is cast to VenueCard. Returning false leaves the click unconsumed.
        resultsAdapter.withOnClickListener((v, h, item, position) -> {
            VenueCard card = (VenueCard) item;
            VenueActivity.start(SearchActivity.this, card.id, null, 4);
            return false;
        });

        searchResultListRecyclerView.setLayoutManager(listLayoutManager);
        searchResultListRecyclerView.setNestedScrollingEnabled(false);
        searchResultListRecyclerView.setAdapter(resultsAdapter);

        // The page count is reset before the listener is built again.
        if (endlessScrollListener != null) {
            endlessScrollListener.resetPageCount();
        }
        setupListScrollListener();
    }

    /**
     * Stores the screen, updates the containers, and recomputes chip visibility against the
     * current screen. updateExtraFiltersVisibility reads currentScreen, so it must run after the
     * assignment.
     */
    private void setScreen(SearchScreen screen) {
        this.currentScreen = screen;

        showCurrentScreen();
        updateExtraFiltersVisibility(extraFiltersAdapter.getAdapterItems());
    }

    /**
     * Runs once, the first time the map screen is shown. The cards strip is ready at once, while
     * markers and listeners wait for getMapAsync.
     */
    @SuppressLint("MissingPermission")
    private void setupMap() {
        if (mapInitialized) {
            return;
        }
        mapInitialized = true;

        searchThisAreaButtonMap.setVisibility(View.GONE);
        // Search this area replaces the selected location with the visible map bounds and keeps
        // the previous location's coordinates. It then sets shouldSearch, so updateNearMeToolbar
        // starts a fresh search. It needs a non-null selected location and a non-null situation.
        searchThisAreaButtonMap.setOnClickListener((v) -> {
            v.setVisibility(View.GONE);

            if (googleMap != null) {
                LatLngBounds visibleBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                SelectedLocation selectedOnMap = new SelectedLocation(SelectedLocation.SearchLocationState.SEARCH_THIS_AREA);
                selectedOnMap.setBoundingBox(
                        visibleBounds.southwest.latitude, visibleBounds.southwest.longitude,
                        visibleBounds.northeast.latitude, visibleBounds.northeast.longitude);
                selectedOnMap.location = searchManager.getSelectedLocation().location;
                searchManager.setSelectedLocation(selectedOnMap);
                situation.shouldSearch = true;
                updateNearMeToolbar();
            }
        });

        // A horizontal reversed strip with layout type 0 that shows the same venueCards list. The
        // snap helper settles one card at a time.
        mapLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        searchResultMapRecyclerView.setLayoutManager(mapLayoutManager);
        mapCardsAdapter = new VenueCardsAdapter(this);
        mapCardsAdapter.setLayoutType(0);
        mapCardsAdapter.setVenueCards(venueCards);
        mapCardsAdapter.setOnItemClickListener(onVenueCardClick);
        searchResultMapRecyclerView.setAdapter(mapCardsAdapter);

        new LinearSnapHelper().attachToRecyclerView(searchResultMapRecyclerView);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(map -> {
            googleMap = map;
            // This padding is in place for the first refreshMarkers. Afterwards the padding is set
            // to 300 px at the bottom only.
            googleMap.setPadding(15, 100, 15, 90);
            // Only gesture moves show the search-this-area button, so camera animations made by
            // this code never show it.
            googleMap.setOnCameraMoveStartedListener(i -> {
                if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    searchThisAreaButtonMap.setVisibility(View.VISIBLE);
                }
            });

            myLocationButtonMap.setOnClickListener((v) -> {
            });

            refreshMarkers();
            googleMap.setPadding(0, 0, 0, 300);

            // A marker tap scrolls the strip to that card. Returning true consumes the tap, so the
            // map does not run its default marker behavior.
            googleMap.setOnMarkerClickListener((marker) -> {
                VenueCard venueCard = (VenueCard) markerCards.get(marker);
                int position = venueCards.indexOf(venueCard);
                searchResultMapRecyclerView.smoothScrollToPosition(position);
                return true;
            });

            searchResultMapRecyclerView.setOnScrollListener(new SearchScrollListener(this));

            final ViewTreeObserver vto = mapFragment.getView().getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new SearchLayoutListener(this, vto));
            }

            // The my-location layer is enabled only after a location was obtained.
            // MissingPermission is suppressed on this method for that call.
            LocationHelper.getInstance(this).getCurrentLocation(false).compose(bindToLifecycle()).subscribe(location -> map.setMyLocationEnabled(true), throwable -> {
                throwable.printStackTrace();
            });
        });
    }

    private void setResultsScreen(SearchScreen resultsScreen) {
        this.resultsScreen = resultsScreen;
    }

    /**
     * Request code 2. Only a RESULT_OK reply goes to handleSituationIntent, so the city screen
     * must return its choice under the same extra key.
     */
    @OnClick(R.id.nearMeButtonToolbar)
    public void onNearMeClicked(View v) {
        //keep the keyboard hidden
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        startActivityForResult(new Intent(this, CitySearchActivity.class), 2);
    }

    /**
     * Six icon-only toggles use the same reversed index mapping as the price filter.
     * updateFilterUi reads them as Luxury, BirthdayOrParty, RomanticMeetings, WorkMeetings,
     * FriendsMeetings and Family, so Situation must declare these in the reverse of that order.
     * The local variable situation hides the field of the same name.
     */
    private void setupSituationFilter() {
        suitableForEventToggleFilter.setMainTitle(getString(R.string.suitable_for), 0);
        suitableForEventToggleFilter.addFilterToggle("", R.drawable.ic_luxury_white);
        suitableForEventToggleFilter.addFilterToggle("", R.drawable.ic_party_white);
        suitableForEventToggleFilter.addFilterToggle("", R.drawable.ic_romantic_white);
        suitableForEventToggleFilter.addFilterToggle("", R.drawable.ic_work_meeting_white);
        suitableForEventToggleFilter.addFilterToggle("", R.drawable.ic_friendly_white);
        suitableForEventToggleFilter.addFilterToggle("", R.drawable.ic_family_white);
        suitableForEventToggleFilter.rebuild();
        suitableForEventToggleFilter.setOnTogglesChangedListener((buttonView, index, isChecked) -> {
            Situation[] situations = Situation.values();
            Situation situation = situations[situations.length - index - 1];
            if (isChecked && !searchManager.getPendingFilter().situations.contains(situation)) {
                searchManager.getPendingFilter().situations.add(situation);
            } else if (!isChecked) {
                searchManager.getPendingFilter().situations.remove(situation);
            }
            updateFilterUi();
            performSearch(true);
        });
    }

    /**
     * Picks the label and icon from the selected location's state. An unknown or missing location
     * hides the icon and shows the progress bar in its place.
     */
    private void updateNearMeToolbar() {
        String text = "";

        int drawable = R.drawable.ic_my_location_yellow;

        boolean shouldHideIcon = false;

        SelectedLocation selectedLocation = searchManager.getSelectedLocation();
        SelectedLocation.SearchLocationState state = SelectedLocation.SearchLocationState.UNKNOWN;
        if (selectedLocation != null) {
            state = selectedLocation.state;
        }

        switch (state) {
            case BY_CITY:
                // The city state needs a non-null city on the selected location.
                text = selectedLocation.city.name;
                drawable = R.drawable.ic_world_globe_white;
                break;
            case SEARCH_THIS_AREA:
                text = getString(R.string.selected_area_on_map);
                drawable = R.drawable.ic_my_location_white;
                break;
            case BY_LAST_KNOWN_LOCATION:
                text = getString(R.string.near_me);
                break;
            case BY_UPDATED_LOCATION:
                text = getString(R.string.near_me);
                drawable = R.drawable.ic_my_location_white;
                break;
            default:
                text = "";
                shouldHideIcon = true;
                break;
        }
        nearMeTextToolbar.setText(text);
        nearMeIconToolbar.setImageResource(drawable);
        nearMeIconToolbar.setVisibility(shouldHideIcon ? View.GONE : View.VISIBLE);
        nearMeLoadingToolbar.setVisibility(shouldHideIcon ? View.VISIBLE : View.GONE);

        // This is where searches start after location changes. It needs a known location and a
        // situation asking for a search. During initViews, situation is still null, so no search
        // starts before handleSituationIntent.
        if (state != SelectedLocation.SearchLocationState.UNKNOWN && situation != null && situation.shouldSearch) {
            performSearch(true);
        }
    }

    /**
     * The same reversed index mapping applies here, matched to the ICECREAMJUICE, CONFECTIONERY,
     * COFFEESHOP and RESTAURANT order in updateFilterUi.
     */
    private void setupVenueTypeFilter() {
        venueTypeToggleFilter.setMainTitle(getString(R.string.venue_type), R.drawable.ic_venue_type_white);
        venueTypeToggleFilter.addFilterToggle("", R.drawable.ic_ice_cream_white);
        venueTypeToggleFilter.addFilterToggle("", R.drawable.ic_confectionary_white);
        venueTypeToggleFilter.addFilterToggle("", R.drawable.ic_coffe_white);
        venueTypeToggleFilter.addFilterToggle("", R.drawable.ic_restaurant_white);
        venueTypeToggleFilter.rebuild();
        venueTypeToggleFilter.setOnTogglesChangedListener((buttonView, index, isChecked) -> {
            VenueType[] venueTypes = VenueType.values();
            VenueType venueType = venueTypes[venueTypes.length - index - 1];
            if (isChecked && !searchManager.getPendingFilter().types.contains(venueType)) {
                searchManager.getPendingFilter().types.add(venueType);
            } else if (!isChecked) {
                searchManager.getPendingFilter().types.remove(venueType);
            }
            updateFilterUi();
            performSearch(true);

            // Venue types decide whether the restaurant chip row may show, so the chips are
            // reloaded after every type change.
            loadExtraFilters();
        });
    }

    @Override
    public void showLoading(boolean visible) {
        searchLoadingViewContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets filters in the shared SearchManager before closing, so the next search screen starts
     * without this screen's filters.
     */
    @Override
    public void finish() {
        clearMap();
        searchManager.resetFilters();

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the city search, 3 the filter screen, and 5 both the location alert and the
        // add-venue screen. Code 5 reads situation.selectedLocation, so it assumes a situation was
        // supplied.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK)
                handleSituationIntent(data);
        } else if (requestCode == 3) {
            // Both RESULT_OK and 1111 from the filter screen start a fresh search.
            if (resultCode == RESULT_OK || resultCode == 1111) {
                updateFilterUi();
                performSearch(true);
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                fetchUserLocation(false, situation.selectedLocation);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before initViews, because every setup step uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        clearMap();
        // Releases the LocationHelper instance that setupMap used for the my-location layer.
        LocationHelper.getInstance(this).release();
    }

    @Override
    public void onPause() {
        // The banner timer stops while paused. onResume starts a new rotation from a new random
        // banner.
        if (advertisementSubscription != null && !advertisementSubscription.isDisposed())
            advertisementSubscription.dispose();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns at once if no banners have loaded yet. loadPromotions starts the rotation itself
        // once they arrive.
        startAdvertisementRotation();
    }

    @OnClick(R.id.searchButtonToolbar)
    public void onSearchButtonToolbarClicked(View v) {
        // The toolbar button runs the same fresh search as the keyboard's search action.
        performSearch(true);
    }

    @Override
    protected void retryRequest() {
        // Closes the no-internet dialog and repeats the search from the first page.
        showNoInternetDialog(false);

        performSearch(true);
    }
}
