/*
 * A confirmation dialog for signing out, with yes and no buttons and no close button. Yes runs
 * SignOutManager.signOut, bound to this activity's lifecycle. When that result arrives, it returns
 * RESULT_OK to the caller and closes. No goes back without setting a result.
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
import com.garterio.android.ui.helper.SignOutManager;

public class SignOutDialog extends BaseDialogActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, SignOutDialog.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.dialog_sign_out);
        ButterKnife.bind(this);

        setCloseButtonVisible(false);
        setNegativeButtonVisible(true);
        setPositiveButtonVisible(true);
        setNegativeButtonText(getString(R.string.no));
        setPositiveButtonText(getString(R.string.yes));
    }

    @OnClick
    public void onPositiveClicked(View view) {
        // The result is set only inside this handler, so the caller sees RESULT_OK only once
        // sign-out has delivered its value while the activity is alive.
        SignOutManager.signOut(this).a(bindToLifecycle()).
                c(res -> {
                    setResult(Activity.RESULT_OK);
                    finish();
                });
    }

    @OnClick
    public void onNegativeClicked(View view) {
        // Back navigation leaves the result at the platform default, RESULT_CANCELED.
        onBackPressed();

    }
}
