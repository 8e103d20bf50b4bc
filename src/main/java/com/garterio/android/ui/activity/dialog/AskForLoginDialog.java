/*
 * Asks whether the user wants to log in and reports the answer to the caller. The submit button
 * finishes with RESULT_OK, and the discard button acts like the back key.
 */
package com.garterio.android.ui.activity.dialog;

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


    public static Intent newIntent(Context context) {
        return new Intent(context, AskForLoginDialog.class);
    }

    @BindView(R.id.textViewCheckLoginDialog)
    TextView textViewCheckLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_check_login);
        // Binding must follow setContentLayout because the submit and discard buttons live in the
        // inflated layout, and required lookups throw if they are absent.
        ButterKnife.bind(this);

        // The base dialog's own buttons are hidden because this layout brings its own.
        setNegativeVisible(false);
        setPositiveVisible(false);

    }

    @OnClick({R.id.submitLoginButton, R.id.discardLoginButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discardLoginButton:
                onBackPressed();
                break;
            case R.id.submitLoginButton:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
