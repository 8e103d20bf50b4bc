/*
 * Confirms skipping the tutorial. The positive button finishes with RESULT_OK and the negative one
 * with RESULT_CANCELED. The close button is hidden and back is ignored, so these two buttons are
 * the only way out.
 */
package com.garterio.android.ui.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;

public class SkipTutorialDialog extends BaseDialogActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SkipTutorialDialog.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_skip_tutorial);
        ButterKnife.bind(this);
        setCloseVisible(false);
        setNegativeVisible(true);
        setPositiveVisible(true);
        // The negative label uses its own message string instead of a plain no.
        setNegativeText(getString(R.string.skip_tutorial_negative_message));
        setPositiveText(getString(R.string.yes));
    }

    @OnClick(R.id.negativeButtonDialog)
    public void onNegativeClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.positiveButtonDialog)
    public void onPositiveClicked(View view) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Leaving out super means the back key neither finishes the dialog nor sets a result.
     */
    @Override
    public void onBackPressed() {
        //DO NOT CALL SUPER
    }

}
