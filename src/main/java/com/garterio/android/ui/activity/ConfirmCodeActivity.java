/*
 * Runs the SMS code step for both registration and password recovery, chosen by the shared
 * UserSession's auth mode. The user profile comes from the session, or else from JSON in the
 * intent extra or saved state, and supplies the mobile number every request uses. One button does
 * double duty: while the entered code is complete it verifies the code, and otherwise it resends a
 * code once a 60-second countdown reaches zero. A successful check opens the next screen for a
 * result, and a positive result from it finishes this screen with RESULT_OK.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.UserSession;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.RetrofitException;
import com.garterio.android.network.model.auth.IsVerificationCodeMatch;
import com.garterio.android.ui.model.UserProfileItem;
import com.garterio.android.ui.view.ConfirmEditText;
import com.garterio.android.ui.view.MainToolbar;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ConfirmCodeActivity extends BaseActivity {

    /**
     * Key for the profile JSON, used both in the starting intent and in the saved instance state.
     */
    private static final String EXTRA_TEMP_USER = "extra_tempUser";
    @BindView(R.id.confirm_code_mobile)
    TextView confirmCodeMobile;
    @BindView(R.id.confirm_code_description)
    TextView confirmCodeDescription;
    @BindView(R.id.confirm_code_confirm_btn)
    Button confirmCodeConfirmBtn;
    @BindView(R.id.confirm_code_back)
    TextView confirmCodeBack;
    @BindView(R.id.confirm_code_input)
    ConfirmEditText confirmET;
    @BindView(R.id.main_toolbar)
    MainToolbar mainToolbar;
    private UserProfileItem userProfile;
    private UserSession authFlow;
    /**
     * True while the code input reports a valid code; it is fed by the input's observable.
     */
    private boolean codeFilled;
    /**
     * The current countdown subscription, kept so a restart can dispose the old timer before
     * starting a new one.
     */
    private io.reactivex.disposables.Disposable countdownTimer;
    /**
     * Starts at 0 before the first tick; the countdown's first emission, which fires at once, sets
     * it to 59.
     */
    private int secondsLeft;

    private void verifyRecoveryCode(String cellNumber, final String confirmCode) {
        showLoading(true);
        UserManager.getInstance()
                .loginWithRecoveryCode(cellNumber, confirmCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    showLoading(false);
                    navigateNext();
                }, error -> {
                    showLoading(false);
                    // Only an HTTP 404 is read as a wrong code and shown as the invalid-code
                    // message. Any other failure, including a non-HTTP error or a missing
                    // response, goes to the general error handler.
                    if (!(error instanceof RetrofitException) || ((RetrofitException) error).getResponse() == null || ((RetrofitException) error).getResponse().code() != 404) {
                        handleError(error);
                        error.printStackTrace();
                    } else {
                        showAlertDialog(null, getString(R.string.invalid_code));
                    }
                });
    }


    private void verifyRegistrationCode(String cellNumber, final String confirmCode) {
        IsVerificationCodeMatch isVerificationCodeMatch = new IsVerificationCodeMatch();
        isVerificationCodeMatch.setNumber(cellNumber);
        isVerificationCodeMatch.setVerificationCode(confirmCode);
        showLoading(true);
        RestClient
                .getInstance()
                .getGarterioService()
                .IsMobileVerificationCodeMatch(isVerificationCodeMatch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(isMatchResponse -> {
                    showLoading(false);
                    // The service reports a rejected code in the body, as a non-empty code with a
                    // message, rather than as an HTTP error. A successful response therefore still
                    // needs this check.
                    if (!TextUtils.isEmpty(isMatchResponse.code)) {
                        showAlertDialog("", isMatchResponse.message);
                    } else {
                        navigateNext();
                    }
                }, error -> {
                    showLoading(false);
                    if (!(error instanceof RetrofitException) || ((RetrofitException) error).getResponse() == null || ((RetrofitException) error).getResponse().code() != 404) {
                        handleError(error);
                        error.printStackTrace();
                    } else {
                        showAlertDialog(null, getString(R.string.invalid_code));
                    }
                });

    }

    public static Intent createIntent(Context context, UserProfileItem userProfile) {
        Intent intent = new Intent(context, ConfirmCodeActivity.class);
        intent.putExtra(EXTRA_TEMP_USER, new Gson().toJson(userProfile));
        return intent;
    }

    private void navigateNext() {
        if (isRecoverPassword()) {
            // Request codes 32 and 33 are the ones onActivityResult accepts, so changing either
            // here needs the same change there.
            startActivityForResult(NewPasswordActivity.createIntent(this), 32);
        } else {
            startActivityForResult(UserInfoActivity.createIntent(this,
                    false
            ), 33);
        }
    }

    private boolean isRecoverPassword() {
        // A null auth mode counts as registration.
        return authFlow.getAuthMode() != null && authFlow.getAuthMode() == UserSession.AuthMode.RECOVER_PASSWORD;
    }

    private void resendRecoveryCode() {
        showLoading(true);
        UserManager.getInstance().requestPasswordReset(userProfile.mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    Toast.makeText(ConfirmCodeActivity.this, getString(R.string.code_sent_successfully), Toast.LENGTH_SHORT).show();
                    // Restarting the countdown disables resend again for another 60 seconds.
                    startCountdown();
                    showLoading(false);
                }, this::handleError);
    }

    private void startCountdown() {
        if (countdownTimer != null && !countdownTimer.isDisposed()) {
            countdownTimer.dispose();
        }
        // interval emits at once and take(60) stops it after 60 ticks, so secondsLeft runs 59, 58,
        // down to 0. For example, the last tick has value 59, and 59 - 59 = 0 enables resend.
        countdownTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(60L).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(aLong -> {
            secondsLeft = 59 - aLong.intValue();
            updateConfirmButton();
        });
    }

    private void updateConfirmButton() {
        // The button is enabled for confirming while the code is complete, and for resending once
        // the countdown reaches zero. In between it is disabled and shows the time left.
        boolean enabled = codeFilled || secondsLeft == 0;
        String text = codeFilled ? getString(R.string.confirm) : (
                secondsLeft == 0 ?
                        "\u0627\u0631\u0633\u0627\u0644 \u0645\u062c\u062f\u062f \u06a9\u062f \u0641\u0639\u0627\u0644 \u0633\u0627\u0632\u06cc" :
                        String.format(Locale.ENGLISH, "00:%02d \u0627\u0631\u0633\u0627\u0644 \u0645\u062c\u062f\u062f \u06a9\u062f \u0641\u0639\u0627\u0644 \u0633\u0627\u0632\u06cc",
                                secondsLeft
                        )
        );
        confirmCodeConfirmBtn.setText(text);
        confirmCodeConfirmBtn.setEnabled(enabled);
    }

    public void resendRegistrationCode() {
        showLoading(true);
        UserManager.getInstance().sendSmsToUser(userProfile.mobile)
                .compose(bindToLifecycle())
                .subscribe(ignored -> {
                    Toast.makeText(ConfirmCodeActivity.this, getString(R.string.code_sent_successfully), Toast.LENGTH_SHORT).show();
                    startCountdown();
                    showLoading(false);
                }, this::handleError);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either follow-up screen finishing with RESULT_OK ends this step with RESULT_OK for the
        // caller. Any other result leaves the user on this screen.
        if ((requestCode == 33 || requestCode == 32) && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confrim_code);
        ButterKnife.bind(this);
        retryEnabled = false;

        authFlow = UserSession.getInstance();
        userProfile = authFlow.getUserProfile();
        // The session profile wins. When it is absent, the intent's JSON is read, and if that is
        // empty, the copy saved by onSaveInstanceState is used.
        if (userProfile == null) {
            String tmpUserJson = getIntent().getStringExtra(EXTRA_TEMP_USER);
            if (TextUtils.isEmpty(tmpUserJson)) {
                tmpUserJson = savedInstanceState.getString(EXTRA_TEMP_USER);
            }
            if (!TextUtils.isEmpty(tmpUserJson)) {
                userProfile = new Gson().fromJson(tmpUserJson, UserProfileItem.class);
            }
        }

        // Each validity change updates codeFilled and redraws the button, so completing the code
        // switches it from the countdown to confirm at once.
        confirmET.getValidObservable().compose(bindToLifecycle()).subscribe(booleanC -> {
            codeFilled = booleanC;
            updateConfirmButton();
        });
        confirmET.setSelection(0);

        confirmCodeMobile.setText(userProfile.mobile);
        mainToolbar.setTitle(getString(isRecoverPassword() ? R.string.recover_by_phone : R.string.register));
        // Resend stays disabled for the first 60 seconds after each creation of this screen.
        startCountdown();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the profile here lets onCreate rebuild it when neither the session nor the intent
        // supplies one.
        outState.putString(EXTRA_TEMP_USER, new Gson().toJson(userProfile));
        super.onSaveInstanceState(outState);
    }

    @OnClick({
            R.id.confirm_code_back, R.id.confirm_code_confirm_btn
    })
    public void onViewClicked(View view) {
        // The number is read from userProfile, so a profile restored from the intent or saved
        // state is used here as well.
        String cellNumber = userProfile.mobile;
        String confirmCode = confirmET.getText().toString();
        switch (view.getId()) {
            case R.id.confirm_code_back:
                onBackPressed();
                break;
            case R.id.confirm_code_confirm_btn:
                // With neither a complete code nor a finished countdown, the click does nothing,
                // since neither branch below runs.
                if (codeFilled) {
                    if (isRecoverPassword()) {
                        verifyRecoveryCode(cellNumber, confirmCode);
                    } else {
                        verifyRegistrationCode(cellNumber, confirmCode);
                    }
                } else if (secondsLeft == 0) {
                    if (isRecoverPassword()) {
                        resendRecoveryCode();
                    } else {
                        resendRegistrationCode();
                    }
                }
                break;
        }
    }
}
