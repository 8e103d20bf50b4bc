/*
 * Sign-up screen hosted by LoginActivity. onViewCreated attaches phone and password validators and
 * keeps the confirm button's enabled state tied to both. Confirming sends an SMS code for the
 * phone number, normalised by AppUtils.toEnglishDigits, through UserManager. On a response without
 * an error code, the phone and password are written into the shared UserSession profile in SIGN_UP
 * mode, and ConfirmCodeActivity starts for request 222; a RESULT_OK from it makes the host finish
 * with a login result. Views are read through findCachedView, whose id cache is emptied in
 * onDestroyView.
 */
package com.garterio.android.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garterio.R;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.UserSession;
import com.garterio.android.util.AppUtils;
import com.garterio.android.network.model.BaseResponse;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.ui.activity.ConfirmCodeActivity;
import com.garterio.android.ui.activity.LoginActivity;
import com.garterio.android.ui.model.UserProfileItem;
import com.garterio.android.ui.view.ErrorInputLayout;
import com.garterio.android.ui.view.ErrorInputLayout;
import com.garterio.android.ui.view.validation.PasswordLengthValidator;
import com.garterio.android.ui.view.validation.PhoneValidator;

import io.reactivex.Observable;

import java.util.HashMap;

@SuppressLint("CheckResult")
public final class SignUpFragment extends BaseFragment {

  /**
   * Only instance of the private Factory; newInstance delegates to it.
   */
  public static final Factory factory = new Factory();
  /**
   * Map from view id to view, created on the first findCachedView call.
   */
  private HashMap viewCache;

  // Set by SignUpFragment_ViewBinding, on the same views the code below looks up by id.
  ErrorInputLayout phoneNumberInput;
  ErrorInputLayout passwordInput;
  Button signupBtn;
  TextView goToLoginView;
  TextView alreadyHveAccountView;

  /**
   * Click handler of the bound views: the confirm button asks for the code, the two login links
   * go back to the login screen.
   */
  public void onViewClicked(View view) {
    // Any id other than confirm is treated as a login link; the host must be a LoginActivity for
    // the cast to succeed.
    if (view.getId() == R.id.confirm) {
      onConfirmClicked(this);
      AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Intro_Sign_Up_Started, null);
    } else if (getActivity() != null) {
      ((LoginActivity) getActivity()).showFragment(LoginFragment.newInstance());
    }
  }

  /**
   * Static forwarders used by the click handlers and by the SMS callback.
   */
  public static final void onConfirmClicked(SignUpFragment who) {
    who.sendVerificationCode();
  }

  public static final void onVerificationSuccess(SignUpFragment who) {
    who.openConfirmCodeScreen();
  }

  /**
   * Reads the phone field, raises the loading count, and requests an SMS code; the subscription is
   * bound to the fragment lifecycle.
   */
  private final void sendVerificationCode() {
    String phoneNumber;
    ErrorInputLayout phoneLayout = (ErrorInputLayout) findCachedView(com.garterio.android.ViewIds.phoneNumberInput);
    EditText phoneEditText = phoneLayout.getInputET();
    phoneNumber = phoneEditText.getText().toString();
    // The same conversion is applied in openConfirmCodeScreen, so the code is sent to the number
    // that is later stored in the profile.
    String phoneNumber2 = AppUtils.toEnglishDigits(phoneNumber);
    showLoading(true);
    UserManager.getInstance().sendSmsToUser(phoneNumber2).compose(bindToLifecycle()).subscribe(new io.reactivex.functions.Consumer<BaseResponse>() {
      @Override
      public final void accept(BaseResponse response) {
        SignUpFragment.this.showLoading(false);
        // A non-empty response code is treated as an error: its message appears in an untitled
        // alert, and the confirm screen is not opened.
        if (!TextUtils.isEmpty(response.code)) {
          SignUpFragment.this.showAlert("", response.message);
          return;
        }
        SignUpFragment.onVerificationSuccess(SignUpFragment.this);
      }
    }, new io.reactivex.functions.Consumer<Throwable>() {
      @Override
      public final void accept(Throwable throwable) {
        // handleError also lowers the loading count raised above before reporting to the host.
        SignUpFragment.this.handleError(throwable);
      }
    });
  }

  /**
   * Mutates the profile object held by the UserSession singleton in place, and that same object is
   * passed to ConfirmCodeActivity.createIntent.
   */
  private final void openConfirmCodeScreen() {
    String password;
    String mobile;
    UserSession session = UserSession.getInstance();
    session.setAuthMode(UserSession.AuthMode.SIGN_UP);
    UserSession profileSession = UserSession.getInstance();
    UserProfileItem item = profileSession.getUserProfile();
    ErrorInputLayout phoneLayout = (ErrorInputLayout) findCachedView(com.garterio.android.ViewIds.phoneNumberInput);
    EditText phoneEditText = phoneLayout.getInputET();
    mobile = phoneEditText.getText().toString();
    item.mobile = AppUtils.toEnglishDigits(mobile);
    ErrorInputLayout passwordLayout = (ErrorInputLayout) findCachedView(com.garterio.android.ViewIds.passwordInput);
    EditText passwordEditText = passwordLayout.getInputET();
    password = passwordEditText.getText().toString();
    item.password = password;
    // Request code 222 is the one matched in onActivityResult.
    startActivityForResult(ConfirmCodeActivity.createIntent(getActivity(), item), 222);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // a confirmed sign-up logs the user in
    if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
      ((LoginActivity) getActivity()).finishWithLoginResult();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ErrorInputLayout phoneLayout = (ErrorInputLayout) findCachedView(com.garterio.android.ViewIds.phoneNumberInput);
    phoneLayout.getInputET().setHint(R.string.mobile);

    ErrorInputLayout errorInputLayout = (ErrorInputLayout) findCachedView(com.garterio.android.ViewIds.phoneNumberInput);
    EditText editText = errorInputLayout.getInputET();
    errorInputLayout = (ErrorInputLayout) findCachedView(com.garterio.android.ViewIds.phoneNumberInput);
    EditText editText2 = errorInputLayout.getInputET();
    // Puts the cursor after any text already in the phone field.
    editText.setSelection(editText2.getText().length());

    errorInputLayout = (ErrorInputLayout) findCachedView(com.garterio.android.ViewIds.phoneNumberInput);
    editText = errorInputLayout.getInputET();
    // Numeric keyboard for the phone; PhoneValidator still checks the format.
    editText.setInputType(InputType.TYPE_CLASS_NUMBER);

    ((ErrorInputLayout) findCachedView(com.garterio.android.ViewIds.phoneNumberInput))
        .addErrorResource(new PhoneValidator(),
            R.string.error_invalid_phone_format);

    ErrorInputLayout passwordInput = (ErrorInputLayout) findCachedView(com.garterio.android.ViewIds.passwordInput);
    passwordInput.getInputET().setHint(R.string.hint_password);
    passwordInput = (ErrorInputLayout) findCachedView(com.garterio.android.ViewIds.passwordInput);
    EditText passwordEditText = passwordInput.getInputET();
    // Masks the typed password characters.
    passwordEditText.setTransformationMethod(new PasswordTransformationMethod());

    ((ErrorInputLayout) findCachedView(com.garterio.android.ViewIds.passwordInput))
        .addErrorResource(new PasswordLengthValidator(),
            R.string.password_character_limit_descritpion);

    // combineLatest emits nothing until both validity subjects have emitted once, then recomputes
    // on every change. For example, phone true and password false gives false, which disables the
    // button.
    ErrorInputLayout phoneInput = (ErrorInputLayout) findCachedView(com.garterio.android.ViewIds.phoneNumberInput);
    io.reactivex.subjects.Subject phoneValidObservable = phoneInput.getIsValidObservable();
    passwordInput = (ErrorInputLayout) findCachedView(com.garterio.android.ViewIds.passwordInput);
    // the confirm button is enabled only while both inputs are valid
    Observable.combineLatest(phoneValidObservable, passwordInput.getIsValidObservable(), BooleanCombiner.INSTANCE).compose(bindToLifecycle()).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
      @Override
      public final void accept(Boolean isValid) {
        Button button = (Button) SignUpFragment.this.findCachedView(com.garterio.android.ViewIds.confirm);
        button.setEnabled(isValid);
      }
    });

    ((TextView) findCachedView(com.garterio.android.ViewIds.goToLoginBtn)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Navigation is skipped when the fragment is detached and getActivity() returns null.
        LoginActivity activity = (LoginActivity) SignUpFragment.this.getActivity();
        if (activity != null) {
          activity.showFragment(LoginFragment.newInstance());
        }
      }
    });

    ((TextView) findCachedView(com.garterio.android.ViewIds.terms)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        SignUpFragment fragment = SignUpFragment.this;
        // The terms are shown in an alert titled with the terms string.
        fragment.showAlert(fragment.getString(R.string.terms), SignUpFragment.this.getString(R.string.terms_of_services));
      }
    });

    ((Button) findCachedView(com.garterio.android.ViewIds.confirm)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Same path as onViewClicked for the confirm id: request the code, then log the sign-up
        // start event.
        SignUpFragment.onConfirmClicked(SignUpFragment.this);
        AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Intro_Sign_Up_Started, null);
      }
    });
  }

  public static final SignUpFragment newInstance() {
    return factory.create();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_signup;
  }

  /**
   * Keeps the map for reuse and drops only its entries.
   */
  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing after the view is destroyed stops a recreated view from being given stale views
    // from the old hierarchy.
    clearViewCache();
  }

  /**
   * Returns the cached view for the id, or else finds it under getView() and caches it. It returns
   * null without caching when there is no view yet. A failed lookup stores null, so it is retried
   * on the next call.
   */
  public View findCachedView(int i) {
    View view;
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view2 = (View) this.viewCache.get(Integer.valueOf(i));
    if (view2 == null) {
      view = getView();
      if (view == null) {
        return null;
      }
      view2 = view.findViewById(i);
      this.viewCache.put(Integer.valueOf(i), view2);
    }
    return view2;
  }

  public static final class Factory {

    /**
     * Private, so instances come only through the static factory field.
     */
    private Factory() {
    }

    public final SignUpFragment create() {
      return new SignUpFragment();
    }

  }
}
