/*
 * Lets the user pick a city or ask for their current location, then hands the choice back to the
 * calling screen as a SearchSituation result and finishes. onCreate binds views and calls
 * loadCities. Only after the city list arrives does setupSearchViews build the list adapter and
 * attach the query listener. Typing filters the adapter, and tapping a city or a successful
 * location check sets RESULT_OK and closes the screen.
 */
package com.garterio.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.advertising.SearchManager;
import com.garterio.android.ui.adapter.CitySearchResultsAdapter;
import com.garterio.android.ui.model.search.City;
import com.garterio.android.ui.model.search.SearchSituation;
import com.garterio.android.ui.model.search.SelectedLocation;
import com.garterio.android.utils.LocationHelper;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class CitySearchActivity extends BaseActivity {
    
    @BindView(R.id.searchCityEditText)
    SearchView searchViewCity;
    @BindView(R.id.locationNavigationIconToolbar)
    ImageView locationNavigationIconToolbar;
    @BindView(R.id.backButtonToolbar)
    ImageView cancelButtonToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.placesNearMeButton)
    AppCompatButton placesNearMeButton;
    @BindView(R.id.searchResultListRecyclerView)
    RecyclerView searchResultListRecyclerView;
    private CitySearchResultsAdapter resultsAdapter;

    private final SearchManager appDataStore = SearchManager.getInstance();
    /**
     * allCities holds every loaded city. filteredCities is filled with the same cities, handed to
     * the adapter, and shown again when the query is cleared.
     */
    private final ArrayList<City> allCities = new ArrayList<>();
    private final ArrayList<City> filteredCities = new ArrayList<>();


    /**
     * setupSearchViews has to run before resultsAdapter.setCities because it creates the adapter.
     * If loading fails, the lists stay empty and the adapter is never created.
     */
    private void loadCities() {
        showLoading(true);
        appDataStore.getCities()
                .compose(bindToLifecycle())
                .subscribe(cities -> {
                    allCities.clear();
                    allCities.addAll(cities);
                    filteredCities.clear();
                    filteredCities.addAll(cities);
                    setupSearchViews();
                    resultsAdapter.setCities(cities);
                    showLoading(false);
                }, error -> {
                    handleError(error);
                    showLoading(false);
                });
    }

    private void setupSearchViews() {
        placesNearMeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_my_location, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        searchResultListRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Choosing a city returns a BY_CITY location holding that city, keeps forceUpdateLocation
        // false and asks the caller to search.
        resultsAdapter = new CitySearchResultsAdapter(this, filteredCities, (position, city) -> {
            SearchSituation situation = new SearchSituation();
            situation.forceUpdateLocation = false;
            situation.selectedLocation = new SelectedLocation(SelectedLocation.SearchLocationState.BY_CITY);
            situation.selectedLocation.city = city;
            situation.shouldSearch = true;
            setResult(RESULT_OK, SearchActivity.createIntent(this, situation));
            finish();
        });
        searchResultListRecyclerView.setLayoutManager(layoutManager);
        searchResultListRecyclerView.setAdapter(resultsAdapter);
        // Paints the SearchView's search_plate view white.
        View searchPlate = searchViewCity.findViewById(R.id.search_plate);
        searchPlate.setBackgroundColor(Color.WHITE);

        searchViewCity.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            String previousQuery = "";

            @Override
            public boolean onQueryTextChange(String s) {
                // Strips leading and trailing runs of quotes and parentheses and keeps inner ones.
                // For example, ("abc") becomes abc, and a query made only of such characters
                // becomes empty.
                s = s.replaceAll("^[\"()]+", "");
                s = s.replaceAll("[\"()]+$", "");
                if (!s.equals("")) {
                    // When typing starts from an empty query, the adapter is reset to the full
                    // list before filtering.
                    if (previousQuery.equals(""))
                        resultsAdapter.setCities(allCities);
                    resultsAdapter.getFilter().filter(s);
                } else {
                    // An empty query shows filteredCities again.
                    resultsAdapter.setCities(filteredCities);
                }
                previousQuery = s;
                // Returning false lets SearchView apply its default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
    }

    /**
     * On success the result carries no selectedLocation; only forceUpdateLocation and shouldSearch
     * are set to true. On failure a toast is shown and the screen stays open.
     */
    private void requestCurrentLocation() {
        LocationHelper.getInstance(this)
                .checkLocationSettings(true, null)
                .compose(bindToLifecycle())
                .subscribe(location -> {
                    SearchSituation situation = new SearchSituation();
                    situation.forceUpdateLocation = true;
                    situation.shouldSearch = true;
                    setResult(RESULT_OK, SearchActivity.createIntent(this, situation));
                    finish();
                }, error -> {
                    Toast.makeText(this, R.string.problem_finding_your_location, Toast.LENGTH_SHORT).show();
                    error.printStackTrace();
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_search);
        ButterKnife.bind(this);
        loadCities();
    }

    @OnClick({R.id.backButtonToolbar, R.id.placesNearMeButton})
    public void onViewClicked(View view) {
        // Both annotated buttons share this handler, and the view id decides between going back
        // and requesting the current location.
        switch (view.getId()) {
            case R.id.backButtonToolbar:
                onBackPressed();
                break;
            case R.id.placesNearMeButton:
                requestCurrentLocation();
                break;
            default:
                break;
        }
    }
}
