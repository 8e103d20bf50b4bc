/*
 * Walks the user through up to four review questions (situations, star ratings, price class and
 * facilities), shown one at a time in a single layout by switching container visibility. Each
 * answer is written into the shared ReviewDraft as soon as a control changes, and the positive
 * button posts the draft with updateReview; on success advanceStep moves on. A draft that already
 * holds every star rating counts as an existing review, so the star step is skipped and the dot
 * indicator shows one step fewer. After the facilities step the dialog reports the review as
 * submitted and finishes.
 */
package com.garterio.android.ui.activity.dialog;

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
import com.garterio.android.repository.ReviewDraft;
import com.garterio.android.ui.model.search.PriceClass;
import com.garterio.android.ui.model.search.Situation;
import com.garterio.android.ui.model.venue.Venue;
import com.garterio.android.ui.model.venue.rating.FeatureValues;
import com.garterio.android.ui.model.venue.rating.MemberCommentItem;
import com.garterio.android.ui.model.venue.rating.RatingType;
import com.garterio.android.ui.view.CircleIndicatorNavigator;
import com.garterio.android.ui.view.PriceLevelView;
import com.garterio.android.ui.view.RatingBar;

import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReviewAdditionalQuestionDialogActivity extends BaseDialogActivity {

  /**
   * Four, one per Step constant; getVisibleStepCount drops it to three for an existing review.
   */
  public static final int stepCount = Step.values().length;
  protected ReviewDraft reviewManager;
  /**
   * Read by showCurrentStep and onPositiveClicked; only advanceStep changes it.
   */
  protected Step currentStep = Step.SITUATIONS;
  /**
   * Fixed in onCreate from the draft, then used for step skipping and indicator positions.
   */
  protected boolean isNewReview = true;
  @BindView(R.id.textViewDescriptionDialog) TextView textViewDescriptionDialog;
  @BindView(R.id.suitableForToggleButton1) ToggleButton suitableForToggleButton1;
  @BindView(R.id.suitableForToggleButton2) ToggleButton suitableForToggleButton2;
  @BindView(R.id.suitableForToggleButton3) ToggleButton suitableForToggleButton3;
  @BindView(R.id.suitableForToggleButton4) ToggleButton suitableForToggleButton4;
  @BindView(R.id.suitableForToggleButton5) ToggleButton suitableForToggleButton5;
  @BindView(R.id.suitableForToggleButton6) ToggleButton suitableForToggleButton6;
  @BindView(R.id.starRating1) RatingBar starRating1;
  @BindView(R.id.starRating2) RatingBar starRating2;
  @BindView(R.id.starRating3) RatingBar starRating3;
  @BindView(R.id.starRating4) RatingBar starRating4;
  @BindView(R.id.textViewTitleStarRatingDialog) TextView textViewTitleStarRatingDialog;
  @BindView(R.id.priceLevelView) PriceLevelView priceLevelView;
  @BindView(R.id.textViewPriceTitleDialog) TextView textViewPriceTitleDialog;
  @BindView(R.id.textViewPriceDescription1Dialog) TextView textViewPriceDescription1Dialog;
  @BindView(R.id.textViewPriceDescription2Dialog) TextView textViewPriceDescription2Dialog;
  @BindView(R.id.textViewTitleDialogFacilities) TextView textViewTitleDialogFacilities;
  @BindView(R.id.breakfastToggleButtonDialog) ToggleButton breakfastToggleButtonDialog;
  @BindView(R.id.liveMusicToggleButtonDialog) ToggleButton liveMusicToggleButtonDialog;
  @BindView(R.id.parkingToggleButtonDialog) ToggleButton parkingToggleButtonDialog;
  @BindView(R.id.cigaretteToggleButtonDialog) ToggleButton cigaretteToggleButtonDialog;
  @BindView(R.id.saladBarToggleButtonDialog) ToggleButton saladBarToggleButtonDialog;
  @BindView(R.id.hookahToggleButtonDialog) ToggleButton hookahToggleButtonDialog;
  @BindView(R.id.outdoorToggleButtonDialog) ToggleButton outdoorToggleButtonDialog;
  @BindView(R.id.freeInternetToggleButtonDialog) ToggleButton freeInternetToggleButtonDialog;
  @BindView(R.id.sightToggleButtonDialog) ToggleButton sightToggleButtonDialog;
  @BindView(R.id.freeDeliveryToggleButtonDialog) ToggleButton freeDeliveryToggleButtonDialog;
  @BindView(R.id.textViewTitleDialog) TextView textViewTitleDialog;
  @BindView(R.id.sliderIndicator) MagicIndicator sliderIndicator;
  @BindView(R.id.questions1Divider) View questions1Divider;
  @BindView(R.id.questions1Container) ViewGroup questions1Container;
  @BindView(R.id.questions2Container) ViewGroup questions2Container;
  @BindView(R.id.questions3Container) ViewGroup questions3Container;
  @BindView(R.id.starRatingContainer) ViewGroup starRatingContainer;
  private net.lucode.hackware.magicindicator.FragmentContainerHelper indicatorHelper;

  /**
   * Moves to the next step and redraws it, or on the last step shows the submitted message and
   * finishes. From SITUATIONS, an existing review jumps from index 0 to 2, which is PRICE_CLASS.
   */
  private void advanceStep() {
    int index = currentStep.ordinal();
    if (index < Step.values().length - 1) { // currentStep is not the last step
      // an existing review skips the star rating step
      currentStep = Step.values()[!isNewReview && currentStep.equals(Step.SITUATIONS) ? index + 2
          : index + 1];
      showCurrentStep();
    } else {
      showMessageRes(R.string.your_review_is_submitted);
      finish();
    }
  }

  private int getVisibleStepCount() {
    // A new review shows 4 dots, an existing one 3.
    return isNewReview ? stepCount : stepCount - 1;
  }

  /**
   * All four bars are written whenever any one changes, so the draft mirrors every bar; the int
   * cast truncates, so a rate of 3.5 would be stored as 3.
   */
  private void saveStarRatings() {
    reviewManager.putStarRating("1", (int) starRating1.getRate());
    reviewManager.putStarRating("2", (int) starRating2.getRate());
    reviewManager.putStarRating("3", (int) starRating3.getRate());
    reviewManager.putStarRating("4", (int) starRating4.getRate());
  }

  /**
   * Sizes the dot count to the visible steps, so isNewReview must be known before this runs.
   */
  private void setupStepIndicator() {
    CircleIndicatorNavigator circleIndicatorNavigator = new CircleIndicatorNavigator(this);
    circleIndicatorNavigator.setMaxRadius(15);
    circleIndicatorNavigator.setMinRadius(10);
    circleIndicatorNavigator.setCircleCount(getVisibleStepCount());
    circleIndicatorNavigator.setNormalCircleColor(getResources().getColor(R.color.gray_light));
    circleIndicatorNavigator.setSelectedCircleColor(getResources().getColor(R.color.gray));
    sliderIndicator.setNavigator(circleIndicatorNavigator);
    indicatorHelper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(sliderIndicator);
  }

  /**
   * The indicator has to exist before showCurrentStep moves it.
   */
  private void setupDialog() {
    setCloseVisible(false);
    setNegativeVisible(true);
    setPositiveVisible(true);
    setupStepIndicator();
    showCurrentStep();
  }

  /**
   * Posts the draft through updateReview; on success the step advances before loading is hidden,
   * and on failure the same step stays up with the error shown.
   */
  protected void submitAnswers() {
    showLoading(true);
    reviewManager.updateReview().compose(bindToLifecycle()).subscribe(s -> {
      advanceStep();
      showLoading(false);
    }, throwable -> {
      showError(throwable);
      showLoading(false);
    });
  }

  /**
   * Resets both button labels and disables positive, then wires the current step's controls so
   * each change updates the draft and re-enables positive once that step's answer is complete.
   * Listeners are set again on every call, replacing earlier ones.
   */
  protected void showCurrentStep() {
    setNegativeText(getString(R.string.cancel));
    setPositiveText(getString(R.string.next));
    setPositiveEnabled(false);
    Venue venue = ReviewDraft.getInstance().getVenue();
    // A missing venue leaves the name empty in the step titles.
    String venueName = venue != null ? venue.title : "";
    // Left null outside the price step, so the price view loses its listener there.
    PriceLevelView.OnPriceChangedListener onPriceChangedListener = null;

    switch (currentStep) {
      case SITUATIONS:
        textViewDescriptionDialog.setText(getString(R.string.venue_is_suitable_for_,venueName));
        CompoundButton.OnCheckedChangeListener suitableForListener = (buttonView, isChecked) -> {
          // Tags are one-based numeric strings: tag "3" selects Situation.values()[2]; a tag that
          // is not a number throws NumberFormatException.
          int index = Integer.parseInt((String)buttonView.getTag()) - 1;
          String key = RatingType.WhatSuitableFor.getKey();
          reviewManager.setComplementaryAnswer(key, Situation.values()[index].getIndex(), isChecked);
          // Next is enabled only while hasComplementaryAnswers reports answers for the situations
          // key.
          setPositiveEnabled(reviewManager.hasComplementaryAnswers(key));
        };
        suitableForToggleButton1.setOnCheckedChangeListener(suitableForListener);
        suitableForToggleButton2.setOnCheckedChangeListener(suitableForListener);
        suitableForToggleButton3.setOnCheckedChangeListener(suitableForListener);
        suitableForToggleButton4.setOnCheckedChangeListener(suitableForListener);
        suitableForToggleButton5.setOnCheckedChangeListener(suitableForListener);
        suitableForToggleButton6.setOnCheckedChangeListener(suitableForListener);
        break;
      case STAR_RATING:
        textViewTitleStarRatingDialog.setText(getString(R.string.what_is_your_evaluation_from_, venueName));
        MemberCommentItem output = ReviewDraft.getInstance().getCommentItem();

        // Prefills the bars from the draft's comment item key by key; a missing key leaves that
        // bar's current rate.
        if (output != null) {
          HashMap<String, Integer> starRating = output.starRating;
          if (starRating != null) {
            if (starRating.containsKey("1")) starRating1.setRate(output.starRating.get("1"));
            if (output.starRating.containsKey("2")) starRating2.setRate(output.starRating.get("2"));
            if (output.starRating.containsKey("3")) starRating3.setRate(output.starRating.get("3"));
            if (output.starRating.containsKey("4")) starRating4.setRate(output.starRating.get("4"));
          }
        }

        RatingBar.OnRatingChangeListener listener = v -> {
          saveStarRatings();
          // Next waits until the draft reports all four ratings.
          setPositiveEnabled(reviewManager.hasAllStarRatings());
        };
        starRating1.setOnRatingChange(listener);
        starRating2.setOnRatingChange(listener);
        starRating3.setOnRatingChange(listener);
        starRating4.setOnRatingChange(listener);
        break;
      case PRICE_CLASS:
        textViewPriceTitleDialog.setText(getString(R.string.how_was_the_price_, venueName));
        onPriceChangedListener = v -> {
          textViewPriceDescription1Dialog.setVisibility(View.VISIBLE);
          textViewPriceDescription2Dialog.setVisibility(View.VISIBLE);
          // The price level v is one-based: v 2 shows PriceClass.values()[1].
          textViewPriceDescription1Dialog.setText(PriceClass.values()[v - 1].getTitle());
          textViewPriceDescription2Dialog.setText(PriceClass.values()[v - 1].getDescription());
          String key = RatingType.PriceClass.getKey();
          // Removing first keeps a single price answer, so picking level 4 after level 2 leaves
          // only 4.
          reviewManager.removeComplementaryAnswer(key);
          reviewManager.setComplementaryAnswer(key, v, true);
          setPositiveEnabled(reviewManager.hasComplementaryAnswers(key));
        };
        break;
      case FACILITIES:
        textViewTitleDialogFacilities.setText(getString(R.string.what_facilities_venue_has_,venueName));
        // Facilities need no answer, so submit is enabled at once.
        setPositiveEnabled(true);
        CompoundButton.OnCheckedChangeListener facilitiesListener = (buttonView, isChecked) -> {
          int index = Integer.parseInt((String) buttonView.getTag()) - 1;
          String key = RatingType.Features.getKey();
          reviewManager.setComplementaryAnswer(key, FeatureValues.values()[index].getIndex(), isChecked);
        };
        breakfastToggleButtonDialog.setOnCheckedChangeListener(facilitiesListener);
        liveMusicToggleButtonDialog.setOnCheckedChangeListener(facilitiesListener);
        parkingToggleButtonDialog.setOnCheckedChangeListener(facilitiesListener);
        cigaretteToggleButtonDialog.setOnCheckedChangeListener(facilitiesListener);
        saladBarToggleButtonDialog.setOnCheckedChangeListener(facilitiesListener);
        hookahToggleButtonDialog.setOnCheckedChangeListener(facilitiesListener);
        outdoorToggleButtonDialog.setOnCheckedChangeListener(facilitiesListener);
        freeInternetToggleButtonDialog.setOnCheckedChangeListener(facilitiesListener);
        sightToggleButtonDialog.setOnCheckedChangeListener(facilitiesListener);
        freeDeliveryToggleButtonDialog.setOnCheckedChangeListener(facilitiesListener);
        setNegativeText(getString(R.string.cancel));
        setPositiveText(getString(R.string.submit));
        break;
    }

    // Each container is shown only for the step whose ordinal it matches, so reordering Step
    // changes which one appears.
    questions1Container.setVisibility(currentStep.ordinal() == 0 ? View.VISIBLE : View.GONE);
    starRatingContainer.setVisibility(currentStep.ordinal() == 1 ? View.VISIBLE : View.GONE);
    questions2Container.setVisibility(currentStep.ordinal() == 2 ? View.VISIBLE : View.GONE);
    questions3Container.setVisibility(currentStep.ordinal() == 3 ? View.VISIBLE : View.GONE);
    priceLevelView.setOnPriceChangedListener(onPriceChangedListener);

    int index = currentStep.ordinal();
    // For an existing review the star step is skipped, so indicator positions after it move back
    // by one. PRICE_CLASS (2) becomes 1.
    if (!isNewReview && index > Step.STAR_RATING.ordinal()) index -= 1;
    indicatorHelper.handlePageSelected(index);
    // On the first visible dot the second call selects the last position instead (3 for a new
    // review) and the indicator is left unmirrored; on later steps it is flipped horizontally.
    boolean isOppositeAnimation = index == 0;
    indicatorHelper.handlePageSelected(isOppositeAnimation ? getVisibleStepCount() - index - 1 : index);
    sliderIndicator.setScaleX(isOppositeAnimation ? 1 : -1);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentLayout(R.layout.dialog_review_additional_questions);
    ButterKnife.bind(this);

    reviewManager = ReviewDraft.getInstance();
    // A draft that already holds every star rating marks an existing review; this must be set
    // before setupDialog builds the indicator.
    isNewReview = !reviewManager.hasAllStarRatings();
    setupDialog();
  }

  @OnClick(R.id.negativeButtonDialog) public void onNegativeClicked(View view) {
    onBackPressed();
  }

  /**
   * Every step submits; advanceStep then decides whether to move on or finish.
   */
  @OnClick(R.id.positiveButtonDialog) public void onPositiveClicked(View view) {
    switch (currentStep) {
      case SITUATIONS:
      case STAR_RATING:
      case PRICE_CLASS:
      case FACILITIES:
        submitAnswers();
        break;
    }
  }

  /**
   * Clears the shown error and resends the draft without changing step.
   */
  @Override protected void onConfirmClicked() {
    setErrorVisible(false);
    submitAnswers();
  }

  /**
   * Order matters: ordinals drive container visibility, the index + 2 skip over STAR_RATING and
   * the indicator offset.
   */
  protected enum Step {
    SITUATIONS,
    STAR_RATING,
    PRICE_CLASS,
    FACILITIES,
  }
}
