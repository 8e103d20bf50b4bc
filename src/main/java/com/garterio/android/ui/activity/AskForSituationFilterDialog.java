/*
 * Reuses the additional-question dialog to edit the situation part of the search filter. onCreate
 * puts the parent into the situations question outside review mode, collects six inherited toggle
 * buttons and calls setupDialog. setupDialog retitles the dialog, hides the parts not needed here
 * and checks each toggle whose situation is in the current filter. Confirm writes every toggle's
 * state back through SearchFilterManager and returns RESULT_OK.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.ui.manager.SearchFilterManager;
import com.garterio.android.ui.model.search.Situation;

public class AskForSituationFilterDialog extends ReviewAdditionalQuestionDialogActivity {
    private SearchFilterManager filterManager;

    private ToggleButton[] suitableForToggleButtons;

    public static void start(Activity activity, int code) {
        Intent intent = new Intent(activity, AskForSituationFilterDialog.class);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are set before setupDialog below, so they are already in place when it and
        // its superclass version run.
        questionType = QuestionType.SITUATIONS;
        isReviewMode = false;

        filterManager = SearchFilterManager.getInstance();

        // The array sets the order used in setup and on confirm, but each button's situation comes
        // from its tag, not from its place here.
        suitableForToggleButtons = new ToggleButton[]{
                suitableForToggleButton1,
                suitableForToggleButton2,
                suitableForToggleButton3,
                suitableForToggleButton4,
                suitableForToggleButton5,
                suitableForToggleButton6
        };

        setupDialog();
    }

    @Override
    protected void clearQuestions() {

    }

    @Override
    protected void setupDialog() {
        super.setupDialog();
        // Any exception during setup is printed, and the dialog stays open with whatever had been
        // set before it.
        try {
            textViewTitleDialog.setText(R.string.suitable_for);
            textViewDescriptionDialog.setVisibility(View.GONE);
            questions1Divider.setVisibility(View.GONE);
            sliderIndicator.setVisibility(View.GONE);

            setPositiveButtonText(getString(R.string.confirm));
            setPositiveButtonEnabled(true);

            for (ToggleButton toggleButton : suitableForToggleButtons) {
                updateToggle(toggleButton);
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    private void updateToggle(ToggleButton toggleButton) {
        int index = getSituationIndex(toggleButton);
        // Example: a tag of "3" gives index 2, so the toggle is checked when the filter's
        // situations contain Situation.values()[2].
        toggleButton.setChecked(filterManager.getFilter().situations.contains(Situation.values()[index]));
    }

    // Button tags hold the 1-based position of the situation.
    private int getSituationIndex(ToggleButton toggleButton) {
        // Each tag must be a decimal string from 1 up to the number of Situation values, and any
        // other tag makes a call throw.
        return Integer.parseInt((String) toggleButton.getTag()) - 1;
    }

    @OnClick(value = {R.id.positiveButtonDialog})
    @Override
    public void onPositiveClicked(View view) {
        // The parent's handling runs first. Then every toggle's checked state is written, so
        // unchecked toggles are passed as false too.
        super.onPositiveClicked(view);
        for (ToggleButton toggleButton : suitableForToggleButtons) {
            filterManager.setSituation(Situation.values()[getSituationIndex(toggleButton)], toggleButton.isChecked());
        }

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onNegativeClicked(View view) {
        super.onNegativeClicked(view);
    }
}
