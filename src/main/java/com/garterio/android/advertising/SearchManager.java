/*
 * Keeps the app's search state in one lazily created instance: a pending filter that setters edit
 * and search sends, and an applied filter made as a JSON deep copy by applyFilter. search first
 * writes the selected location into the pending filter as a city slug, coordinates and optional
 * bounding box, logs an analytics event, then maps each response page into venue cards with
 * pagination capped at two pages and moves the pending page number forward. resolveLocation picks
 * a location from the device or, failing that, the user's profile city or a fallback city. Cities
 * and extra filters are fetched once and then served from memory. The applied filter stays null
 * until applyFilter or resetFilters runs, so applied-filter methods need one of those first.
 */
package com.garterio.android.advertising;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.SearchRepository;
import com.garterio.android.repository.UserManager;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.network.model.venue.VenueCompact;
import com.garterio.android.ui.model.base.Pagination;
import com.garterio.android.ui.model.search.City;
import com.garterio.android.ui.model.search.ExtraFilter;
import com.garterio.android.ui.model.search.SearchFilterBody;
import com.garterio.android.ui.model.search.SearchItem;
import com.garterio.android.ui.model.search.SelectedLocation;
import com.garterio.android.ui.model.search.Situation;
import com.garterio.android.ui.model.search.SortBy;
import com.garterio.android.utils.LocationHelper;

import com.google.gson.Gson;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class SearchManager {

    private static SearchManager instance;
    private SearchRepository searchService;
    /**
     * Pending is what search sends; applied is a separate copy, so editing one never changes the
     * other.
     */
    private SearchFilterBody appliedFilter, pendingFilter;
    /**
     * Filled on the first successful fetch and only dropped when reset discards the whole
     * instance.
     */
    private List<City> cities;
    private List<ExtraFilter> extraFilters;
    /**
     * Set by setDirty and resetFilters and only read back through isDirty.
     */
    private boolean filtersDirty;
    private SelectedLocation selectedLocation;

    private SearchManager() {
        searchService = SearchRepository.getInstance();
        pendingFilter = new SearchFilterBody();
    }

    /**
     * A new City on each call, used when no profile or earlier city is available.
     */
    private City defaultCity() {
        return new City("تهران", null, "aa4bfe90-4fa2-53c3-bc84-4a07a711b94b", "tehran");
    }

    public static SearchManager getInstance() {
        if (instance == null)
            instance = new SearchManager();
        return instance;
    }

    /**
     * The next getInstance builds a fresh instance with an empty pending filter, no applied filter
     * and empty caches.
     */
    public static void reset() {
        instance = null;
    }

    /**
     * Needs a non-null applied filter; the copy keeps later pending edits from reaching the
     * applied filter.
     */
    public void copyAppliedToPending() {
        // Deep copy through a JSON round trip
        Gson gson = new Gson();
        pendingFilter = gson.fromJson(gson.toJson(appliedFilter), SearchFilterBody.class);
    }

    public Observable<SearchItem> search(Context context) {
        // Cleared on every search so that only the SEARCH_THIS_AREA case below sends a bounding
        // box.
        pendingFilter.boundingBox = null;
        // With no selected location, the pending filter keeps whatever city and coordinates
        // earlier setters put there.
        if (selectedLocation != null)
            switch (selectedLocation.state) {
                case BY_CITY:
                    // Reads city.slug, so a BY_CITY selection needs a non-null city.
                    setCitySlug(selectedLocation.city.slug);
                    setLocation(selectedLocation.location);
                    break;
                case BY_LAST_KNOWN_LOCATION:
                case BY_UPDATED_LOCATION:
                    // Device-based states drop the city slug so the coordinates alone place the
                    // search.
                    setCitySlug(null);
                    setLocation(selectedLocation.location);
                    break;
                case SEARCH_THIS_AREA:
                    pendingFilter.boundingBox = selectedLocation.boundingBox;
                    setCitySlug(null);
                    setLocation(selectedLocation.location);
                    break;
            }

        // Logged after the location step, so origin is null for every state except BY_CITY.
        Bundle b = new Bundle();
        b.putString("search_term", pendingFilter.query);
        b.putString("origin", pendingFilter.citySlug);

        AnalyticsTracker.getInstance().logItemEvent(EventContract.SEARCH.SEARCH, b);

        // Each response page becomes one SearchItem whose venue cards keep the order of the
        // results.
        return searchService.search(pendingFilter)
                .flatMap(
                        res -> Observable.just(res.results)
                                .flatMap(Observable::fromIterable)
                                .map(vc -> VenueRepository.toVenueCard((VenueCompact) vc, true))
                                .toList()
                                .map(list -> {
                                    SearchItem s = new SearchItem();
                                    s.venueCards = list;
                                    s.pagination = new Pagination();
                                    // Limits paging to page indexes 0 to 2; e.g. totalPages 5:
                                    // page 0 gives 4 > 0 and 0 < 2, so true; page 2 fails 2 < 2,
                                    // so false.
                                    s.pagination.hasMore = res.totalPages - 1 > res.page && res.page < 2;
                                    // Reported total is capped at 2, e.g. 5 becomes 2 and 1 stays
                                    // 1.
                                    s.pagination.totalPages = res.totalPages <= 2 ? res.totalPages : 2;
                                    s.pagination.currentPage = res.page;
                                    return s;
                                })
                                .toObservable())
                .doOnNext(r -> pendingFilter.pageNumber = r.pagination.currentPage + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setCitySlug(String city) {
        pendingFilter.citySlug = city;
    }

    public void toggleFacility(String slug, boolean value) {
        if (value) {
            // Adds only when absent and removes only when present, so the list never holds a slug
            // twice.
            if (!pendingFilter.facilities.contains(slug))
                pendingFilter.facilities.add(slug);
        } else if (pendingFilter.facilities.contains(slug))
            pendingFilter.facilities.remove(slug);

    }

    /**
     * Stored as given, so later setters change the caller's object too.
     */
    public void setPendingFilter(SearchFilterBody pendingFilter) {
        this.pendingFilter = pendingFilter;
    }

    public void setDirty(boolean dirty) {
        filtersDirty = dirty;
    }

    public void setOpenNow(boolean state) {
        pendingFilter.isOpen = state;
    }

    public void setLocation(Location location) {
        // A null location clears both latitude and longitude.
        setCoordinates(location != null ? location.getLatitude() : null, location != null ? location.getLongitude() : null);
    }

    public void setCoordinates(Double lat, Double lon) {
        pendingFilter.latitude = lat;
        pendingFilter.longitude = lon;
    }

    /**
     * Like toggleFacility, but on the applied filter, which must already exist.
     */
    public void toggleAppliedFacility(String slug, boolean value) {
        if (value) {
            if (!appliedFilter.facilities.contains(slug))
                appliedFilter.facilities.add(slug);
        } else if (appliedFilter.facilities.contains(slug))
            appliedFilter.facilities.remove(slug);

    }

    public void toggleAppliedSituation(Situation situation, boolean value) {
        if (value) {
            if (!appliedFilter.situations.contains(situation))
                appliedFilter.situations.add(situation);
        } else if (appliedFilter.situations.contains(situation))
            appliedFilter.situations.remove(situation);

    }

    public void setAppliedStyles(List<String> styles) {
        // Replaces the contents in place; styles must be non-null.
        appliedFilter.styles.clear();
        appliedFilter.styles.addAll(styles);
    }

    public void setQuery(String query) {
        pendingFilter.query = query;
    }

    public void setSelectedLocation(SelectedLocation selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    public void resetPage() {
        pendingFilter.pageNumber = 0;
    }

    public void applyFilter() {
        // Deep copy through a JSON round trip
        Gson gson = new Gson();
        // After this, hasPendingChanges stays false until the pending filter is edited again.
        appliedFilter = gson.fromJson(gson.toJson(pendingFilter), SearchFilterBody.class);
    }

    public Maybe<SelectedLocation> resolveLocation(Activity activity, boolean forceUpdate) {

        return LocationHelper.getInstance(activity).getCurrentLocation(forceUpdate)
                .flatMap(
                        // get selected location
                        srl -> {
                            // Any known device state is kept as is; only UNKNOWN falls back to the
                            // profile city.
                            if (srl.state != SelectedLocation.SearchLocationState.UNKNOWN) {
                                selectedLocation = srl;
                                return Observable.just(srl);
                            }
                            return UserManager.getInstance().getUserProfile(null).subscribeOn(Schedulers.io())
                                    .map(response -> response.userCity)
                                    .onErrorReturn(throwable -> defaultCity())
                                    .map(city -> {
                                        City selectedCity = null;
                                        // A profile with no city falls back to the previous
                                        // selection's city, or the fallback city when there is
                                        // none.
                                        if (city == null)
                                            selectedCity = selectedLocation != null ?
                                                    selectedLocation.city == null ? defaultCity() : selectedLocation.city
                                                    : defaultCity();
                                        else selectedCity = city;

                                        SelectedLocation res = new SelectedLocation(SelectedLocation.SearchLocationState.BY_CITY);
                                        selectedLocation = res;
                                        res.city = selectedCity;

                                        return res;
                                    });
                        })
                .firstElement()
                .doOnSuccess(this::setSelectedLocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<List<City>> getCities() {
        // A cached list is returned synchronously on the caller's thread, without the schedulers
        // below.
        if (cities != null)
            return Observable.just(cities);

        return searchService.getCities()
                .doOnNext(cs -> cities = cs) // set cities
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public SearchFilterBody getPendingFilter() {
        return pendingFilter;
    }

    public SearchFilterBody getAppliedFilter() {
        return appliedFilter;
    }

    public Observable<List<ExtraFilter>> getExtraFilters() {
        if (extraFilters != null)
            return Observable.just(extraFilters);

        return searchService.getExtraFilters()
                .doOnNext(extra -> extraFilters = extra) // set extraFilters
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public SelectedLocation getSelectedLocation() {
        return selectedLocation;
    }

    public boolean hasActiveFilters() {
        // Counts filters on the pending filter, not the applied one.
        return pendingFilter != null && pendingFilter.getFiltersCount() > 0;
    }

    public boolean hasPendingChanges() {
        // True when the applied filter is still null and the pending one exists, since equals with
        // null is false.
        return pendingFilter != null && !pendingFilter.equals(appliedFilter);
    }

    public boolean isDirty() {
        return filtersDirty;
    }

    public boolean isOpen() {
        return pendingFilter.isOpen;
    }

    /**
     * Replaces both filters with empty ones but keeps the sort choice; each new filter keeps its
     * own previous sort.
     */
    public void resetFilters() {
        // Stays true until setDirty(false) is called.
        filtersDirty = true;
        // =====================
        // to remember previousely selected sort option
        SortBy prevAppliedSort = appliedFilter != null ? appliedFilter.sortBy : null;
        SortBy prevPendingSort = pendingFilter != null ? pendingFilter.sortBy : null;
        // =====================
        appliedFilter = new SearchFilterBody();
        pendingFilter = new SearchFilterBody();
        appliedFilter.sortBy = prevAppliedSort;
        pendingFilter.sortBy = prevPendingSort;
    }
}
