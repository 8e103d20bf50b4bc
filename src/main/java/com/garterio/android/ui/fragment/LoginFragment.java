/*
 * Drives the login screen. It masks the password and enables the login button only while both
 * input layouts report valid input. On tap it sends the phone-or-email and password through
 * UserManager.login. A successful login either finishes the host LoginActivity with a login
 * result, or, for a profile whose mobile is not verified, stores that profile in UserSession and
 * opens AddPhoneActivity under request 1. Password recovery runs under request 2, and
 * onActivityResult closes the login flow once either activity returns OK with a logged-in user.
 */
package com.garterio.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.session.UserSession;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.ui.activity.AddPhoneActivity;
import com.garterio.android.ui.activity.LoginActivity;
import com.garterio.android.ui.activity.RecoverPasswordActivity;
import com.garterio.android.ui.view.ErrorInputLayout;

import io.reactivex.Observable;

public class LoginFragment extends BaseFragment {


    /**
     * Assigned by LoginFragment_ViewBinding, which also routes taps on login_btn,
     * login_go_to_signup, login_dont_have_account and login_forget_password to onViewClicked.
     */
    @BindView(R.id.login_phone_number)
    ErrorInputLayout phoneNumberInput;
    @BindView(R.id.login_password)
    ErrorInputLayout passwordInput;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.login_go_to_signup)
    TextView goToLoginView;
    @BindView(R.id.login_dont_have_account)
    TextView dontHaveAccount;
    @BindView(R.id.login_forget_password)
    TextView forgetPasswordView;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The check below closes the login flow only when the returned activity left a logged-in
        // user, so RESULT_OK alone is not enough. The cast assumes the host is LoginActivity.
        super.onActivityResult(requestCode, resultCode, data);
        // 1: add phone, 2: password recovery (by phone it logs the user in, by email it does not)
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK && UserManager.isLoggedIn())
            ((LoginActivity) getActivity()).finishWithLoginResult();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView must have inflated the layout and bound the fields, since every line
        // below dereferences them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        phoneNumberInput.getInputET().setHint(R.string.phoneOrEmail);
        // Moves the cursor to the end of any text already in the field.
        phoneNumberInput.getInputET().setSelection(phoneNumberInput.getInputET().getText()
                .length());
        passwordInput.getInputET().setHint(R.string.hint_password);
        passwordInput.getInputET().setTransformationMethod(new PasswordTransformationMethod());

        // combineLatest emits only after both validity streams have emitted at least once, then on
        // every later change. The button is enabled only when both are true, e.g. a valid phone
        // with an invalid password gives false.
        Observable.combineLatest(phoneNumberInput.getIsValidObservable(), passwordInput
                        .getIsValidObservable(),
                (aBoolean, aBoolean2) -> aBoolean & aBoolean2)
                .compose(bindToLifecycle())
                .subscribe(isValid -> {
                    loginBtn.setEnabled(isValid);
                });

        return view;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @OnClick(R.id.login_as_guest)
    public void onLoginAsGuestClicked() {
        // Closes the host without calling finishWithLoginResult, so the user continues as a guest
        // with no login result.
        getActivity().finish();
        AnalyticsTracker.getInstance()
                .logContentEvent(EventContract.SELECT_CONTENT.Guest_Login, null);
    }

    @OnClick({R.id.login_btn, R.id.login_go_to_signup, R.id.login_forget_password, R.id
            .login_dont_have_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // The start event is logged as soon as the request is sent, before any outcome is
                // known.
                signIn();
                AnalyticsTracker.getInstance()
                        .logContentEvent(EventContract.SELECT_CONTENT.Intro_Sign_In_Started, null);
                break;
            // Both signup links swap in the same new SignUpFragment.
            case R.id.login_go_to_signup:
                ((LoginActivity) getActivity()).showFragment(SignUpFragment.newInstance());
                break;
            case R.id.login_dont_have_account:
                ((LoginActivity) getActivity()).showFragment(SignUpFragment.newInstance());
                break;
            case R.id.login_forget_password:
                // Request code 2 is the one matched in onActivityResult.
                startActivityForResult(RecoverPasswordActivity.createIntent(getActivity()), 2);
                break;
        }
    }

    private void signIn() {
        // The loading indicator is cleared again in both the success and the error branch below.
        showLoading(true);
        final String phoneOrEmail = phoneNumberInput.getInputET().getText().toString();
        final String password = passwordInput.getInputET().getText().toString();

        // Both texts are read once up front, so edits made while the request runs do not change
        // what is sent.
        Observable.just(phoneOrEmail)
                .onErrorReturn(throwable -> phoneOrEmail)
                .flatMap(troubleInMessaging -> UserManager.getInstance().login(troubleInMessaging,
                        password))
                .compose(bindToLifecycle())
                .subscribe(userProfileModel -> {
                            showLoading(false);
                            // For an unverified mobile, the profile with the typed password
                            // attached is stored in UserSession with auth mode
                            // OLD_USER_COMPLETE_INFO before AddPhoneActivity starts. Its result
                            // comes back under request 1.
                            if (userProfileModel.isMobileVerified == false) {
                                UserSession session = UserSession.getInstance();
                                userProfileModel.password = password;
                                session.setUserProfile(userProfileModel);
                                session.setAuthMode(UserSession.AuthMode.OLD_USER_COMPLETE_INFO);
                                startActivityForResult(AddPhoneActivity.createAddPhoneIntent
                                        (getActivity()), 1);
                            } else {
                                ((LoginActivity) getActivity()).finishWithLoginResult();
                            }
                            // The signed-in events are logged in both branches, including the one
                            // still waiting on phone verification.
                            AnalyticsTracker.getInstance()
                                    .logContentEvent(EventContract.SELECT_CONTENT
                                            .Intro_Signed_In, null);
                            AnalyticsTracker.getInstance().logEvent("login",
                                    null);
                        },
                        throwable -> {
                            showLoading(false);
                            int statusCode = SessionUtils.getHttpStatusCode(throwable);

                            // 404 and 401 both get the same wrong-username-or-password alert;
                            // every other status is passed to handleError.
                            if (statusCode == 404 || statusCode == 401) {
                                showAlert(null, getString(R.string.wronge_username_or_password));
                            } else {
                                handleError(throwable);
                            }
                        });
    }
}
