/*
 * Dialog activity asking the user whether to log in, opened through the intent from createIntent.
 * The submit button finishes with RESULT_OK, while the discard button goes back and leaves the
 * result at its default. Both clicks reach onViewClicked through the generated binding.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;

public class AskForLoginDialog extends BaseDialogActivity {

    @BindView(R.id.textViewCheckLoginDialog) TextView textViewCheckLogin;

    public static Intent createIntent(Context context) {
        return new Intent(context, AskForLoginDialog.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_check_login);
        ButterKnife.bind(this);

        // Hides the base frame's own positive and negative buttons, because this layout supplies
        // its own submit and discard buttons.
        setNegativeButtonVisible(false);
        setPositiveButtonVisible(false);
    }

    @OnClick(value = {R.id.submitLoginButton, R.id.discardLoginButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitLoginButton:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.discardLoginButton:
                onBackPressed();
                break;
        }
    }
}
