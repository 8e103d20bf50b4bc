/*
 * Collects a mobile number, asks the server to send an SMS code to it, then hands over to the
 * code-confirmation screen. The confirm button is enabled only while the phone validator accepts
 * the input. A click converts the digits, sends the SMS request and, when the response's code
 * field is empty, starts confirmation with request code 222. When that screen returns RESULT_OK,
 * this activity also finishes with RESULT_OK, so its caller sees one success for the whole flow.
 * The skip link simply goes back.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.UserSession;
import com.garterio.android.ui.view.validation.PhoneValidator;
import com.garterio.android.util.AppUtils;
import com.garterio.android.ui.model.UserProfileItem;
import com.garterio.android.ui.view.ErrorInputLayout;
import com.garterio.android.ui.view.MainToolbar;

public class AddPhoneActivity extends BaseActivity {


    @BindView(R.id.add_phone_phone_input)
    ErrorInputLayout phoneInput;
    @BindView(R.id.add_phone_phone_confirm_btn)
    Button confirmBtn;
    @BindView(R.id.add_phone_skip)
    TextView skipView;
    @BindView(R.id.main_toolbar)
    MainToolbar mainToolbar;
    @BindView(R.id.add_phone_phone_description)
    TextView addPhonePhoneDescription;

    /**
     * Reports success to the activity that started this one, then closes.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    public static Intent createAddPhoneIntent(Context context) {
        return new Intent(context, AddPhoneActivity.class);
    }

    /**
     * Puts the converted number into the profile object taken from the session and passes that
     * object to confirmation, so the next screen receives the number just entered.
     */
    private void startConfirmCodeActivity() {
        UserProfileItem userItem = UserSession.getInstance().getUserProfile();
        userItem.mobile = AppUtils.toEnglishDigits(phoneInput.getInputET().getText().toString());
        // The request code 222 must match the check in onActivityResult.
        startActivityForResult(ConfirmCodeActivity.createIntent(this, userItem), 222);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful confirmation closes this screen; any other result leaves the user here
        // to change the number.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            finishWithResult();
        }
    }

    @OnClick(R.id.add_phone_skip)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone);
        ButterKnife.bind(this);
        retryEnabled = false;

        phoneInput.getInputET().setHint(R.string.mobile);
        // Moves the cursor to the end of any text already in the field.
        phoneInput.getInputET().setSelection(phoneInput.getInputET().getText().length());
        // Brings up a numeric keyboard; the text is still passed through toEnglishDigits before it
        // is used.
        phoneInput.getInputET().setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.getInputET().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone_black_24dp, 0, 0, 0);
        phoneInput.getInputET().setCompoundDrawablePadding(
                getResources().getDimensionPixelSize(R.dimen.auth_drawable_padding)
        );
        phoneInput.addErrorResource(new PhoneValidator(), R.string.error_invalid_phone_format);
        // bindToLifecycle ties the subscription to this activity, so button updates stop when the
        // activity's lifecycle ends.
        phoneInput.getIsValidObservable()
                .compose(bindToLifecycle())
                .subscribe(isValid -> confirmBtn.setEnabled(isValid));

        // Replaces the hint set at the top of this method, because the later call wins.
        phoneInput.getInputET().setHint(R.string.phone_defualt_input);
    }

    @OnClick(R.id.add_phone_phone_confirm_btn)
    public void onViewClicked() {
        // Converted the same way as in startConfirmCodeActivity, so the number that gets the SMS
        // matches the one passed to confirmation.
        String phone = AppUtils.toEnglishDigits(phoneInput.getInputET().getText().toString());
        showLoading(true);
        UserManager.getInstance().sendSmsToUser(phone)
                .compose(bindToLifecycle())
                .subscribe(r -> {
            showLoading(false);
            // A non-empty code in the response shows the server's message and stays here; only an
            // empty code moves on to confirmation.
            if (!TextUtils.isEmpty(r.code)) {
                showAlertDialog("", r.message);
            } else {
                startConfirmCodeActivity();
            }
        }, this::handleError);
    }
}
