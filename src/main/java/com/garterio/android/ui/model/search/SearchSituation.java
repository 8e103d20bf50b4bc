/*
 * UI state for a search: the filter body, flags controlling when to search and refresh the
 * location, and the chosen location.
 */
package com.garterio.android.ui.model.search;

import com.garterio.android.ui.model.base.BaseUIModel;

public class SearchSituation extends BaseUIModel {
    public SearchFilterBody filterBody;
    public boolean shouldSearch;        //should start searching
    public boolean forceUpdateLocation;
    public boolean becomeReadyForSearchQuery;

    //search situation location
    public SelectedLocation selectedLocation;
}
