/*
 * Lets the user pick which situations a venue should suit as a search filter, reusing the
 * situations step of the review question dialog. onCreate pins that step, collects the toggles and
 * calls showCurrentStep, which restyles the step and checks the toggles whose Situation
 * SearchManager has already applied. On confirm each toggle's state goes back into SearchManager.
 * The dialog then returns RESULT_OK with no extras, so the caller reads the choice from
 * SearchManager.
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
import com.garterio.android.ui.model.search.Situation;

public class AskForSituationFilterDialog extends ReviewAdditionalQuestionDialogActivity {

    private ToggleButton[] toggleButtons;
    private SearchManager filterManager;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AskForSituationFilterDialog.class);

        activity.startActivityForResult(intent, requestCode);
    }

    private int getButtonIndex(ToggleButton toggleButton) {
        // The tag is a one-based string, so "1" maps to Situation.values()[0]. A tag that is not a
        // number, or that exceeds the enum's length, throws.
        int index = Integer.parseInt((String) toggleButton.getTag()) - 1;
        return index;
    }

    private void restoreToggleState(ToggleButton toggleButton) {
        int index = getButtonIndex(toggleButton);

        toggleButton.setChecked(filterManager.getAppliedFilter().situations.contains(Situation.values()[index]));
    }

    @Override
    protected void showCurrentStep() {
        super.showCurrentStep();

        // Any exception here, including a NullPointerException when toggleButtons is not set yet,
        // is printed and swallowed, leaving the step only partly set up.
        try {
            textViewTitleDialog.setText(R.string.suitable_for);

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

        // The step is fixed after super.onCreate and then shown explicitly, so this dialog
        // displays the situations step.
        currentStep = Step.SITUATIONS;
        isNewReview = false;
        filterManager = SearchManager.getInstance();

        toggleButtons = new ToggleButton[]{
                suitableForToggleButton1, suitableForToggleButton2,
                suitableForToggleButton3, suitableForToggleButton4,
                suitableForToggleButton5, suitableForToggleButton6,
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
            // Every toggle is passed with its checked state, so unchecked situations reach
            // SearchManager too.
            filterManager.toggleAppliedSituation(Situation.values()[getButtonIndex(toggleButton)], toggleButton.isChecked());
        }

        setResult(RESULT_OK);

        finish();
    }

    @Override
    protected void submitAnswers() {

    }

}
