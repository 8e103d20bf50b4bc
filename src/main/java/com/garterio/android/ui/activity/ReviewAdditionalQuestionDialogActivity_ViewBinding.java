/*
 * Binds ReviewAdditionalQuestionDialogActivity's views for ButterKnife. The constructor resolves
 * each annotated field of the activity from the source view by id. It then routes the dialog's
 * positive and negative buttons to onPositiveClicked and onNegativeClicked through debouncing
 * click listeners. The two button views are kept so that unbind can remove those listeners. unbind
 * may run only once: it clears every bound field, detaches both listeners and finally lets the
 * base binding clear its own views.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.PriceLevelView;
import com.garterio.android.ui.view.RatingBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReviewAdditionalQuestionDialogActivity_ViewBinding extends BaseDialogActivity_ViewBinding {
    /**
     * Set by the constructor; unbind sets it to null and treats null as already cleared.
     */
    private ReviewAdditionalQuestionDialogActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View positiveButton;
    private View negativeButton;

    public ReviewAdditionalQuestionDialogActivity_ViewBinding(ReviewAdditionalQuestionDialogActivity target, View source) {
        // The base binding runs first and resolves the views shared by dialog activities.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.starRatingContainer = Utils.findRequiredViewAsType(source, R.id.starRatingContainer, "field 'starRatingContainer'", ViewGroup.class);
        target.textViewTitleStarRatingDialog = Utils.findRequiredViewAsType(source, R.id.textViewTitleStarRatingDialog, "field 'textViewTitleStarRatingDialog'", TextView.class);
        target.starRating1 = Utils.findRequiredViewAsType(source, R.id.starRating1, "field 'starRating1'", RatingBar.class);
        target.starRating2 = Utils.findRequiredViewAsType(source, R.id.starRating2, "field 'starRating2'", RatingBar.class);
        target.starRating3 = Utils.findRequiredViewAsType(source, R.id.starRating3, "field 'starRating3'", RatingBar.class);
        target.starRating4 = Utils.findRequiredViewAsType(source, R.id.starRating4, "field 'starRating4'", RatingBar.class);
        // This is looked up as a plain View, so no type check applies.
        target.questions1Divider = Utils.findRequiredView(source, R.id.questions1Divider, "field 'questions1Divider'");
        target.textViewTitleDialog = Utils.findRequiredViewAsType(source, R.id.textViewTitleDialog, "field 'textViewTitleDialog'", TextView.class);
        target.textViewPriceTitleDialog = Utils.findRequiredViewAsType(source, R.id.textViewPriceTitleDialog, "field 'textViewPriceTitleDialog'", TextView.class);
        target.textViewDescriptionDialog = Utils.findRequiredViewAsType(source, R.id.textViewDescriptionDialog, "field 'textViewDescriptionDialog'", TextView.class);
        target.textViewPriceDescription1Dialog = Utils.findRequiredViewAsType(source, R.id.textViewPriceDescription1Dialog, "field 'textViewPriceDescription1Dialog'", TextView.class);
        target.textViewPriceDescription2Dialog = Utils.findRequiredViewAsType(source, R.id.textViewPriceDescription2Dialog, "field 'textViewPriceDescription2Dialog'", TextView.class);
        target.sliderIndicator = Utils.findRequiredViewAsType(source, R.id.sliderIndicator, "field 'sliderIndicator'", MagicIndicator.class);
        target.questions1Container = Utils.findRequiredViewAsType(source, R.id.questions1Container, "field 'questions1Container'", ViewGroup.class);
        target.questions2Container = Utils.findRequiredViewAsType(source, R.id.questions2Container, "field 'questions2Container'", ViewGroup.class);
        target.questions3Container = Utils.findRequiredViewAsType(source, R.id.questions3Container, "field 'questions3Container'", ViewGroup.class);
        target.priceLevelView = Utils.findRequiredViewAsType(source, R.id.priceLevelView, "field 'priceLevelView'", PriceLevelView.class);
        target.textViewTitleDialogFacilities = Utils.findRequiredViewAsType(source, R.id.textViewTitleDialogFacilities, "field 'textViewTitleDialogFacilities'", TextView.class);
        target.breakfastToggleButtonDialog = Utils.findRequiredViewAsType(source, R.id.breakfastToggleButtonDialog, "field 'breakfastToggleButtonDialog'", ToggleButton.class);
        target.liveMusicToggleButtonDialog = Utils.findRequiredViewAsType(source, R.id.liveMusicToggleButtonDialog, "field 'liveMusicToggleButtonDialog'", ToggleButton.class);
        target.parkingToggleButtonDialog = Utils.findRequiredViewAsType(source, R.id.parkingToggleButtonDialog, "field 'parkingToggleButtonDialog'", ToggleButton.class);
        target.cigaretteToggleButtonDialog = Utils.findRequiredViewAsType(source, R.id.cigaretteToggleButtonDialog, "field 'cigaretteToggleButtonDialog'", ToggleButton.class);
        target.saladBarToggleButtonDialog = Utils.findRequiredViewAsType(source, R.id.saladBarToggleButtonDialog, "field 'saladBarToggleButtonDialog'", ToggleButton.class);
        target.hookahToggleButtonDialog = Utils.findRequiredViewAsType(source, R.id.hookahToggleButtonDialog, "field 'hookahToggleButtonDialog'", ToggleButton.class);
        target.outdoorToggleButtonDialog = Utils.findRequiredViewAsType(source, R.id.outdoorToggleButtonDialog, "field 'outdoorToggleButtonDialog'", ToggleButton.class);
        target.freeInternetToggleButtonDialog = Utils.findRequiredViewAsType(source, R.id.freeInternetToggleButtonDialog, "field 'freeInternetToggleButtonDialog'", ToggleButton.class);
        target.sightToggleButtonDialog = Utils.findRequiredViewAsType(source, R.id.sightToggleButtonDialog, "field 'sightToggleButtonDialog'", ToggleButton.class);
        target.freeDeliveryToggleButtonDialog = Utils.findRequiredViewAsType(source, R.id.freeDeliveryToggleButtonDialog, "field 'freeDeliveryToggleButtonDialog'", ToggleButton.class);
        // Each lookup is independent, so the listed order of the toggle buttons has no effect.
        target.suitableForToggleButton1 = Utils.findRequiredViewAsType(source, R.id.suitableForToggleButton1, "field 'suitableForToggleButton1'", ToggleButton.class);
        target.suitableForToggleButton2 = Utils.findRequiredViewAsType(source, R.id.suitableForToggleButton2, "field 'suitableForToggleButton2'", ToggleButton.class);
        target.suitableForToggleButton4 = Utils.findRequiredViewAsType(source, R.id.suitableForToggleButton4, "field 'suitableForToggleButton4'", ToggleButton.class);
        target.suitableForToggleButton5 = Utils.findRequiredViewAsType(source, R.id.suitableForToggleButton5, "field 'suitableForToggleButton5'", ToggleButton.class);
        target.suitableForToggleButton6 = Utils.findRequiredViewAsType(source, R.id.suitableForToggleButton6, "field 'suitableForToggleButton6'", ToggleButton.class);
        target.suitableForToggleButton3 = Utils.findRequiredViewAsType(source, R.id.suitableForToggleButton3, "field 'suitableForToggleButton3'", ToggleButton.class);

        View view;
        view = Utils.findRequiredView(source, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
        this.positiveButton = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A positive click reaches the activity's submit path, so each accepted tap can
                // start a review submission.
                target.onPositiveClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
        this.negativeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNegativeClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReviewAdditionalQuestionDialogActivity target = this.target;
        // A second call fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references leaves the activity's view fields null, so any use after
        // unbind fails.
        target.starRatingContainer = null;
        target.textViewTitleStarRatingDialog = null;
        target.starRating1 = null;
        target.starRating2 = null;
        target.starRating3 = null;
        target.starRating4 = null;
        target.questions1Divider = null;
        target.textViewTitleDialog = null;
        target.textViewPriceTitleDialog = null;
        target.textViewDescriptionDialog = null;
        target.textViewPriceDescription1Dialog = null;
        target.textViewPriceDescription2Dialog = null;
        target.sliderIndicator = null;
        target.questions1Container = null;
        target.questions2Container = null;
        target.questions3Container = null;
        target.priceLevelView = null;
        target.textViewTitleDialogFacilities = null;
        target.breakfastToggleButtonDialog = null;
        target.liveMusicToggleButtonDialog = null;
        target.parkingToggleButtonDialog = null;
        target.cigaretteToggleButtonDialog = null;
        target.saladBarToggleButtonDialog = null;
        target.hookahToggleButtonDialog = null;
        target.outdoorToggleButtonDialog = null;
        target.freeInternetToggleButtonDialog = null;
        target.sightToggleButtonDialog = null;
        target.freeDeliveryToggleButtonDialog = null;
        target.suitableForToggleButton1 = null;
        target.suitableForToggleButton2 = null;
        target.suitableForToggleButton4 = null;
        target.suitableForToggleButton5 = null;
        target.suitableForToggleButton6 = null;
        target.suitableForToggleButton3 = null;

        // Listeners are removed before the references are dropped so the buttons no longer call
        // into the activity.
        this.positiveButton.setOnClickListener(null);
        this.positiveButton = null;
        this.negativeButton.setOnClickListener(null);
        this.negativeButton = null;

        // The base binding is cleared last, after this class's own views.
        super.unbind();
    }
}
