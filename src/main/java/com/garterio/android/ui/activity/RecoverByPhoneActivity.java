/*
 * Lets a user request a password reset by mobile number. onCreate wires up the input and buttons,
 * and a click sends the number to UserManager off the main thread; success moves on to the code
 * confirmation screen. PhoneValidator checks the number as it is typed, and the confirm button is
 * enabled only while the input is valid. When the confirmation screen returns RESULT_OK, this
 * screen passes RESULT_OK back to its caller and closes.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.UserSession;
import com.garterio.android.ui.model.UserProfileItem;
import com.garterio.android.ui.view.ErrorInputLayout;
import com.garterio.android.ui.view.validation.PhoneValidator;
import com.garterio.android.util.AppUtils;

public class RecoverByPhoneActivity extends BaseActivity implements View.OnClickListener {

    private ErrorInputLayout inputLayout;
    private Button confirmButton;

    public static Intent createIntent(Context context) {
        return new Intent(context, RecoverByPhoneActivity.class);
    }


    private void goToConfirmCode() {
        UserSession session = UserSession.getInstance();
        // Marks the session as a password recovery before ConfirmCodeActivity starts, and puts the
        // number on the session's profile item, which is handed to that screen.
        session.setAuthMode(UserSession.AuthMode.RECOVER_PASSWORD);
        UserProfileItem userProfileItem = session.getUserProfile();
        // Reads the field again at success time, so the number stored is whatever the input holds
        // now, not a saved copy of the value that was sent.
        userProfileItem.mobile = AppUtils.toEnglishDigits(inputLayout.getInputET().getText().toString());
        Intent intent = ConfirmCodeActivity.createIntent(this, userProfileItem);
        startActivityForResult(intent, 1);
    }

    private void submitPhoneNumber() {
        showLoading(true);
        // The request runs on the io scheduler and its result comes back on the main thread.
        // bindToLifecycle ends the subscription along with the activity, and failures go to
        // BaseActivity's handleError.
        UserManager .getInstance()
                .requestPasswordReset(AppUtils.toEnglishDigits(inputLayout.getInputET().getText().toString()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    showLoading(false);
                    goToConfirmCode();
                }, this::handleError);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // -1 is Activity.RESULT_OK; any other result leaves this screen open so the user can
            // try again.
            if (resultCode == -1) {
                setResult(-1);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        submitPhoneNumber();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_by_phone);

        retryEnabled = false;
        inputLayout = findViewById(R.id.recover_by_phone_input);
        confirmButton = findViewById(R.id.recover_by_phone_confirm_btn);


        findViewById(R.id.recover_by_phone_back).setOnClickListener(view -> onBackPressed());
        confirmButton.setOnClickListener(this);

        inputLayout.getInputET().setHint(R.string.mobile);
        inputLayout.getInputET().setHint(R.string.phone_defualt_input);
        inputLayout.getInputET().setSelection(inputLayout.getInputET().getText().length());
        inputLayout.getInputET().setInputType(InputType.TYPE_CLASS_NUMBER);
        inputLayout.addErrorResource(new PhoneValidator(), R.string.error_invalid_phone_format);
        inputLayout.getIsValidObservable()
                .compose(bindToLifecycle())
                .subscribe(isValid -> confirmButton.setEnabled(isValid));
    }
}
