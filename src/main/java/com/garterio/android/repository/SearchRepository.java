/*
 * Eagerly built singleton that passes city lists, extra search filters and filtered searches
 * straight through to the network service, with no caching, mapping or threading.
 */
package com.garterio.android.repository;

import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.search.SearchResponse;
import com.garterio.android.ui.model.search.City;
import com.garterio.android.ui.model.search.ExtraFilter;
import com.garterio.android.ui.model.search.SearchFilterBody;

import io.reactivex.Observable;

import java.util.List;

public class SearchRepository {
    private final static SearchRepository instance = new SearchRepository();
    /**
     * Taken from RestClient once when the instance is built, so all three calls share that
     * service.
     */
    private final GarterioService service = RestClient.getInstance().getGarterioService();

    private SearchRepository() {
    }

    public static SearchRepository getInstance() {
        return instance;
    }

    public Observable<List<City>> getCities() {
        return service.getCities();
    }

    public Observable<List<ExtraFilter>> getExtraFilters() {
        return service.getSearchExtraFilters();
    }

    /**
     * The filter body is passed through unchanged, so the subscriber decides which threads run the
     * request.
     */
    public Observable<SearchResponse> search(SearchFilterBody filterBody) {
        return service.search(filterBody);
    }
}
