/*
 * Asks whether to skip the tutorial and reports the answer through the activity result. Positive
 * returns RESULT_OK, negative returns RESULT_CANCELED, and both close the dialog. The back key is
 * disabled and the close button is hidden, so the two buttons are the only way out.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;

public class SkipTutorialDialog extends BaseDialogActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, SkipTutorialDialog.class);
    }

    /**
     * The empty override swallows the back key, so the dialog cannot be dismissed without one of
     * the two results being set.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.dialog_skip_tutorial);
        ButterKnife.bind(this);

        setCloseButtonVisible(false);
        setNegativeButtonVisible(true);
        setPositiveButtonVisible(true);
        setNegativeButtonText(getString(R.string.skip_tutorial_negative_message));
        setPositiveButtonText(getString(R.string.yes));
    }

    @OnClick
    public void onPositiveClicked(View view) {
        // setResult must come before finish so the caller receives it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick
    public void onNegativeClicked(View view) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
