/*
 * Lets the user enter a new password twice and submit it. The confirm button is enabled only while
 * both fields pass their validators, the second of which must also match the first. Submitting
 * calls UserManager.resetPassword off the main thread and, on success, returns RESULT_OK and
 * closes the screen. Back also returns RESULT_OK.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.view.ErrorInputLayout;
import com.garterio.android.ui.view.validation.PasswordLengthValidator;
import com.garterio.android.ui.view.validation.MatchValidator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewPasswordActivity extends BaseActivity {

    @BindView(R.id.new_password_pass_input)
    ErrorInputLayout passInput;

    @BindView(R.id.new_password_confirm_input)
    ErrorInputLayout confirmInput;
    @BindView(R.id.new_password_confirm_btn)
    Button newPasswordConfirmBtn;

    public static Intent createIntent(Context context) {
        return new Intent(context, NewPasswordActivity.class);
    }


    private void submitPassword() {
        showLoading(true);

        // Reads the confirm field. It equals the first field whenever the button can be pressed,
        // because the match validator has to pass for the button to be enabled.
        String password = confirmInput.getInputET().getText().toString();

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the views are touched. Binding to the lifecycle drops it if the activity is
        // destroyed first.
        UserManager.getInstance().resetPassword(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    showLoading(false);

                    setResult(Activity.RESULT_OK);
                    finish();
                }, this::handleError);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Leaving with back reports RESULT_OK too, so a caller cannot tell from the result code alone
     * whether the password was changed.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_password);
        ButterKnife.bind(this);

        retryEnabled = false;

        passInput.getInputET().setHint(R.string.new_password);
        passInput.getInputET().setTransformationMethod(new PasswordTransformationMethod());
        passInput.addErrorResource(new PasswordLengthValidator(), R.string.password_character_limit_descritpion);

        confirmInput.getInputET().setHint(R.string.new_password_confirm);

        confirmInput.getInputET().setTransformationMethod(new PasswordTransformationMethod());
        confirmInput.addErrorResource(new PasswordLengthValidator(), R.string.password_character_limit_descritpion);
        // The confirm field carries both rules: the length limit and equality with the text of the
        // first field.
        confirmInput.addErrorResource(new MatchValidator(passInput.getInputET()), R.string.passwords_not_match);

        // combineLatest emits only after both fields have reported at least once, and then after
        // every change. The button is enabled only while both latest values are true.
        Observable.combineLatest(
                passInput.getIsValidObservable(),
                confirmInput.getIsValidObservable(),
                (isValidPass, isValidConfirm) -> isValidPass & isValidConfirm

        ).compose(bindToLifecycle())
                .subscribe(isValid -> newPasswordConfirmBtn.setEnabled(isValid));
    }

    @OnClick(R.id.new_password_confirm_btn)
    public void onViewClicked() {
        submitPassword();
    }
}
