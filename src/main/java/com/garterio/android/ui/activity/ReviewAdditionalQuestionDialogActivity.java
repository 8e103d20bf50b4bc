/*
 * Runs a step-by-step review questionnaire inside a dialog: suitability toggles, four star
 * ratings, a price level and facility toggles. Each answer is written to the shared DataManager
 * singleton as soon as a toggle, bar or price changes. A positive click submits the review through
 * DataManager. On success, goToNextStep advances currentStep, and refreshStepViews shows only that
 * step's container, title, button labels and listeners. If star ratings are already complete when
 * the activity is created, showSituations is false, the star-rating step is skipped and the circle
 * indicator shows one step fewer. After the last step the activity shows a confirmation and
 * finishes.
 */
package com.garterio.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.data.DataManager;
import com.garterio.android.ui.model.search.PriceClass;
import com.garterio.android.ui.model.search.Situation;
import com.garterio.android.ui.model.venue.Venue;
import com.garterio.android.ui.model.venue.rating.FeatureValues;
import com.garterio.android.ui.model.venue.rating.MemberCommentItem;
import com.garterio.android.ui.model.venue.rating.RatingType;
import com.garterio.android.ui.view.CircleIndicatorNavigator;
import com.garterio.android.ui.view.PriceLevelView;
import com.garterio.android.ui.view.RatingBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReviewAdditionalQuestionDialogActivity extends BaseDialogActivity {
    /**
     * These views are filled in by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.starRatingContainer)
    ViewGroup starRatingContainer;
    @BindView(R.id.textViewTitleStarRatingDialog)
    TextView textViewTitleStarRatingDialog;
    @BindView(R.id.starRating1)
    RatingBar starRating1;
    @BindView(R.id.starRating2)
    RatingBar starRating2;
    @BindView(R.id.starRating3)
    RatingBar starRating3;
    @BindView(R.id.starRating4)
    RatingBar starRating4;
    @BindView(R.id.questions1Divider)
    View questions1Divider;
    @BindView(R.id.textViewTitleDialog)
    TextView textViewTitleDialog;
    @BindView(R.id.textViewPriceTitleDialog)
    TextView textViewPriceTitleDialog;
    @BindView(R.id.textViewDescriptionDialog)
    TextView textViewDescriptionDialog;
    @BindView(R.id.textViewPriceDescription1Dialog)
    TextView textViewPriceDescription1Dialog;
    @BindView(R.id.textViewPriceDescription2Dialog)
    TextView textViewPriceDescription2Dialog;
    @BindView(R.id.sliderIndicator)
    MagicIndicator sliderIndicator;
    @BindView(R.id.questions1Container)
    ViewGroup questions1Container;
    @BindView(R.id.questions2Container)
    ViewGroup questions2Container;
    @BindView(R.id.questions3Container)
    ViewGroup questions3Container;
    @BindView(R.id.priceLevelView)
    PriceLevelView priceLevelView;
    @BindView(R.id.textViewTitleDialogFacilities)
    TextView textViewTitleDialogFacilities;
    @BindView(R.id.breakfastToggleButtonDialog)
    ToggleButton breakfastToggleButtonDialog;
    @BindView(R.id.liveMusicToggleButtonDialog)
    ToggleButton liveMusicToggleButtonDialog;
    @BindView(R.id.parkingToggleButtonDialog)
    ToggleButton parkingToggleButtonDialog;
    @BindView(R.id.cigaretteToggleButtonDialog)
    ToggleButton cigaretteToggleButtonDialog;
    @BindView(R.id.saladBarToggleButtonDialog)
    ToggleButton saladBarToggleButtonDialog;
    @BindView(R.id.hookahToggleButtonDialog)
    ToggleButton hookahToggleButtonDialog;
    @BindView(R.id.outdoorToggleButtonDialog)
    ToggleButton outdoorToggleButtonDialog;
    @BindView(R.id.freeInternetToggleButtonDialog)
    ToggleButton freeInternetToggleButtonDialog;
    @BindView(R.id.sightToggleButtonDialog)
    ToggleButton sightToggleButtonDialog;
    @BindView(R.id.freeDeliveryToggleButtonDialog)
    ToggleButton freeDeliveryToggleButtonDialog;
    @BindView(R.id.suitableForToggleButton1)
    ToggleButton suitableForToggleButton1;
    @BindView(R.id.suitableForToggleButton2)
    ToggleButton suitableForToggleButton2;
    @BindView(R.id.suitableForToggleButton4)
    ToggleButton suitableForToggleButton4;
    @BindView(R.id.suitableForToggleButton5)
    ToggleButton suitableForToggleButton5;
    @BindView(R.id.suitableForToggleButton6)
    ToggleButton suitableForToggleButton6;
    @BindView(R.id.suitableForToggleButton3)
    ToggleButton suitableForToggleButton3;

    /**
     * Holds the same singleton that refreshStepViews also fetches directly.
     */
    protected DataManager dataManager;
    /**
     * Starts at SITUATIONS even when showSituations is false, so the first step is always shown.
     */
    protected QuestionType currentStep = QuestionType.SITUATIONS;
    /**
     * Created in setupSliderIndicator; it must exist before refreshStepViews runs.
     */
    private net.lucode.hackware.magicindicator.a_2 navigatorHelper;

    /**
     * False when star ratings were already complete at creation; it changes the step order, the
     * step count and the indicator position.
     */
    protected boolean showSituations = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding looks up every id inside it.
        setContentLayout(R.layout.dialog_review_additional_questions);
        ButterKnife.bind(this);

        dataManager = DataManager.getInstance();
        // This must be computed before setupViews, because getStepCount sizes the indicator from
        // it.
        showSituations = !dataManager.isStarRatingComplete();
        setupViews();
    }

    private void setupViews() {
        setCloseButtonVisible(false);
        setNegativeButtonVisible(true);
        setPositiveButtonVisible(true);
        // The indicator is set up before refreshStepViews, which moves it to the current step.
        setupSliderIndicator();

        refreshStepViews();
    }

    @OnClick(R.id.positiveButtonDialog)
    public void onPositiveClicked(View view) {
        // Every step takes the default branch, so each positive click submits the review.
        switch (currentStep) {
            default:
                submitStep();
        }
    }

    protected void submitStep() {
        // Loading stays visible until one of the two callbacks below hides it.
        setLoadingVisible(true);
        dataManager
                .submitReview()
                .a(bindToLifecycle())
                .a((string) -> {
                    // Only success moves to the next step. On error the current step stays on
                    // screen, so a later positive click retries.
                    goToNextStep();
                    setLoadingVisible(false);
                }, (error) -> {
                    showError(error);
                    setLoadingVisible(false);
                });
    }

    private void goToNextStep() {
        // FACILITIES, the last constant, takes the else branch, which confirms the submission and
        // closes the activity.
        if (currentStep.ordinal() < QuestionType.values().length - 1) {
            int nextIndex = currentStep.ordinal() + 1;
            // This skips STAR_RATING: with showSituations false, SITUATIONS (ordinal 0) moves to
            // ordinal 2, PRICE_CLASS.
            if (!showSituations && currentStep.equals(QuestionType.SITUATIONS)) {
                nextIndex = nextIndex + 1;
            }
            currentStep = QuestionType.values()[nextIndex];
            refreshStepViews();
        } else {
            showMessage(R.string.your_review_is_submitted);
            finish();
        }
    }

    @OnClick(R.id.negativeButtonDialog)
    public void onNegativeClicked(View view) {
        // Cancel behaves like the back key and submits nothing.
        onBackPressed();
    }

    protected void refreshStepViews() {
        // These defaults are applied on every refresh; each step then sets its own labels and
        // enables the positive button once its answer is valid.
        setNegativeButtonText(getString(R.string.cancel));
        setPositiveButtonText(getString(R.string.next));
        setPositiveButtonEnabled(false);

        // Getting current vevue
        String vevueTitle = "";
        // The title stays empty when DataManager has no venue.
        Venue venue = DataManager.getInstance().getVenue();
        if (venue != null) {
            vevueTitle = venue.title;
        }

        // Only the PRICE_CLASS step replaces this null, so the price view has no listener on any
        // other step.
        PriceLevelView.OnPriceChangedListener priceChangeListener = null;

        switch (currentStep) {
            case SITUATIONS:
                textViewDescriptionDialog.setText(getString(R.string.venue_is_suitable_for_, vevueTitle));

                CompoundButton.OnCheckedChangeListener onCheckedChange = (button, isChecked) -> {
                    // Each button's tag must be a numeric string starting at 1. For example, tag
                    // "3" selects Situation.values()[2]. A non-string or non-numeric tag throws.
                    int position = Integer.parseInt((String) button.getTag()) - 1;
                    String keySituation = RatingType.WhatSuitableFor.getKey();
                    dataManager.setRatingValue(keySituation, Situation.values()[position].getIndex(), isChecked);
                    // This is rechecked after each toggle, so unchecking the last selected
                    // situation can disable the positive button again.
                    setPositiveButtonEnabled(dataManager.hasRatingValue(keySituation));
                };

                suitableForToggleButton1.setOnCheckedChangeListener(onCheckedChange);
                suitableForToggleButton2.setOnCheckedChangeListener(onCheckedChange);
                suitableForToggleButton3.setOnCheckedChangeListener(onCheckedChange);
                suitableForToggleButton4.setOnCheckedChangeListener(onCheckedChange);
                suitableForToggleButton5.setOnCheckedChangeListener(onCheckedChange);
                suitableForToggleButton6.setOnCheckedChangeListener(onCheckedChange);

                break;
            case STAR_RATING:
                textViewTitleStarRatingDialog.setText(getString(R.string.what_is_your_evaluation_from_, vevueTitle));

                // Bars are prefilled from the saved member comment under keys "1" to "4"; a
                // missing key leaves that bar unchanged.
                MemberCommentItem memberComment = DataManager.getInstance().getMemberComment();
                if (memberComment != null && memberComment.starRating != null) {
                    if (memberComment.starRating.containsKey("1")) {
                        starRating1.setRate(memberComment.starRating.get("1").intValue());
                    }
                    if (memberComment.starRating.containsKey("2")) {
                        starRating2.setRate(memberComment.starRating.get("2").intValue());
                    }
                    if (memberComment.starRating.containsKey("3")) {
                        starRating3.setRate(memberComment.starRating.get("3").intValue());
                    }
                    if (memberComment.starRating.containsKey("4")) {
                        starRating4.setRate(memberComment.starRating.get("4").intValue());
                    }
                }

                // Any bar change saves all four ratings, and the positive button is enabled only
                // when DataManager reports the set complete.
                RatingBar.OnRatingChangeListener changeListener = (rating) -> {
                    saveStarRatings();
                    setPositiveButtonEnabled(dataManager.isStarRatingComplete());
                };

                starRating1.setOnRatingChange(changeListener);
                starRating2.setOnRatingChange(changeListener);
                starRating3.setOnRatingChange(changeListener);
                starRating4.setOnRatingChange(changeListener);

                break;
            case PRICE_CLASS:
                textViewPriceTitleDialog.setText(getString(R.string.how_was_the_price_, vevueTitle));
                // priceClass must start at 1; for example, 2 selects PriceClass.values()[1] for
                // both description lines.
                priceChangeListener = (priceClass) -> {
                    textViewPriceDescription1Dialog.setVisibility(View.VISIBLE);
                    textViewPriceDescription2Dialog.setVisibility(View.VISIBLE);
                    textViewPriceDescription1Dialog.setText(PriceClass.values()[priceClass - 1].getTitle());
                    textViewPriceDescription2Dialog.setText(PriceClass.values()[priceClass - 1].getDescription());
                    String keyPriceClass = RatingType.PriceClass.getKey();
                    // Existing price values are cleared before the new one is set, so only one
                    // price class is stored.
                    dataManager.clearRatingValues(keyPriceClass);
                    dataManager.setRatingValue(keyPriceClass, priceClass, true);
                    setPositiveButtonEnabled(dataManager.hasRatingValue(keyPriceClass));
                };
                break;
            case FACILITIES:
                textViewTitleDialogFacilities.setText(getString(R.string.what_facilities_venue_has_, vevueTitle));

                CompoundButton.OnCheckedChangeListener onCheckedChangeObservable = (button, isChecked) -> {
                    int position = Integer.parseInt((String) button.getTag()) - 1;
                    String key = RatingType.Features.getKey();
                    dataManager.setRatingValue(key, FeatureValues.values()[position].getIndex(), isChecked);
                };

                // Facilities need no answer, so the positive button is enabled whatever is
                // toggled.
                setPositiveButtonEnabled(true);

                breakfastToggleButtonDialog.setOnCheckedChangeListener(onCheckedChangeObservable);
                liveMusicToggleButtonDialog.setOnCheckedChangeListener(onCheckedChangeObservable);
                parkingToggleButtonDialog.setOnCheckedChangeListener(onCheckedChangeObservable);
                cigaretteToggleButtonDialog.setOnCheckedChangeListener(onCheckedChangeObservable);
                saladBarToggleButtonDialog.setOnCheckedChangeListener(onCheckedChangeObservable);
                hookahToggleButtonDialog.setOnCheckedChangeListener(onCheckedChangeObservable);
                outdoorToggleButtonDialog.setOnCheckedChangeListener(onCheckedChangeObservable);
                freeInternetToggleButtonDialog.setOnCheckedChangeListener(onCheckedChangeObservable);
                sightToggleButtonDialog.setOnCheckedChangeListener(onCheckedChangeObservable);
                freeDeliveryToggleButtonDialog.setOnCheckedChangeListener(onCheckedChangeObservable);

                setNegativeButtonText(getString(R.string.cancel));
                // The last step relabels the positive button as submit.
                setPositiveButtonText(getString(R.string.submit));

        }

        // Containers are chosen by ordinal: 0 is the situations container, 1 star ratings, 2 price
        // and 3 facilities.
        starRatingContainer.setVisibility(currentStep.ordinal() == 1 ? View.VISIBLE : View.GONE);
        questions1Container.setVisibility(currentStep.ordinal() == 0 ? View.VISIBLE : View.GONE);
        questions2Container.setVisibility(currentStep.ordinal() == 2 ? View.VISIBLE : View.GONE);
        questions3Container.setVisibility(currentStep.ordinal() == 3 ? View.VISIBLE : View.GONE);
        priceLevelView.setOnPriceChangedListener(priceChangeListener);

        int index = currentStep.ordinal();
        // With situations skipped, the steps after STAR_RATING move back one position: PRICE_CLASS
        // 2 becomes 1 and FACILITIES 3 becomes 2, matching three circles.
        if (!showSituations && currentStep.ordinal() > QuestionType.STAR_RATING.ordinal()) {
            index--;
        }
        boolean toBack = index == 0;

        navigatorHelper.a(index);
        // At position 0 the second value is counted from the end; with four steps it is 4 - 0 - 1
        // = 3. Elsewhere the position itself is passed.
        navigatorHelper.a(toBack ? getStepCount() - index - 1 : index);

        // A scaleX of -1 mirrors the indicator horizontally for every position except the first.
        sliderIndicator.setScaleX(toBack ? 1f : -1f);
    }

    private void setupSliderIndicator() {
        CircleIndicatorNavigator navigator = new CircleIndicatorNavigator(this);
        navigator.setMaxRadius(15);
        navigator.setMinRadius(10);
        // The circle count is 4, or 3 when situations are skipped, so it must match the positions
        // that refreshStepViews computes.
        navigator.setCircleCount(getStepCount());
        navigator.setNormalCircleColor(getResources().getColor(R.color.gray_light));
        navigator.setSelectedCircleColor(getResources().getColor(R.color.gray));

        sliderIndicator.setNavigator(navigator);
        navigatorHelper = new net.lucode.hackware.magicindicator.a_2(sliderIndicator);
    }

    private int getStepCount() {
        // Gives 4 with situations shown and 3 without.
        return showSituations ? stepCount : stepCount - 1;
    }

    /**
     * Equals the four QuestionType constants.
     */
    public static final int stepCount = QuestionType.values().length;

    /**
     * The constant order matters, because ordinals drive container visibility, step skipping and
     * indicator positions.
     */
    protected enum QuestionType {
        SITUATIONS, STAR_RATING, PRICE_CLASS, FACILITIES
    }

    private void saveStarRatings() {
        // Each rate is cast to int, dropping any fraction, and stored under the same keys "1" to
        // "4" that the prefill reads.
        dataManager.setStarRating("1", (int) starRating1.getRate());
        dataManager.setStarRating("2", (int) starRating2.getRate());
        dataManager.setStarRating("3", (int) starRating3.getRate());
        dataManager.setStarRating("4", (int) starRating4.getRate());
    }
}
