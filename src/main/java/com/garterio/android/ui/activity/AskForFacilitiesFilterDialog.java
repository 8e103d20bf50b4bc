/*
 * Reuses the review additional-question dialog as a multi-choice facilities filter. Each toggle's
 * tag holds a 1-based index into FeatureValues. setupQuestions checks a toggle when
 * SearchFilterManager's current filter contains that value's title. onPositiveClicked writes every
 * toggle's state back through setFacilityFilter and finishes with RESULT_OK. Callers start it
 * through show with their own request code.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.ui.service.SearchFilterManager;
import com.garterio.android.ui.model.venue.rating.FeatureValues;

public class AskForFacilitiesFilterDialog extends ReviewAdditionalQuestionDialogActivity {

    public static void show(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AskForFacilitiesFilterDialog.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private ToggleButton[] facilityToggles;
    private SearchFilterManager searchFilterManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionType = QuestionType.FACILITIES;
        singleChoice = false;
        searchFilterManager = SearchFilterManager.getInstance();
        // The array is built before setupQuestions, which iterates it. Its order does not matter,
        // because each toggle's FeatureValues index comes from its tag.
        facilityToggles = new ToggleButton[] {
                breakfastToggleButtonDialog,
                liveMusicToggleButtonDialog,
                parkingToggleButtonDialog,
                cigaretteToggleButtonDialog,
                saladBarToggleButtonDialog,
                hookahToggleButtonDialog,
                outdoorToggleButtonDialog,
                freeInternetToggleButtonDialog,
                sightToggleButtonDialog,
                freeDeliveryToggleButtonDialog
        };
        setupQuestions();
    }

    @Override
    protected void setupQuestions() {
        super.setupQuestions();
        // Any exception during setup, such as a non-numeric tag, is printed and the rest of the
        // setup is skipped, but the dialog still opens.
        try {
            textViewTitleDialogFacilities.setText(R.string.facilities);
            textViewDescriptionDialog.setVisibility(View.GONE);
            questions1Divider.setVisibility(View.GONE);
            sliderIndicator.setVisibility(View.GONE);

            setPositiveButtonText(getString(R.string.confirm));
            setPositiveButtonEnabled(true);

            for (ToggleButton toggleButton: facilityToggles) {
                setFacilityChecked(toggleButton);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The choices come from the fixed toggles and the current filter, so nothing is loaded here.
     */
    @Override
    protected void loadQuestions() {}

    @Override
    protected void setPositiveButtonEnabled(boolean enabled) {
        super.setPositiveButtonEnabled(true);
    }

    private void setFacilityChecked(ToggleButton toggleButton) {
        int index = getFacilityIndex(toggleButton);
        // Example: if the filter's facilities contain FeatureValues.values()[0].getTitle(), the
        // toggle tagged "1" starts checked.
        toggleButton.setChecked(searchFilterManager.getFilter().facilities.contains(FeatureValues.values()[index].getTitle()));
    }

    private int getFacilityIndex(ToggleButton toggleButton) {
        // Example: a tag of "3" gives index 2. A tag must be a numeric string from 1 up to the
        // number of FeatureValues, or parsing or the array lookup fails.
        return Integer.parseInt((String) toggleButton.getTag()) - 1;
    }

    @Override
    @OnClick
    public void onPositiveClicked(View view) {
        super.onPositiveClicked(view);

        for (ToggleButton toggleButton: facilityToggles) {
            // Every toggle is written back, so unchecked facilities are sent as false, not just
            // the checked ones set to true.
            searchFilterManager.setFacilityFilter(FeatureValues.values()[getFacilityIndex(toggleButton)].getTitle(),
                    toggleButton.isChecked());
        }

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onNegativeClicked(View view) {
        super.onNegativeClicked(view);

    }

}
