/*
 * Wires the filter screen's views into a FilterActivity and cleans them up again. The constructor
 * looks up each view by id in the given source view, casts it to its widget type and stores it in
 * the matching field of the activity. The eight clickable views also get a debounced click
 * listener that calls back into the activity: onSortingTogglesClicked for the four sort toggles,
 * onViewClicked for the back button and onListItemsClicked for the three list containers. unbind
 * undoes this, nulling every field and detaching those listeners, and may be called only once per
 * instance.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private FilterActivity target;

  /**
   * The view fields below hold the same objects as the activity's fields for the clickable views.
   * They are kept here so unbind can still remove listeners after it has cleared the activity's
   * fields.
   */
  private View popularityToggleButtonView;

  private View rateToggleButtonView;

  private View distanceToggleButtonView;

  private View relevanceToggleButtonView;

  private View backButtonToolbarView;

  private View venueStyleContainerView;

  private View facilitiesContainerView;

  private View suitableForContainerView;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * so binding fails at once rather than leaving a null field. The quoted string names the field
   * and method in that error message. Any change to the layout ids must keep all of these ids
   * present in the inflated hierarchy.
   */
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a click listener. It keeps the
    // untyped View, which goes into a private field here, while the typed cast goes to the
    // activity.
    View view;
    target.applyFilterButtonToolbar = Utils.findRequiredViewAsType(source,
      R.id.applyFilterButtonToolbar, "field 'applyFilterButtonToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source,
      R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A plain lookup comes first and the cast follows, because the untyped view is also needed for
    // the listener.
    view = Utils.findRequiredView(source,
      R.id.popularityToggleButton, "field 'popularityToggleButton' and method 'onSortingTogglesClicked'");
    target.popularityToggleButton = Utils.castView(view,
      R.id.popularityToggleButton, "field 'popularityToggleButton'", ToggleButton.class);
    popularityToggleButtonView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches the activity once. The clicked view is passed on so one handler can
    // tell the four sort toggles apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortingTogglesClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,
      R.id.rateToggleButton, "field 'rateToggleButton' and method 'onSortingTogglesClicked'");
    target.rateToggleButton = Utils.castView(view,
      R.id.rateToggleButton, "field 'rateToggleButton'", ToggleButton.class);
    rateToggleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortingTogglesClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,
      R.id.distanceToggleButton, "field 'distanceToggleButton' and method 'onSortingTogglesClicked'");
    target.distanceToggleButton = Utils.castView(view,
      R.id.distanceToggleButton, "field 'distanceToggleButton'", ToggleButton.class);
    distanceToggleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortingTogglesClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,
      R.id.relevanceToggleButton, "field 'relevanceToggleButton' and method 'onSortingTogglesClicked'");
    target.relevanceToggleButton = Utils.castView(view,
      R.id.relevanceToggleButton, "field 'relevanceToggleButton'", ToggleButton.class);
    relevanceToggleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortingTogglesClicked(p0);
      }
    });
    // From here the views only need a field and no click handling, so the combined find-and-cast
    // lookup is enough.
    target.sortByRadioGroup = Utils.findRequiredViewAsType(source,
      R.id.sortByRadioGroup, "field 'sortByRadioGroup'", RadioGroup.class);
    target.confectioneryToggleButton = Utils.findRequiredViewAsType(source,
      R.id.confectioneryToggleButton, "field 'confectioneryToggleButton'", ToggleButton.class);
    target.iceCreamAndJuiceToggleButton = Utils.findRequiredViewAsType(source,
      R.id.iceCreamAndJuiceToggleButton, "field 'iceCreamAndJuiceToggleButton'", ToggleButton.class);
    target.cafeToggleButton = Utils.findRequiredViewAsType(source,
      R.id.cafeToggleButton, "field 'cafeToggleButton'", ToggleButton.class);
    target.restaurantToggleButton = Utils.findRequiredViewAsType(source,
      R.id.restaurantToggleButton, "field 'restaurantToggleButton'", ToggleButton.class);
    target.venueTypeRadioGroup = Utils.findRequiredViewAsType(source,
      R.id.venueTypeRadioGroup, "field 'venueTypeRadioGroup'", RadioGroup.class);
    target.economicPriceToggleButton = Utils.findRequiredViewAsType(source,
      R.id.economicPriceToggleButton, "field 'economicPriceToggleButton'", ToggleButton.class);
    target.averagePriceToggleButton = Utils.findRequiredViewAsType(source,
      R.id.averagePriceToggleButton, "field 'averagePriceToggleButton'", ToggleButton.class);
    target.expensivePriceToggleButton = Utils.findRequiredViewAsType(source,
      R.id.expensivePriceToggleButton, "field 'expensivePriceToggleButton'", ToggleButton.class);
    target.tooExpensivePriceToggleButton = Utils.findRequiredViewAsType(source,
      R.id.tooExpensivePriceToggleButton, "field 'tooExpensivePriceToggleButton'", ToggleButton.class);
    target.priceLevelRadioGroup = Utils.findRequiredViewAsType(source,
      R.id.priceLevelRadioGroup, "field 'priceLevelRadioGroup'", RadioGroup.class);
    target.snackToggleButton = Utils.findRequiredViewAsType(source,
      R.id.snackToggleButton, "field 'snackToggleButton'", ToggleButton.class);
    target.dinnerToggleButton = Utils.findRequiredViewAsType(source,
      R.id.dinnerToggleButton, "field 'dinnerToggleButton'", ToggleButton.class);
    target.lunchToggleButton = Utils.findRequiredViewAsType(source,
      R.id.lunchToggleButton, "field 'lunchToggleButton'", ToggleButton.class);
    target.breakfastToggleButton = Utils.findRequiredViewAsType(source,
      R.id.breakfastToggleButton, "field 'breakfastToggleButton'", ToggleButton.class);
    target.isOpenNowToggleButton = Utils.findRequiredViewAsType(source,
      R.id.isOpenNowToggleButton, "field 'isOpenNowToggleButton'", ToggleButton.class);
    target.workingHourRadioGroup = Utils.findRequiredViewAsType(source,
      R.id.workingHourRadioGroup, "field 'workingHourRadioGroup'", RadioGroup.class);
    target.isClubMemberCheckBox = Utils.findRequiredViewAsType(source,
      R.id.isClubMemberCheckBox, "field 'isClubMemberCheckBox'", CheckBox.class);
    target.hasOfferTextView = Utils.findRequiredViewAsType(source,
      R.id.hasOfferTextView, "field 'hasOfferTextView'", TextView.class);
    target.hasOfferCheckBox = Utils.findRequiredViewAsType(source,
      R.id.hasOfferCheckBox, "field 'hasOfferCheckBox'", CheckBox.class);
    target.venueStyleTitleTextView = Utils.findRequiredViewAsType(source,
      R.id.venueStyleTitleTextView, "field 'venueStyleTitleTextView'", TextView.class);
    target.venueStyleDescriptionTextView = Utils.findRequiredViewAsType(source,
      R.id.venueStyleDescriptionTextView, "field 'venueStyleDescriptionTextView'", TextView.class);
    target.facilitiesTitleTextView = Utils.findRequiredViewAsType(source,
      R.id.facilitiesTitleTextView, "field 'facilitiesTitleTextView'", TextView.class);
    target.facilitiesDescriptionTextView = Utils.findRequiredViewAsType(source,
      R.id.facilitiesDescriptionTextView, "field 'facilitiesDescriptionTextView'", TextView.class);
    target.suitableForTitleTextView = Utils.findRequiredViewAsType(source,
      R.id.suitableForTitleTextView, "field 'suitableForTitleTextView'", TextView.class);
    target.suitableForDescriptionTextView = Utils.findRequiredViewAsType(source,
      R.id.suitableForDescriptionTextView, "field 'suitableForDescriptionTextView'", TextView.class);
    // The field name and the id differ: the id passed here is what is searched for, and the field
    // is what the activity reads.
    target.wishListToggleButton = Utils.findRequiredViewAsType(source,
      R.id.wantToTryListToggleButton, "field 'wishListToggleButton'", ToggleButton.class);
    target.checkedInListToggleButton = Utils.findRequiredViewAsType(source,
      R.id.checkedInListToggleButton, "field 'checkedInListToggleButton'", ToggleButton.class);
    target.favoriteListToggleButton = Utils.findRequiredViewAsType(source,
      R.id.favoriteListToggleButton, "field 'favoriteListToggleButton'", ToggleButton.class);
    // Unlike the sort toggles, the back button's handler takes no argument, so the clicked view is
    // dropped in doClick.
    view = Utils.findRequiredView(source,
      R.id.backButtonToolbar, "field 'backButtonToolbar' and method 'onViewClicked'");
    target.backButtonToolbar = Utils.castView(view,
      R.id.backButtonToolbar, "field 'backButtonToolbar'", ImageButton.class);
    backButtonToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.filterByTextView = Utils.findRequiredViewAsType(source,
      R.id.filterByTextView, "field 'filterByTextView'", TextView.class);
    // The three containers share onListItemsClicked, which receives the container view that was
    // tapped.
    view = Utils.findRequiredView(source,
      R.id.venueStyleContainer, "field 'venueStyleContainer' and method 'onListItemsClicked'");
    target.venueStyleContainer = Utils.castView(view,
      R.id.venueStyleContainer, "field 'venueStyleContainer'", RelativeLayout.class);
    venueStyleContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,
      R.id.facilitiesContainer, "field 'facilitiesContainer' and method 'onListItemsClicked'");
    target.facilitiesContainer = Utils.castView(view,
      R.id.facilitiesContainer, "field 'facilitiesContainer'", RelativeLayout.class);
    facilitiesContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,
      R.id.suitableForContainer, "field 'suitableForContainer' and method 'onListItemsClicked'");
    target.suitableForContainer = Utils.castView(view,
      R.id.suitableForContainer, "field 'suitableForContainer'", RelativeLayout.class);
    suitableForContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemsClicked(p0);
      }
    });
    target.sortByTextView = Utils.findRequiredViewAsType(source,
      R.id.sortByTextView, "field 'sortByTextView'", TextView.class);
    target.venueTypeTextView = Utils.findRequiredViewAsType(source,
      R.id.venueTypeTextView, "field 'venueTypeTextView'", TextView.class);
    target.priceLevelTextView = Utils.findRequiredViewAsType(source,
      R.id.priceLevelTextView, "field 'priceLevelTextView'", TextView.class);
    target.workingHourTextView = Utils.findRequiredViewAsType(source,
      R.id.workingHourTextView, "field 'workingHourTextView'", TextView.class);
  }

  /**
   * Releases every view reference so the activity no longer holds views after unbinding.
   */
  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // A second call finds target already null and throws, so callers must pair each binding with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled. If a later step throws, the binding still counts as
    // released.
    this.target = null;

    // Every field the constructor assigned is nulled here. A field added to the constructor must
    // also be added to this list.
    target.applyFilterButtonToolbar = null;
    target.toolbar = null;
    target.popularityToggleButton = null;
    target.rateToggleButton = null;
    target.distanceToggleButton = null;
    target.relevanceToggleButton = null;
    target.sortByRadioGroup = null;
    target.confectioneryToggleButton = null;
    target.iceCreamAndJuiceToggleButton = null;
    target.cafeToggleButton = null;
    target.restaurantToggleButton = null;
    target.venueTypeRadioGroup = null;
    target.economicPriceToggleButton = null;
    target.averagePriceToggleButton = null;
    target.expensivePriceToggleButton = null;
    target.tooExpensivePriceToggleButton = null;
    target.priceLevelRadioGroup = null;
    target.snackToggleButton = null;
    target.dinnerToggleButton = null;
    target.lunchToggleButton = null;
    target.breakfastToggleButton = null;
    target.isOpenNowToggleButton = null;
    target.workingHourRadioGroup = null;
    target.isClubMemberCheckBox = null;
    target.hasOfferTextView = null;
    target.hasOfferCheckBox = null;
    target.venueStyleTitleTextView = null;
    target.venueStyleDescriptionTextView = null;
    target.facilitiesTitleTextView = null;
    target.facilitiesDescriptionTextView = null;
    target.suitableForTitleTextView = null;
    target.suitableForDescriptionTextView = null;
    target.wishListToggleButton = null;
    target.checkedInListToggleButton = null;
    target.favoriteListToggleButton = null;
    target.backButtonToolbar = null;
    target.filterByTextView = null;
    target.venueStyleContainer = null;
    target.facilitiesContainer = null;
    target.suitableForContainer = null;
    target.sortByTextView = null;
    target.venueTypeTextView = null;
    target.priceLevelTextView = null;
    target.workingHourTextView = null;

    // Only the eight views that received listeners are detached. Each is then dropped, so the
    // order inside each pair matters: setting the field to null first would cause a
    // NullPointerException.
    popularityToggleButtonView.setOnClickListener(null);
    popularityToggleButtonView = null;
    rateToggleButtonView.setOnClickListener(null);
    rateToggleButtonView = null;
    distanceToggleButtonView.setOnClickListener(null);
    distanceToggleButtonView = null;
    relevanceToggleButtonView.setOnClickListener(null);
    relevanceToggleButtonView = null;
    backButtonToolbarView.setOnClickListener(null);
    backButtonToolbarView = null;
    venueStyleContainerView.setOnClickListener(null);
    venueStyleContainerView = null;
    facilitiesContainerView.setOnClickListener(null);
    facilitiesContainerView = null;
    suitableForContainerView.setOnClickListener(null);
    suitableForContainerView = null;
  }
}
