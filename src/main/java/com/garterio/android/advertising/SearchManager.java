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

import e.d.c.f_2;

import g.b.g_2;
import g.b.k_2;
import g.b.w.c.a;

import java.util.List;

/**
 * Holds two filter copies: pendingFilter is edited by the UI and sent with search, appliedFilter
 * is the committed copy used to detect unsaved changes.
 */
public class SearchManager {

    private static SearchManager instance;
    private SearchRepository searchService;
    private SearchFilterBody appliedFilter, pendingFilter;
    private List<City> cities;
    private List<ExtraFilter> extraFilters;
    private boolean filtersDirty;
    private SelectedLocation selectedLocation;

    private SearchManager() {
        searchService = SearchRepository.getInstance();
        pendingFilter = new SearchFilterBody();
    }

    private City defaultCity() {
        // Fallback when neither the location helper, the profile nor a previous selection yields a
        // city.
        return new City("تهران", null, "aa4bfe90-4fa2-53c3-bc84-4a07a711b94b", "tehran");
    }

    /**
     * Lazy and unsynchronized; reset() drops the instance so the next call starts from empty
     * filters.
     */
    public static SearchManager getInstance() {
        if (instance == null)
            instance = new SearchManager();
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    /**
     * Needs appliedFilter to be set; before applyFilter or resetFilters it is null.
     */
    public void copyAppliedToPending() {
        // Deep copy through a JSON round trip
        f_2 gson = new f_2();
        pendingFilter = gson.i(gson.r(appliedFilter), SearchFilterBody.class);
    }

    public k_2<SearchItem> search(Context context) {
        // Cleared first so a bounding box from an earlier "search this area" does not carry into
        // other location modes.
        pendingFilter.boundingBox = null;
        if (selectedLocation != null)
            switch (selectedLocation.state) {
                case BY_CITY:
                    // Only the city mode sends a city slug; location-based modes send coordinates
                    // alone.
                    setCitySlug(selectedLocation.city.slug);
                    setLocation(selectedLocation.location);
                    break;
                case BY_LAST_KNOWN_LOCATION:
                case BY_UPDATED_LOCATION:
                    setCitySlug(null);
                    setLocation(selectedLocation.location);
                    break;
                case SEARCH_THIS_AREA:
                    pendingFilter.boundingBox = selectedLocation.boundingBox;
                    setCitySlug(null);
                    setLocation(selectedLocation.location);
                    break;
            }

        Bundle b = new Bundle();
        b.putString("search_term", pendingFilter.query);
        b.putString("origin", pendingFilter.citySlug);

        AnalyticsTracker.getInstance().logEvent(EventContract.SEARCH.SEARCH, b);

        return searchService.search(pendingFilter)
                .K(
                        res -> k_2.P(new List[]{res.results})
                                .K(k_2::Q)
                                .V(vc -> VenueRepository.toVenueCard((VenueCompact) vc, true))
                                .B0()
                                .e(list -> {
                                    SearchItem s = new SearchItem();
                                    s.venueCards = list;
                                    s.pagination = new Pagination();
                                    // Results are capped at pages 0 to 2 regardless of the server
                                    // total: with totalPages 10 and page 1, hasMore is true; at
                                    // page 2 it is false.
                                    s.pagination.hasMore = res.totalPages - 1 > res.page && res.page < 2;
                                    // Reported total is clamped to 2, e.g. 10 becomes 2, 1 stays
                                    // 1.
                                    s.pagination.totalPages = res.totalPages <= 2 ? res.totalPages : 2;
                                    s.pagination.currentPage = res.page;
                                    return s;
                                })
                                .l())
                .B(r -> pendingFilter.pageNumber = r.pagination.currentPage + 1)
                .r0(g.b.e0.a.b())
                .Y(a.a());
    }

    public void setCitySlug(String city) {
        pendingFilter.citySlug = city;
    }

    public void toggleFacility(String slug, boolean value) {
        if (value) {
            if (!pendingFilter.facilities.contains(slug))
                pendingFilter.facilities.add(slug);
        } else if (pendingFilter.facilities.contains(slug))
            pendingFilter.facilities.remove(slug);

    }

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
        // A null location clears both coordinates instead of leaving stale ones.
        setCoordinates(location != null ? location.getLatitude() : null, location != null ? location.getLongitude() : null);
    }

    public void setCoordinates(Double lat, Double lon) {
        pendingFilter.latitude = lat;
        pendingFilter.longitude = lon;
    }

    /**
     * These applied-side setters change appliedFilter directly and need it to be non-null.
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
        f_2 gson = new f_2();
        // Copies instead of sharing so later edits to pendingFilter do not alter the applied state
        // and equals in hasPendingChanges stays meaningful.
        appliedFilter = gson.i(gson.r(pendingFilter), SearchFilterBody.class);
    }

    public g_2<SelectedLocation> resolveLocation(Activity activity, boolean forceUpdate) {

        return LocationHelper.getInstance(activity).resolveSelectedLocation(forceUpdate)
                .K(
                        // get selected location
                        srl -> {
                            // A known device or chosen location wins; otherwise the profile city
                            // is used, then the previous selection's city, then the default city.
                            if (srl.state != SelectedLocation.SearchLocationState.UNKNOWN) {
                                selectedLocation = srl;
                                return k_2.U(srl);
                            }
                            return UserManager.getInstance().getProfile(null).r0(g.b.e0.a.b())
                                    .V(response -> response.userCity)
                                    .b0(throwable -> k_2.U(defaultCity()))
                                    .V(city -> {
                                        City selectedCity = null;
                                        if (city == null)
                                            selectedCity = selectedLocation != null ?
                                                    selectedLocation.city == null ? defaultCity() : selectedLocation.city
                                                    : defaultCity();
                                        else selectedCity = city;

                                        SelectedLocation res = new SelectedLocation(SelectedLocation.SearchLocationState.BY_CITY);
                                        // Stored here as well as in the later setSelectedLocation
                                        // step, so the field is set even before the result reaches
                                        // the main thread.
                                        selectedLocation = res;
                                        res.city = selectedCity;

                                        return res;
                                    });
                        })
                .I()
                .d(this::setSelectedLocation)
                .j(g.b.e0.a.b())
                .f(a.a());

    }

    public k_2<List<City>> getCities() {
        // Cached after the first successful load for the lifetime of this instance; a failed load
        // leaves it null so the next call retries.
        if (cities != null)
            return k_2.U(cities);

        return searchService.getCities()
                .B(cs -> cities = cs) // set cities
                .r0(g.b.e0.a.b())
                .Y(a.a());

    }

    public SearchFilterBody getPendingFilter() {
        return pendingFilter;
    }

    public SearchFilterBody getAppliedFilter() {
        return appliedFilter;
    }

    public k_2<List<ExtraFilter>> getExtraFilters() {
        if (extraFilters != null)
            return k_2.U(extraFilters);

        return searchService.getExtraFilters()
                .B(extra -> extraFilters = extra) // set extraFilters
                .r0(g.b.e0.a.b())
                .Y(a.a());
    }

    public SelectedLocation getSelectedLocation() {
        return selectedLocation;
    }

    public boolean hasActiveFilters() {
        return pendingFilter != null && pendingFilter.getFiltersCount() > 0;
    }

    public boolean hasPendingChanges() {
        // Compares by equals, so the result depends on SearchFilterBody's equality; true when
        // nothing has been applied yet.
        return pendingFilter != null && !pendingFilter.equals(appliedFilter);
    }

    public boolean isDirty() {
        return filtersDirty;
    }

    public boolean isOpen() {
        return pendingFilter.isOpen;
    }

    /**
     * Replaces both filters with empty ones but keeps the sort choice; each new filter takes the
     * other side's previous sort.
     */
    public void resetFilters() {
        filtersDirty = true;
        // =====================
        // to remember previousely selected sort option
        SortBy prevAppliedSort = appliedFilter != null ? appliedFilter.sortBy : null;
        SortBy prevPendingSort = pendingFilter != null ? pendingFilter.sortBy : null;
        // =====================
        appliedFilter = new SearchFilterBody();
        pendingFilter = new SearchFilterBody();
        appliedFilter.sortBy = prevPendingSort;
        pendingFilter.sortBy = prevAppliedSort;
    }
}
