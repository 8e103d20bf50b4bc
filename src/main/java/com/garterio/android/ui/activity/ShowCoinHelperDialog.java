/*
 * Shows the coin helper layout as a dialog activity with only its close button visible; callers
 * start it with the intent from createIntent.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.garterio.R;

public class ShowCoinHelperDialog extends BaseDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_coin_helper);

        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        setCloseButtonVisible(true);
        setNegativeButtonVisible(false);
        setPositiveButtonVisible(false);
    }

    public static Intent createIntent(Activity activity) {
        // Returns an explicit intent with no extras; the caller must start it.
        return new Intent(activity, ShowCoinHelperDialog.class);
    }
}
