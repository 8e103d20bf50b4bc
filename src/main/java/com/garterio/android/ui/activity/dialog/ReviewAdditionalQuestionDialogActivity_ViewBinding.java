/*
 * Connects ReviewAdditionalQuestionDialogActivity to its inflated layout for ButterKnife. The
 * constructor first lets the base dialog binding wire the shared dialog views. It then looks up
 * each review-question view by resource id, stores it in the matching activity field, and attaches
 * debounced click listeners to the positive and negative buttons. unbind reverses this: it nulls
 * every field the constructor set, detaches both listeners, then hands off to the base binding.
 * The stored activity reference doubles as the "still bound" flag, so each method must run once,
 * constructor first.
 */
package com.garterio.android.ui.activity.dialog;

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

/**
 * Every lookup goes through ButterKnife's Utils helpers, which fail at bind time if an id is
 * absent from the layout or a typed lookup finds the wrong class. The layout must therefore
 * contain every id listed below.
 */
public class ReviewAdditionalQuestionDialogActivity_ViewBinding extends BaseDialogActivity_ViewBinding {
    /**
     * The bound activity. It becomes null once unbind has run, and that is how a repeated unbind
     * is detected.
     */
    private ReviewAdditionalQuestionDialogActivity activity;
    /**
     * The positive button view, kept so unbind can remove the listener it received here.
     */
    private View target;
    /**
     * The negative button view, kept for the same reason as target.
     */
    private View target2;

    public ReviewAdditionalQuestionDialogActivity_ViewBinding(final ReviewAdditionalQuestionDialogActivity activity, View view) {
        // The base binding runs first, so the shared dialog views are bound before the question
        // views; unbind mirrors this by calling the base last.
        super(activity, view);
        this.activity = activity;
        // The star-rating block comes first: its container, its title and four RatingBar rows.
        activity.starRatingContainer = Utils.findRequiredViewAsType(view, R.id.starRatingContainer, "field 'starRatingContainer'", ViewGroup.class);
        activity.textViewTitleStarRatingDialog = Utils.findRequiredViewAsType(view, R.id.textViewTitleStarRatingDialog, "field 'textViewTitleStarRatingDialog'", TextView.class);
        activity.starRating1 = Utils.findRequiredViewAsType(view, R.id.starRating1, "field 'starRating1'", RatingBar.class);
        activity.starRating2 = Utils.findRequiredViewAsType(view, R.id.starRating2, "field 'starRating2'", RatingBar.class);
        activity.starRating3 = Utils.findRequiredViewAsType(view, R.id.starRating3, "field 'starRating3'", RatingBar.class);
        activity.starRating4 = Utils.findRequiredViewAsType(view, R.id.starRating4, "field 'starRating4'", RatingBar.class);
        // The divider is stored as a plain View, so this lookup does no type check, unlike the
        // typed lookups around it.
        activity.questions1Divider = Utils.findRequiredView(view, R.id.questions1Divider, "field 'questions1Divider'");
        activity.textViewTitleDialog = Utils.findRequiredViewAsType(view, R.id.textViewTitleDialog, "field 'textViewTitleDialog'", TextView.class);
        activity.textViewPriceTitleDialog = Utils.findRequiredViewAsType(view, R.id.textViewPriceTitleDialog, "field 'textViewPriceTitleDialog'", TextView.class);
        activity.textViewDescriptionDialog = Utils.findRequiredViewAsType(view, R.id.textViewDescriptionDialog, "field 'textViewDescriptionDialog'", TextView.class);
        activity.textViewPriceDescription1Dialog = Utils.findRequiredViewAsType(view, R.id.textViewPriceDescription1Dialog, "field 'textViewPriceDescription1Dialog'", TextView.class);
        activity.textViewPriceDescription2Dialog = Utils.findRequiredViewAsType(view, R.id.textViewPriceDescription2Dialog, "field 'textViewPriceDescription2Dialog'", TextView.class);
        // A slider indicator and three question containers. StarRatingsDialogActivity hides the
        // indicator after each step is shown.
        activity.sliderIndicator = Utils.findRequiredViewAsType(view, R.id.sliderIndicator, "field 'sliderIndicator'", MagicIndicator.class);
        activity.questions1Container = Utils.findRequiredViewAsType(view, R.id.questions1Container, "field 'questions1Container'", ViewGroup.class);
        activity.questions2Container = Utils.findRequiredViewAsType(view, R.id.questions2Container, "field 'questions2Container'", ViewGroup.class);
        activity.questions3Container = Utils.findRequiredViewAsType(view, R.id.questions3Container, "field 'questions3Container'", ViewGroup.class);
        // The price section is a custom PriceLevelView, so the layout element with this id must be
        // of that class.
        activity.priceLevelView = Utils.findRequiredViewAsType(view, R.id.priceLevelView, "field 'priceLevelView'", PriceLevelView.class);
        // A facilities title, followed by ten facility ToggleButtons whose field names match their
        // ids.
        activity.textViewTitleDialogFacilities = Utils.findRequiredViewAsType(view, R.id.textViewTitleDialogFacilities, "field 'textViewTitleDialogFacilities'", TextView.class);
        activity.breakfastToggleButtonDialog = Utils.findRequiredViewAsType(view, R.id.breakfastToggleButtonDialog, "field 'breakfastToggleButtonDialog'", ToggleButton.class);
        activity.liveMusicToggleButtonDialog = Utils.findRequiredViewAsType(view, R.id.liveMusicToggleButtonDialog, "field 'liveMusicToggleButtonDialog'", ToggleButton.class);
        activity.parkingToggleButtonDialog = Utils.findRequiredViewAsType(view, R.id.parkingToggleButtonDialog, "field 'parkingToggleButtonDialog'", ToggleButton.class);
        activity.cigaretteToggleButtonDialog = Utils.findRequiredViewAsType(view, R.id.cigaretteToggleButtonDialog, "field 'cigaretteToggleButtonDialog'", ToggleButton.class);
        activity.saladBarToggleButtonDialog = Utils.findRequiredViewAsType(view, R.id.saladBarToggleButtonDialog, "field 'saladBarToggleButtonDialog'", ToggleButton.class);
        activity.hookahToggleButtonDialog = Utils.findRequiredViewAsType(view, R.id.hookahToggleButtonDialog, "field 'hookahToggleButtonDialog'", ToggleButton.class);
        activity.outdoorToggleButtonDialog = Utils.findRequiredViewAsType(view, R.id.outdoorToggleButtonDialog, "field 'outdoorToggleButtonDialog'", ToggleButton.class);
        activity.freeInternetToggleButtonDialog = Utils.findRequiredViewAsType(view, R.id.freeInternetToggleButtonDialog, "field 'freeInternetToggleButtonDialog'", ToggleButton.class);
        activity.sightToggleButtonDialog = Utils.findRequiredViewAsType(view, R.id.sightToggleButtonDialog, "field 'sightToggleButtonDialog'", ToggleButton.class);
        activity.freeDeliveryToggleButtonDialog = Utils.findRequiredViewAsType(view, R.id.freeDeliveryToggleButtonDialog, "field 'freeDeliveryToggleButtonDialog'", ToggleButton.class);
        // The suitability toggles are bound in the order 1, 2, 4, 5, 6, 3. Each lookup is
        // independent, so the order has no effect on the result.
        activity.suitableForToggleButton1 = Utils.findRequiredViewAsType(view, R.id.suitableForToggleButton1, "field 'suitableForToggleButton1'", ToggleButton.class);
        activity.suitableForToggleButton2 = Utils.findRequiredViewAsType(view, R.id.suitableForToggleButton2, "field 'suitableForToggleButton2'", ToggleButton.class);
        activity.suitableForToggleButton4 = Utils.findRequiredViewAsType(view, R.id.suitableForToggleButton4, "field 'suitableForToggleButton4'", ToggleButton.class);
        activity.suitableForToggleButton5 = Utils.findRequiredViewAsType(view, R.id.suitableForToggleButton5, "field 'suitableForToggleButton5'", ToggleButton.class);
        activity.suitableForToggleButton6 = Utils.findRequiredViewAsType(view, R.id.suitableForToggleButton6, "field 'suitableForToggleButton6'", ToggleButton.class);
        activity.suitableForToggleButton3 = Utils.findRequiredViewAsType(view, R.id.suitableForToggleButton3, "field 'suitableForToggleButton3'", ToggleButton.class);
        // The message names the handler method, so a missing positiveButtonDialog id is reported
        // against onPositiveClicked rather than against a field.
        this.target = Utils.findRequiredView(view, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
        // doClick, so a fast double tap does not run the handler twice.
        this.target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The call is virtual, so a subclass override of onPositiveClicked is what runs
                // here.
                activity.onPositiveClicked(v);
            }
        });
        // The negative button is wired the same way and kept in target2, so unbind can detach it.
        this.target2 = Utils.findRequiredView(view, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
        this.target2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Like the positive path, this reaches any subclass override of onNegativeClicked;
                // StarRatingsDialogActivity uses that to restore ratings first.
                activity.onNegativeClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the field be cleared first while the activity's fields are still
        // reached through the copy.
        ReviewAdditionalQuestionDialogActivity reviewAdditionalQuestionDialogActivity = this.activity;
        if (reviewAdditionalQuestionDialogActivity != null) {
            // Clearing the reference before anything else makes a second call take the exception
            // path at the end.
            this.activity = null;
            // Nulling the view fields drops the activity's references into the view tree, in the
            // same set the constructor filled.
            reviewAdditionalQuestionDialogActivity.starRatingContainer = null;
            reviewAdditionalQuestionDialogActivity.textViewTitleStarRatingDialog = null;
            reviewAdditionalQuestionDialogActivity.starRating1 = null;
            reviewAdditionalQuestionDialogActivity.starRating2 = null;
            reviewAdditionalQuestionDialogActivity.starRating3 = null;
            reviewAdditionalQuestionDialogActivity.starRating4 = null;
            reviewAdditionalQuestionDialogActivity.questions1Divider = null;
            reviewAdditionalQuestionDialogActivity.textViewTitleDialog = null;
            reviewAdditionalQuestionDialogActivity.textViewPriceTitleDialog = null;
            reviewAdditionalQuestionDialogActivity.textViewDescriptionDialog = null;
            reviewAdditionalQuestionDialogActivity.textViewPriceDescription1Dialog = null;
            reviewAdditionalQuestionDialogActivity.textViewPriceDescription2Dialog = null;
            reviewAdditionalQuestionDialogActivity.sliderIndicator = null;
            reviewAdditionalQuestionDialogActivity.questions1Container = null;
            reviewAdditionalQuestionDialogActivity.questions2Container = null;
            reviewAdditionalQuestionDialogActivity.questions3Container = null;
            reviewAdditionalQuestionDialogActivity.priceLevelView = null;
            reviewAdditionalQuestionDialogActivity.textViewTitleDialogFacilities = null;
            reviewAdditionalQuestionDialogActivity.breakfastToggleButtonDialog = null;
            reviewAdditionalQuestionDialogActivity.liveMusicToggleButtonDialog = null;
            reviewAdditionalQuestionDialogActivity.parkingToggleButtonDialog = null;
            reviewAdditionalQuestionDialogActivity.cigaretteToggleButtonDialog = null;
            reviewAdditionalQuestionDialogActivity.saladBarToggleButtonDialog = null;
            reviewAdditionalQuestionDialogActivity.hookahToggleButtonDialog = null;
            reviewAdditionalQuestionDialogActivity.outdoorToggleButtonDialog = null;
            reviewAdditionalQuestionDialogActivity.freeInternetToggleButtonDialog = null;
            reviewAdditionalQuestionDialogActivity.sightToggleButtonDialog = null;
            reviewAdditionalQuestionDialogActivity.freeDeliveryToggleButtonDialog = null;
            reviewAdditionalQuestionDialogActivity.suitableForToggleButton1 = null;
            reviewAdditionalQuestionDialogActivity.suitableForToggleButton2 = null;
            reviewAdditionalQuestionDialogActivity.suitableForToggleButton4 = null;
            reviewAdditionalQuestionDialogActivity.suitableForToggleButton5 = null;
            reviewAdditionalQuestionDialogActivity.suitableForToggleButton6 = null;
            reviewAdditionalQuestionDialogActivity.suitableForToggleButton3 = null;
            // Listeners are removed before their references are dropped, because each anonymous
            // listener captures the activity and would otherwise keep it reachable from the views.
            this.target.setOnClickListener(null);
            this.target = null;
            this.target2.setOnClickListener(null);
            this.target2 = null;
            // The base binding is cleared last, after every field this class set.
            super.unbind();
            return;
        }
        // Reached only when unbind runs after the activity reference has already been cleared, as
        // on a second call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
