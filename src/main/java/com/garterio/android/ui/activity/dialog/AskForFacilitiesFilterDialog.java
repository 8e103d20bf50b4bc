/*
 * Lets the user pick venue facilities as a search filter, reusing the facilities step of the
 * review question dialog. onCreate pins that step, gathers the toggle buttons and calls
 * showCurrentStep, which restyles the step and checks each toggle whose facility SearchManager has
 * already applied. On confirm, each toggle's state is written back to the SearchManager singleton.
 * The full applied list then goes back to the caller under "extra_facilities".
 */
package com.garterio.android.ui.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.advertising.SearchManager;
import com.garterio.android.ui.model.venue.rating.FeatureValues;

import java.util.ArrayList;

public class AskForFacilitiesFilterDialog extends ReviewAdditionalQuestionDialogActivity {

    private ToggleButton[] toggleButtons;
    private SearchManager filterManager;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AskForFacilitiesFilterDialog.class);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Tags are one-based strings, so tag "3" gives index 2, the third FeatureValues entry. A
     * non-numeric tag throws NumberFormatException, and a tag past the enum's length throws
     * ArrayIndexOutOfBoundsException.
     */
    private int getButtonIndex(ToggleButton toggleButton) {
        int index = Integer.parseInt((String) toggleButton.getTag()) - 1;
        return index;
    }

    private void restoreToggleState(ToggleButton toggleButton) {
        int index = getButtonIndex(toggleButton);

        toggleButton.setChecked(filterManager.getAppliedFilter().facilities.contains(FeatureValues.values()[index].getTitle()));
    }

    @Override
    protected void setPositiveEnabled(boolean isEnabled) {
        super.setPositiveEnabled(true);
    }

    @Override
    protected void showCurrentStep() {
        super.showCurrentStep();

        // If this runs before onCreate has filled toggleButtons, the loop throws
        // NullPointerException and the catch absorbs it. onCreate calls showCurrentStep again once
        // the array exists.
        try {
            textViewTitleDialogFacilities.setText(R.string.facilities);

            textViewDescriptionDialog.setVisibility(View.GONE);
            questions1Divider.setVisibility(View.GONE);

            sliderIndicator.setVisibility(View.GONE);

            setPositiveText(getString(R.string.confirm));
            setPositiveEnabled(true);


            for (ToggleButton toggleButton : toggleButtons) {
                restoreToggleState(toggleButton);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentStep = Step.FACILITIES;
        isNewReview = false;
        filterManager = SearchManager.getInstance();

        toggleButtons = new ToggleButton[]{
                breakfastToggleButtonDialog, liveMusicToggleButtonDialog,
                parkingToggleButtonDialog, cigaretteToggleButtonDialog,
                saladBarToggleButtonDialog, hookahToggleButtonDialog,
                outdoorToggleButtonDialog, freeInternetToggleButtonDialog,
                sightToggleButtonDialog, freeDeliveryToggleButtonDialog,
        };

        showCurrentStep();
    }

    @Override
    public void onNegativeClicked(View view) {
        super.onNegativeClicked(view);
    }

    @Override
    @OnClick(R.id.positiveButtonDialog)
    public void onPositiveClicked(View view) {
        super.onPositiveClicked(view);

        for (ToggleButton toggleButton : toggleButtons) {
            // Each toggle is written with its checked state, so unchecked toggles reach
            // SearchManager as well as checked ones. Facilities are keyed by the entry's title
            // string.
            filterManager.toggleAppliedFacility(FeatureValues.values()[getButtonIndex(toggleButton)].getTitle(), toggleButton.isChecked());
        }

        Intent data = new Intent();
        // putStringArrayListExtra takes an ArrayList, so the applied facilities list must be an
        // ArrayList at runtime or this cast throws ClassCastException.
        data.putStringArrayListExtra("extra_facilities", (ArrayList<String>) filterManager.getAppliedFilter().facilities);
        setResult(RESULT_OK, data);

        finish();
    }

    @Override
    protected void submitAnswers() {

    }

}
