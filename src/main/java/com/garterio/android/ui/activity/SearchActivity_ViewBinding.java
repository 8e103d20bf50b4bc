package com.garterio.android.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garterio.R;
import com.garterio.android.ui.view.ClickExpandableView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Butter Knife binding for SearchActivity, in the form its annotation processor generates: looks
 * up each bound view by id and wires the click handlers; unbind() clears them again.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view_addNewVenueButton;

  private View view_nearMeButtonToolbar;

  private View view_searchButtonToolbar;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.cancelButtonToolbar = Utils.findRequiredViewAsType(source, R.id.cancelButtonToolbar, "field 'cancelButtonToolbar'", ImageView.class);
    target.facilitiesToggleFilter = Utils.findRequiredViewAsType(source, R.id.facilitiesToggleFilter, "field 'facilitiesToggleFilter'", ClickExpandableView.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.filterButton, "field 'filterButton'", RelativeLayout.class);
    target.filterButtonCount = Utils.findRequiredViewAsType(source, R.id.filterButtonCount, "field 'filterButtonCount'", TextView.class);
    target.filterIconSearch = Utils.findRequiredViewAsType(source, R.id.filterIconSearch, "field 'filterIconSearch'", ImageView.class);
    target.filterScrollView = Utils.findRequiredViewAsType(source, R.id.filterScrollView, "field 'filterScrollView'", HorizontalScrollView.class);
    target.filtersContainer = Utils.findRequiredViewAsType(source, R.id.filtersContainer, "field 'filtersContainer'", ViewGroup.class);
    target.isOpenedNowToggleButtonFilter = Utils.findRequiredViewAsType(source, R.id.isOpenedNowToggleButtonFilter, "field 'isOpenedNowToggleButtonFilter'", ToggleButton.class);
    target.mapOrListToggleButton = Utils.findRequiredViewAsType(source, R.id.mapOrListToggleButton, "field 'mapOrListToggleButton'", ToggleButton.class);
    target.moreFilterButton = Utils.findRequiredViewAsType(source, R.id.moreFilterButton, "field 'moreFilterButton'", Button.class);
    target.myLocationButtonMap = Utils.findRequiredViewAsType(source, R.id.myLocationButtonMap, "field 'myLocationButtonMap'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.nearMeButtonToolbar, "field 'nearMeButtonToolbar' and method 'onNearMeClicked'");
    target.nearMeButtonToolbar = Utils.castView(view, R.id.nearMeButtonToolbar, "field 'nearMeButtonToolbar'", ViewGroup.class);
    view_nearMeButtonToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearMeClicked(p0);
      }
    });
    target.nearMeIconToolbar = Utils.findRequiredViewAsType(source, R.id.nearMeIconToolbar, "field 'nearMeIconToolbar'", ImageView.class);
    target.nearMeLoadingToolbar = Utils.findRequiredViewAsType(source, R.id.nearMeLoadingToolbar, "field 'nearMeLoadingToolbar'", MaterialProgressBar.class);
    target.nearMeTextToolbar = Utils.findRequiredViewAsType(source, R.id.nearMeTextToolbar, "field 'nearMeTextToolbar'", TextView.class);
    target.priceToggleFilter = Utils.findRequiredViewAsType(source, R.id.priceToggleFilter, "field 'priceToggleFilter'", ClickExpandableView.class);
    target.promotionContainerMain = Utils.findRequiredViewAsType(source, R.id.promotionContainerMain, "field 'promotionContainerMain'", LinearLayout.class);
    target.promotionImageView = Utils.findRequiredViewAsType(source, R.id.promotionImageView, "field 'promotionImageView'", ImageView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.searchEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.searchEmptyViewContainer, "field 'searchEmptyViewContainer'", ViewGroup.class);
    target.searchExtraFiltersRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchExtraFiltersRecyclerView, "field 'searchExtraFiltersRecyclerView'", RecyclerView.class);
    target.searchLoadingViewContainer = Utils.findRequiredViewAsType(source, R.id.searchLoadingViewContainer, "field 'searchLoadingViewContainer'", ViewGroup.class);
    target.searchOffersRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchOffersRecyclerView, "field 'searchOffersRecyclerView'", RecyclerView.class);
    target.searchOffersContainer = Utils.findRequiredViewAsType(source, R.id.searchOffersContainer, "field 'searchOffersContainer'", ViewGroup.class);
    target.searchResultListRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchResultListRecyclerView, "field 'searchResultListRecyclerView'", RecyclerView.class);
    target.searchResultMapRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchResultMapRecyclerView, "field 'searchResultMapRecyclerView'", RecyclerView.class);
    target.searchResultsListContainer = Utils.findRequiredViewAsType(source, R.id.searchResultsListContainer, "field 'searchResultsListContainer'", ViewGroup.class);
    target.searchResultsMapContainer = Utils.findRequiredViewAsType(source, R.id.searchResultsMapContainer, "field 'searchResultsMapContainer'", ViewGroup.class);
    target.searchThisAreaButtonMap = Utils.findRequiredViewAsType(source, R.id.searchThisAreaButtonMap, "field 'searchThisAreaButtonMap'", Button.class);
    target.suitableForEventToggleFilter = Utils.findRequiredViewAsType(source, R.id.suitableForEventToggleFilter, "field 'suitableForEventToggleFilter'", ClickExpandableView.class);
    target.venueTypeToggleFilter = Utils.findRequiredViewAsType(source, R.id.venueTypeToggleFilter, "field 'venueTypeToggleFilter'", ClickExpandableView.class);
    view = Utils.findRequiredView(source, R.id.addNewVenueButton, "method 'addNewVenueButtonClicked'");
    view_addNewVenueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewVenueButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchButtonToolbar, "method 'onSearchButtonToolbarClicked'");
    view_searchButtonToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonToolbarClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelButtonToolbar = null;
    target.facilitiesToggleFilter = null;
    target.filterButton = null;
    target.filterButtonCount = null;
    target.filterIconSearch = null;
    target.filterScrollView = null;
    target.filtersContainer = null;
    target.isOpenedNowToggleButtonFilter = null;
    target.mapOrListToggleButton = null;
    target.moreFilterButton = null;
    target.myLocationButtonMap = null;
    target.nearMeButtonToolbar = null;
    target.nearMeIconToolbar = null;
    target.nearMeLoadingToolbar = null;
    target.nearMeTextToolbar = null;
    target.priceToggleFilter = null;
    target.promotionContainerMain = null;
    target.promotionImageView = null;
    target.searchEditText = null;
    target.searchEmptyViewContainer = null;
    target.searchExtraFiltersRecyclerView = null;
    target.searchLoadingViewContainer = null;
    target.searchOffersRecyclerView = null;
    target.searchOffersContainer = null;
    target.searchResultListRecyclerView = null;
    target.searchResultMapRecyclerView = null;
    target.searchResultsListContainer = null;
    target.searchResultsMapContainer = null;
    target.searchThisAreaButtonMap = null;
    target.suitableForEventToggleFilter = null;
    target.venueTypeToggleFilter = null;

    view_addNewVenueButton.setOnClickListener(null);
    view_addNewVenueButton = null;
    view_nearMeButtonToolbar.setOnClickListener(null);
    view_nearMeButtonToolbar = null;
    view_searchButtonToolbar.setOnClickListener(null);
    view_searchButtonToolbar = null;
  }
}
