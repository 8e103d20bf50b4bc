/*
 * Lets the user edit the search filter held by the shared SearchManager instance, then apply it,
 * reset it or leave. ButterKnife binds the toggles, check boxes and count labels, and
 * setUpListeners attaches listeners that write each change straight into getAppliedFilter() and
 * then refresh the toolbar button through updateApplyButton. syncFilterViews works the other way,
 * pushing the filter's values into the views. It runs after setup, after a reset and when one of
 * the three sub-dialogs returns RESULT_OK. Because setChecked fires any attached checked-change
 * listener when the state changes, a sync also writes those values back into the filter, and each
 * exit goes through finish, which clears the manager's dirty flag.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.advertising.SearchManager;
import com.garterio.android.ui.activity.dialog.AskForFacilitiesFilterDialog;
import com.garterio.android.ui.activity.dialog.AskForSituationFilterDialog;
import com.garterio.android.ui.activity.dialog.AskForStylesFilterDialog;
import com.garterio.android.ui.model.search.Meal;
import com.garterio.android.ui.model.search.PriceClass;
import com.garterio.android.ui.model.search.SortBy;
import com.garterio.android.ui.model.venue.VenueType;

/**
 * Holds no filter state of its own: every read and write goes through filterManager, and
 * syncFilterViews is what keeps the views in step with the manager.
 */
public class FilterActivity extends BaseActivity {
    @BindView(R.id.relevanceToggleButton)
    ToggleButton relevanceToggleButton;

    @BindView(R.id.distanceToggleButton)
    ToggleButton distanceToggleButton;

    @BindView(R.id.rateToggleButton)
    ToggleButton rateToggleButton;

    @BindView(R.id.popularityToggleButton)
    ToggleButton popularityToggleButton;


    /**
     * Its checked-change listener casts every child to ToggleButton, so only ToggleButtons may be
     * placed in this group.
     */
    @BindView(R.id.sortByRadioGroup)
    RadioGroup sortByRadioGroup;

    @BindView(R.id.sortByTextView)
    TextView sortByTextView;

    @BindView(R.id.venueTypeTextView)
    TextView venueTypeTextView;

    @BindView(R.id.priceLevelTextView)
    TextView priceLevelTextView;

    @BindView(R.id.filterByTextView)
    TextView filterByTextView;

    @BindView(R.id.workingHourTextView)
    TextView workingHourTextView;

    @BindView(R.id.venueTypeRadioGroup)
    RadioGroup venueTypeRadioGroup;

    @BindView(R.id.venueStyleContainer)
    RelativeLayout venueStyleContainer;

    @BindView(R.id.facilitiesContainer)
    RelativeLayout facilitiesContainer;

    @BindView(R.id.suitableForContainer)
    RelativeLayout suitableForContainer;

    @BindView(R.id.restaurantToggleButton)
    ToggleButton restaurantToggleButton;

    @BindView(R.id.iceCreamAndJuiceToggleButton)
    ToggleButton iceCreamAndJuiceToggleButton;

    @BindView(R.id.confectioneryToggleButton)
    ToggleButton confectioneryToggleButton;

    @BindView(R.id.cafeToggleButton)
    ToggleButton cafeToggleButton;

    @BindView(R.id.priceLevelRadioGroup)
    RadioGroup priceLevelRadioGroup;

    @BindView(R.id.tooExpensivePriceToggleButton)
    ToggleButton tooExpensivePriceToggleButton;

    @BindView(R.id.expensivePriceToggleButton)
    ToggleButton expensivePriceToggleButton;

    @BindView(R.id.averagePriceToggleButton)
    ToggleButton averagePriceToggleButton;

    @BindView(R.id.economicPriceToggleButton)
    ToggleButton economicPriceToggleButton;

    @BindView(R.id.isOpenNowToggleButton)
    ToggleButton isOpenNowToggleButton;

    @BindView(R.id.workingHourRadioGroup)
    RadioGroup workingHourRadioGroup;

    @BindView(R.id.snackToggleButton)
    ToggleButton snackToggleButton;

    @BindView(R.id.dinnerToggleButton)
    ToggleButton dinnerToggleButton;

    @BindView(R.id.lunchToggleButton)
    ToggleButton lunchToggleButton;

    @BindView(R.id.breakfastToggleButton)
    ToggleButton breakfastToggleButton;

    @BindView(R.id.isClubMemberCheckBox)
    CheckBox isClubMemberCheckBox;

    @BindView(R.id.hasOfferCheckBox)
    CheckBox hasOfferCheckBox;

    @BindView(R.id.venueStyleTitleTextView)
    TextView venueStyleTitleTextView;

    @BindView(R.id.venueStyleDescriptionTextView)
    TextView venueStyleDescriptionTextView;

    @BindView(R.id.facilitiesTitleTextView)
    TextView facilitiesTitleTextView;

    @BindView(R.id.facilitiesDescriptionTextView)
    TextView facilitiesDescriptionTextView;

    @BindView(R.id.suitableForTitleTextView)
    TextView suitableForTitleTextView;

    @BindView(R.id.suitableForDescriptionTextView)
    TextView suitableForDescriptionTextView;

    @BindView(R.id.applyFilterButtonToolbar)
    TextView applyFilterButtonToolbar;

    @BindView(R.id.backButtonToolbar)
    ImageButton backButtonToolbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.hasOfferTextView)
    TextView hasOfferTextView;

    @BindView(R.id.favoriteListToggleButton)
    ToggleButton favoriteListToggleButton;

    @BindView(R.id.checkedInListToggleButton)
    ToggleButton checkedInListToggleButton;

    @BindView(R.id.wishListToggleButton)
    ToggleButton wishListToggleButton;


    /**
     * Assigned in onCreate from SearchManager.getInstance(). Every listener and syncFilterViews
     * dereference it, so it must be set before setUpListeners runs.
     */
    private SearchManager filterManager;

    private void setUpListeners() {
        // A resource id of 0 leaves that side empty, so each section title gets a single icon at
        // its end edge and nothing elsewhere.
        sortByTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_gray, 0);
        venueTypeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_venue_type_gray, 0);
        priceLevelTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_price_gray, 0);
        filterByTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_gray, 0);
        workingHourTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clock_gray, 0);


        // ToggleButtons are not RadioButtons, so RadioGroup does not check or uncheck them itself.
        // This listener enforces the single choice by checking only the child whose id matches. An
        // id of -1, as sent by clearCheck, matches no child and unchecks them all.
        sortByRadioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                ToggleButton view = (ToggleButton) radioGroup.getChildAt(i);
                view.setChecked(view.getId() == id);
            }
        });

        // Shared by the four venue-type toggles, with the view id picking the VenueType. Any other
        // id leaves venueType null, so the filter is untouched, but the button is still refreshed.
        CompoundButton.OnCheckedChangeListener venueTypelistener = (buttonView, isChecked) -> {
            VenueType venueType = null;
            switch (buttonView.getId()) {
                case R.id.restaurantToggleButton:
                    venueType = VenueType.RESTAURANT;
                    break;
                case R.id.cafeToggleButton:
                    venueType = VenueType.COFFEESHOP;
                    break;
                case R.id.confectioneryToggleButton:
                    venueType = VenueType.CONFECTIONERY;
                    break;
                case R.id.iceCreamAndJuiceToggleButton:
                    venueType = VenueType.ICECREAMJUICE;
                    break;
            }
            if (venueType != null) {
                // The contains check keeps a type from being added twice. For example, if
                // syncFilterViews checks the cafe toggle because COFFEESHOP is already in types,
                // this listener fires with isChecked true and adds nothing. Unchecking removes the
                // type whether or not it was present.
                if (isChecked && !filterManager.getAppliedFilter().types.contains(venueType)) {
                    filterManager.getAppliedFilter().types.add(venueType);
                } else if (!isChecked) {
                    filterManager.getAppliedFilter().types.remove(venueType);
                }
            }
            updateApplyButton();

        };

        restaurantToggleButton.setOnCheckedChangeListener(venueTypelistener);
        cafeToggleButton.setOnCheckedChangeListener(venueTypelistener);
        iceCreamAndJuiceToggleButton.setOnCheckedChangeListener(venueTypelistener);
        confectioneryToggleButton.setOnCheckedChangeListener(venueTypelistener);

        // Same pattern as the venue-type listener: the four price toggles map to PriceClass values
        // from Economical up to VeryHigh, and the contains guard keeps priceClass free of
        // duplicates.
        CompoundButton.OnCheckedChangeListener priceLevelListener = (buttonView, isChecked) -> {
            PriceClass priceClass = null;
            switch (buttonView.getId()) {
                case R.id.economicPriceToggleButton:
                    priceClass = PriceClass.Economical;
                    break;
                case R.id.averagePriceToggleButton:
                    priceClass = PriceClass.Average;
                    break;
                case R.id.expensivePriceToggleButton:
                    priceClass = PriceClass.High;
                    break;
                case R.id.tooExpensivePriceToggleButton:
                    priceClass = PriceClass.VeryHigh;
                    break;

            }
            if (priceClass != null) {
                if (isChecked && !filterManager.getAppliedFilter().priceClass.contains(priceClass)) {
                    filterManager.getAppliedFilter().priceClass.add(priceClass);
                } else if (!isChecked) {
                    filterManager.getAppliedFilter().priceClass.remove(priceClass);
                }
            }
            updateApplyButton();

        };

        economicPriceToggleButton.setOnCheckedChangeListener(priceLevelListener);
        averagePriceToggleButton.setOnCheckedChangeListener(priceLevelListener);
        expensivePriceToggleButton.setOnCheckedChangeListener(priceLevelListener);
        tooExpensivePriceToggleButton.setOnCheckedChangeListener(priceLevelListener);

        // Stores a plain boolean, so there is no duplicate case to guard.
        isOpenNowToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            filterManager.getAppliedFilter().isOpen = isChecked;
            updateApplyButton();
        });

        // Maps the four meal toggles to Meal values and adds them to or removes them from
        // mealTime, with the same duplicate guard as the other lists.
        CompoundButton.OnCheckedChangeListener dayHourListener = (buttonView, isChecked) -> {
            Meal meal = null;
            switch (buttonView.getId()) {
                case R.id.breakfastToggleButton:
                    meal = Meal.BREAKFAST;
                    break;
                case R.id.lunchToggleButton:
                    meal = Meal.LUNCH;
                    break;
                case R.id.dinnerToggleButton:
                    meal = Meal.DINNER;
                    break;
                case R.id.snackToggleButton:
                    meal = Meal.SNACK;
                    break;
            }

            if (meal != null) {
                if (isChecked && !filterManager.getAppliedFilter().mealTime.contains(meal)) {
                    filterManager.getAppliedFilter().mealTime.add(meal);
                } else if (!isChecked) {
                    filterManager.getAppliedFilter().mealTime.remove(meal);
                }
            }
            updateApplyButton();

        };

        breakfastToggleButton.setOnCheckedChangeListener(dayHourListener);
        lunchToggleButton.setOnCheckedChangeListener(dayHourListener);
        dinnerToggleButton.setOnCheckedChangeListener(dayHourListener);
        snackToggleButton.setOnCheckedChangeListener(dayHourListener);

        // Both check boxes store their state as a plain boolean on the applied filter and refresh
        // the button on every change.
        hasOfferCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            filterManager.getAppliedFilter().hasOffer = isChecked;
            updateApplyButton();
        });

        isClubMemberCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            filterManager.getAppliedFilter().isClubMember = isChecked;
            updateApplyButton();
        });

        // The favorite, wish and checked-in list filters need a login. The checked-change listener
        // that writes the filter is attached only after a click made while logged in; that click
        // has already toggled the button, so it writes the new state itself. A logged-out click
        // turns the toggle back off, so until a logged-in click these toggles do not write to the
        // filter.
        favoriteListToggleButton.setOnClickListener(v -> {
            if (checkLoggedIn()) {
                favoriteListToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    filterManager.getAppliedFilter().isInFavoriteList = isChecked;
                    updateApplyButton();
                });
                filterManager.getAppliedFilter().isInFavoriteList = favoriteListToggleButton.isChecked();
                updateApplyButton();
            } else {
                // On a first logged-out click no checked-change listener exists yet, so this only
                // resets the view. If an earlier logged-in click attached one, this
                // setChecked(false) fires it and writes false into the filter.
                uncheckToggle(favoriteListToggleButton);
            }
        });
        wishListToggleButton.setOnClickListener(v -> {
            if (checkLoggedIn()) {
                wishListToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    filterManager.getAppliedFilter().isInWishList = isChecked;
                    updateApplyButton();
                });
                filterManager.getAppliedFilter().isInWishList = wishListToggleButton.isChecked();
                updateApplyButton();
            } else {
                // Same as the favorite toggle: the view is reset, and the filter is written only
                // if a logged-in click attached the listener earlier.
                uncheckToggle(wishListToggleButton);
            }
        });

        checkedInListToggleButton.setOnClickListener(v -> {
            if (checkLoggedIn()) {
                checkedInListToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    filterManager.getAppliedFilter().isInCheckedInList = isChecked;
                    updateApplyButton();
                });
                filterManager.getAppliedFilter().isInCheckedInList = checkedInListToggleButton.isChecked();
                updateApplyButton();
            } else {
                // Same as the favorite toggle: the view is reset, and the filter is written only
                // if a logged-in click attached the listener earlier.
                uncheckToggle(checkedInListToggleButton);
            }
        });


        // Runs after the listeners are attached, so each toggle whose state changes here fires its
        // listener. The three list toggles have no checked-change listener until a logged-in
        // click, so here they are only redrawn.
        syncFilterViews();

    }

    /**
     * Shows the label alone for a count of 0. Otherwise it prefixes the count and colours only its
     * digits. For a counter of 12 the text becomes "12 " plus the label, and the span covers
     * indices 0 to 2, both digits.
     */
    private void setSelectedCountText(TextView tv, int counter) {
        String chooseString = getString(R.string.choice);
        if (counter != 0) {
            Spannable wordtoSpan = new SpannableString(String.valueOf(counter) + " " + chooseString);
            // highlight the count in front of the label
            wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0,
                    String.valueOf(counter).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(wordtoSpan);
        } else {
            tv.setText(chooseString);
        }
    }

    /**
     * setChecked here fires the toggle's checked-change listener whenever one is attached and the
     * state actually changes.
     */
    private void uncheckToggle(ToggleButton toggleButton) {
        toggleButton.setChecked(false);
    }


    /**
     * The button removes the filters while some are active and nothing is changed, and applies
     * them while the manager reports pending changes; otherwise its text is empty and its click
     * listener is removed. Applying copies applied to pending, returns RESULT_OK with an empty
     * intent and closes the screen.
     */
    private void updateApplyButton() {
        boolean clickable = false;
        String text;
        View.OnClickListener listener;

        // When both conditions hold, pending changes win. Active filters with pending changes go
        // to the apply branch, active filters alone go to the remove branch, and neither gives an
        // empty, disabled button.
        if (filterManager.hasActiveFilters() || filterManager.hasPendingChanges()) {
            if (filterManager.hasActiveFilters() && !filterManager.hasPendingChanges()) {
                clickable = true;
                text = getString(R.string.remove_filters);
                listener = v -> {
                    // After the reset, syncFilterViews pushes the reset values into the views, and
                    // its final updateApplyButton call re-evaluates this button against the
                    // manager's new state.
                    filterManager.resetFilters();
                    syncFilterViews();
                };
            } else if (filterManager.hasPendingChanges()) {
                clickable = true;
                text = getString(R.string.apply_filters);
                listener = v -> {
                    // The result intent carries no extras, so the filter itself is not passed back
                    // through it.
                    Intent i = new Intent();
                    filterManager.copyAppliedToPending();
                    setResult(Activity.RESULT_OK, i);
                    // finish is overridden below, so closing here also clears the manager's dirty
                    // flag.
                    finish();
                };
            } else {
                text = "";
                listener = null;
            }
        } else {
            text = "";
            listener = null;

        }
        // Setting a null listener removes any earlier click handler, so an empty, disabled button
        // keeps no stale action from a previous state.
        applyFilterButtonToolbar.setEnabled(clickable);
        applyFilterButtonToolbar.setText(text);
        applyFilterButtonToolbar.setOnClickListener(listener);

    }

    private void syncFilterViews() {
        // With no applied filter, returns before touching any view or the toolbar button.
        if (filterManager.getAppliedFilter() == null) {
            return;
        }

        // The sort toggles are set directly, not through sortByRadioGroup.check, so the group's
        // listener does not run here. sortBy must be non-null, since equals is called on it.
        relevanceToggleButton.setChecked(filterManager.getAppliedFilter().sortBy.equals(SortBy.RELEVANCE));
        distanceToggleButton.setChecked(filterManager.getAppliedFilter().sortBy.equals(SortBy.DISTANCE));
        rateToggleButton.setChecked(filterManager.getAppliedFilter().sortBy.equals(SortBy.RATING));

        confectioneryToggleButton.setChecked(filterManager.getAppliedFilter().types.contains(VenueType.CONFECTIONERY));
        iceCreamAndJuiceToggleButton.setChecked(filterManager.getAppliedFilter().types.contains(VenueType.ICECREAMJUICE));
        cafeToggleButton.setChecked(filterManager.getAppliedFilter().types.contains(VenueType.COFFEESHOP));
        restaurantToggleButton.setChecked(filterManager.getAppliedFilter().types.contains(VenueType.RESTAURANT));

        tooExpensivePriceToggleButton.setChecked(filterManager.getAppliedFilter().priceClass.contains(PriceClass.VeryHigh));
        expensivePriceToggleButton.setChecked(filterManager.getAppliedFilter().priceClass.contains(PriceClass.High));
        averagePriceToggleButton.setChecked(filterManager.getAppliedFilter().priceClass.contains(PriceClass.Average));
        economicPriceToggleButton.setChecked(filterManager.getAppliedFilter().priceClass.contains(PriceClass.Economical));

        isOpenNowToggleButton.setChecked(filterManager.getAppliedFilter().isOpen);

        snackToggleButton.setChecked(filterManager.getAppliedFilter().mealTime.contains(Meal.SNACK));
        dinnerToggleButton.setChecked(filterManager.getAppliedFilter().mealTime.contains(Meal.DINNER));
        lunchToggleButton.setChecked(filterManager.getAppliedFilter().mealTime.contains(Meal.LUNCH));
        breakfastToggleButton.setChecked(filterManager.getAppliedFilter().mealTime.contains(Meal.BREAKFAST));

        isClubMemberCheckBox.setChecked(filterManager.getAppliedFilter().isClubMember);
        hasOfferCheckBox.setChecked(filterManager.getAppliedFilter().hasOffer);
        // Styles, facilities and situations are edited in separate dialogs, so only their sizes
        // are shown here, through the count labels.
        setSelectedCountText(venueStyleDescriptionTextView, filterManager.getAppliedFilter().styles.size());
        setSelectedCountText(facilitiesDescriptionTextView, filterManager.getAppliedFilter().facilities.size());
        setSelectedCountText(suitableForDescriptionTextView, filterManager.getAppliedFilter().situations.size());
        favoriteListToggleButton.setChecked(filterManager.getAppliedFilter().isInFavoriteList);
        checkedInListToggleButton.setChecked(filterManager.getAppliedFilter().isInCheckedInList);
        wishListToggleButton.setChecked(filterManager.getAppliedFilter().isInWishList);

        // Called last so the button reflects the fully synced filter. It also covers the case
        // where no toggle changed state and so no listener fired.
        updateApplyButton();
    }

    @Override
    public void finish() {
        // The apply button, the back button and plain finish calls all reach this override, so the
        // dirty flag is cleared however the screen closes.
        filterManager.setDirty(false);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1, 2 and 3 are the ones onListItemsClicked passes for the style, situation
        // and facilities dialogs. Only a RESULT_OK from one of them re-syncs, which refreshes the
        // count labels and the button.
        if ((requestCode == 2 || requestCode == 3 || requestCode == 1) && resultCode == Activity.RESULT_OK) {
            syncFilterViews();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filter);
        // Binding must come before setUpListeners, which uses every bound view.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The manager is assigned and applyFilter is called before setUpListeners, because its
        // final syncFilterViews reads getAppliedFilter() from this instance.
        filterManager = SearchManager.getInstance();
        filterManager.applyFilter();
        setUpListeners();
    }

    @OnClick({R.id.venueStyleContainer, R.id.suitableForContainer, R.id.facilitiesContainer})
    public void onListItemsClicked(View view) {
        // Each dialog is started with its own request code, which onActivityResult checks to
        // decide whether to re-sync.
        switch (view.getId()) {
            case R.id.venueStyleContainer:
                AskForStylesFilterDialog.start(this, 1);
                break;
            case R.id.suitableForContainer:
                AskForSituationFilterDialog.start(this, 2);
                break;
            case R.id.facilitiesContainer:
                AskForFacilitiesFilterDialog.start(this, 3);
                break;
        }
    }

    @OnClick({R.id.relevanceToggleButton, R.id.distanceToggleButton, R.id.rateToggleButton})
    public void onSortingTogglesClicked(View view) {
        // By the time this runs, the toggle's own click has already flipped its checked state. The
        // sort order is stored first, and the group below puts the views right.
        switch (view.getId()) {
            case R.id.relevanceToggleButton:
                filterManager.getAppliedFilter().sortBy = SortBy.RELEVANCE;
                break;
            case R.id.distanceToggleButton:
                filterManager.getAppliedFilter().sortBy = SortBy.DISTANCE;
                break;
            case R.id.rateToggleButton:
                filterManager.getAppliedFilter().sortBy = SortBy.RATING;
                break;
        }
        // The button is refreshed before the group is re-checked, and the parent must be a
        // RadioGroup for the casts. RadioGroup.check does nothing for the id that is already
        // checked, so clearing first makes the group listener run twice: once with -1, unchecking
        // every toggle, then with this id, checking only the clicked one. This holds even when the
        // user tapped the already-selected toggle and the click had just turned it off.
        updateApplyButton();
        ((RadioGroup) view.getParent()).clearCheck();
        ((RadioGroup) view.getParent()).check(view.getId());
    }


    @OnClick(R.id.backButtonToolbar)
    public void onViewClicked() {
        // Only a dirty manager sets a result: result code 1111 with an empty intent, after copying
        // applied to pending. Otherwise no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (filterManager.isDirty()) {
            Intent i = new Intent();
            filterManager.copyAppliedToPending();
            setResult(1111, i);
        }
        // Goes through the finish override, which clears the dirty flag in both cases.
        finish();
    }
}
