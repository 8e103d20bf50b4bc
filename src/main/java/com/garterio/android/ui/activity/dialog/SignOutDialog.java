/*
 * Asks whether to sign out, showing no and yes buttons and no close button. Yes starts a logout
 * and then finishes the dialog, with RESULT_OK on success or RESULT_CANCELED on failure. No just
 * goes back.
 */
package com.garterio.android.ui.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.session.SessionUtils;

public class SignOutDialog extends BaseDialogActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SignOutDialog.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_sign_out);
        ButterKnife.bind(this);
        setCloseVisible(false);
        setNegativeVisible(true);
        setPositiveVisible(true);
        // The button labels come from string resources, so the dialog layout holds only the
        // question.
        setNegativeText(getString(R.string.no));
        setPositiveText(getString(R.string.yes));
    }

    @OnClick(R.id.negativeButtonDialog)
    public void onNegativeClicked(View view) {
        // This path calls no setResult, unlike both outcomes of the positive button.
        onBackPressed();
    }

    @OnClick(R.id.positiveButtonDialog)
    public void onPositiveClicked(View view) {
        // RESULT_OK is set only when logout emits; on error the dialog closes without it. The
        // result is bound to the lifecycle, so a closed dialog gets no callback.
        SessionUtils.logout(this)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    setResult(RESULT_OK);
                    finish();
                }, error -> {
                    setResult(RESULT_CANCELED);
                    finish();
                });
    }

}
