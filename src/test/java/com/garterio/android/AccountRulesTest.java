/*
 * Robolectric tests of the refusals and error paths of the account screens: onboarding skip,
 * declined prompts, failed logins, sign-up field checks, wrong confirmation codes and the resend
 * countdown, the profile form's checks, disabled buttons on untouched forms, mismatched new
 * passwords and an unknown recovery email. Each test starts from the signed-out state that
 * AccountJobsTest sets up. The helpers statically imported from AccountJobsTest open screens,
 * type, click, follow started activities and create or log in accounts. Accounts, SMS codes and
 * stored users are read back from StandIn.server(), and StandIn.await polls until a screen reaches
 * the state a step depends on.
 */
package com.garterio.android;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.UserSession;
import com.garterio.android.ui.activity.*;
import com.garterio.android.ui.activity.dialog.*;
import com.garterio.android.ui.model.UserProfileItem;
import com.garterio.android.ui.view.widget.CalligraphyTextInputLayout;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.utils.TutorialPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.garterio.android.AccountJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, refusals and error paths the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    /**
     * Builds a throwaway AccountJobsTest only to run its setup, so both classes start every test
     * from the same signed-out session.
     */
    @Before
    public void signedOutFreshSession() {
        new AccountJobsTest().signedOutFreshSession();
    }

    /**
     * Takes the AlertDialogActivity started next from the given screen and returns its
     * "extra_message", which is the text the user would see in the alert.
     */
    private static String alert(Activity activity) {
        return next(activity, AlertDialogActivity.class).getStringExtra("extra_message");
    }

    /**
     * Returns a five-digit code that differs from the given one: "11111" gives "22222", and any
     * other code, the real one included, gives "11111".
     */
    private static String otherThan(String code) {
        return "11111".equals(code) ? "22222" : "11111";
    }

    /**
     * The auth mode and the profile's mobile and password are written into the shared session
     * before the screen opens, and that same profile object is passed to createIntent, so the
     * screen sees the mode and the number together.
     */
    private static ConfirmCodeActivity confirmScreen(UserSession.AuthMode mode, String mobile) {
        UserSession.getInstance().setAuthMode(mode);
        UserProfileItem profile = UserSession.getInstance().getUserProfile();
        profile.mobile = mobile;
        profile.password = "secret1";
        return open(ConfirmCodeActivity.class, ConfirmCodeActivity.createIntent(RuntimeEnvironment.getApplication(), profile));
    }

    /**
     * The first-launch flag is set so the intro is shown, and every media source is reported with
     * a 3000 ms duration so the intro video can prepare under Robolectric.
     */
    @Test
    public void introSkipEndsOnboardingAndAReturningUserIsNotShownIt() {
        TutorialPreferences prefs = TutorialPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setFirstTimeLaunch(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        IntroActivity intro = open(IntroActivity.class, null);
        // Nothing on the intro is checked until the footer with the slide controls is visible.
        StandIn.await("the slides", () -> intro.findViewById(R.id.FooterFrameLayoutOnBoarding).getVisibility() == View.VISIBLE);
        assertEquals("no skip on the start page", View.GONE, intro.findViewById(R.id.ButtonIntroSkip).getVisibility());
        // The skip button is hidden on the start page, so Next is needed before Skip can be
        // pressed.
        click(intro, R.id.ButtonIntroNext);
        click(intro, R.id.ButtonIntroSkip);
        assertTrue(intro.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
        assertFalse(prefs.isFirstTimeLaunch());

        // The skip cleared the first-launch flag, so a second launch finishes at once with
        // RESULT_OK and shows no slides.
        IntroActivity again = open(IntroActivity.class, null);
        assertTrue("a returning user passes straight through", again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    /**
     * Both prompts are dismissed with their negative buttons: the guest's follow prompt ends
     * RESULT_CANCELED with no login, and the sign-out prompt ends RESULT_CANCELED with the user
     * still logged in.
     */
    @Test
    public void declinedPromptsKeepTheState() {
        // As used here, index 0 of the new account finds the user on the server, index 1 is its
        // mobile and index 3 its password.
        String[] user = newAccount(true);
        String userId = StandIn.server().user(user[0]).get("userId").getAsString();
        // The profile is opened while signed out, so Follow asks for a login rather than
        // following.
        ProfileActivity guestView = open(ProfileActivity.class, ProfileActivity.getProfileIntent(RuntimeEnvironment.getApplication(), userId));
        click(guestView, R.id.textViewFollow);
        AskForLoginDialog ask = openNext(guestView, AskForLoginDialog.class);
        click(ask, R.id.discardLoginButton);
        assertTrue(ask.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ask).getResultCode());

        logIn(user[0], user[3]);
        SignOutDialog signOut = open(SignOutDialog.class, null);
        click(signOut, R.id.negativeButtonDialog);
        assertTrue(signOut.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signOut).getResultCode());
        assertTrue(UserManager.isLoggedIn());
    }

    /**
     * The two refusals use the same message; the "401" and "404" strings only label the
     * assertions.
     */
    @Test
    public void loginRefusesAWrongPasswordAndAnUnknownUser() {
        String[] user = newAccount(true);
        LoginActivity login = open(LoginActivity.class, null);
        String refused = login.getString(R.string.wronge_username_or_password);
        type(login, R.id.login_phone_number, user[1]);
        type(login, R.id.login_password, "wrong-" + user[3]);
        click(login, R.id.login_btn);
        assertEquals("401", refused, alert(login));
        // Only the phone field changes here, so the second attempt sends an unknown user together
        // with the wrong password that is still typed.
        type(login, R.id.login_phone_number, "nobody" + user[0]);
        click(login, R.id.login_btn);
        assertEquals("404", refused, alert(login));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.isLoggedIn());
    }

    /**
     * The confirm button stays disabled until both fields pass their checks, and it is checked
     * again after each edit.
     */
    @Test
    public void signUpFormNeedsAPhoneNumberAndAFourLetterPassword() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_dont_have_account);
        StandIn.await("the sign-up form", () -> login.findViewById(R.id.phoneNumberInput) != null);
        View confirm = login.findViewById(R.id.confirm);
        assertFalse(confirm.isEnabled());
        // "12345" is refused even alongside a valid password, and the field's error text is found
        // among the texts under the phone input.
        type(login, R.id.phoneNumberInput, "12345");
        type(login, R.id.passwordInput, "secret1");
        assertFalse(confirm.isEnabled());
        assertTrue(StandIn.texts(login.findViewById(R.id.phoneNumberInput)).contains(login.getString(R.string.error_invalid_phone_format)));
        type(login, R.id.phoneNumberInput, "09121234567");
        assertTrue(confirm.isEnabled());
        // A three-letter password disables the button again even though the phone number is valid.
        type(login, R.id.passwordInput, "abc");
        assertFalse(confirm.isEnabled());
    }

    @Test
    public void wrongCodesAreRefusedAndACodeCanBeSentAgainAfterTheCountdown() {
        String[] user = newAccount(true);
        // blockingFirst waits until the reset request has answered, so the server already holds
        // the SMS code that otherThan must avoid.
        UserManager.getInstance().requestPasswordReset(user[1]).blockingFirst();
        ConfirmCodeActivity recover = confirmScreen(UserSession.AuthMode.RECOVER_PASSWORD, user[1]);
        enterCode(recover, otherThan(StandIn.server().smsCode(user[1])));
        assertEquals(recover.getString(R.string.invalid_code), alert(recover));
        assertFalse(UserManager.isLoggedIn());

        // Computation work now runs on this TestScheduler, so the countdown moves only when the
        // test advances the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            // A sign-up number derived from the account's mobile by putting a 9 as its eighth
            // digit, e.g. "09121234567" gives "09121239567".
            String mobile = "0912" + user[1].substring(4, 7) + "9" + user[1].substring(8);
            sendCode(mobile);
            String firstCode = StandIn.server().smsCode(mobile);
            ConfirmCodeActivity signUp = confirmScreen(UserSession.AuthMode.SIGN_UP, mobile);
            enterCode(signUp, otherThan(firstCode));
            assertEquals(signUp.getString(R.string.invalid_code), alert(signUp));

            type(signUp, R.id.confirm_code_input, "_____");
            TextView button = signUp.findViewById(R.id.confirm_code_confirm_btn);
            // The first 30 s leave the countdown running on the button's label, which must then
            // start with "00:29", with the button still disabled; the next 30 s must bring the
            // button back.
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            StandIn.await("the countdown", () -> button.getText().toString().startsWith("00:29"));
            assertFalse(button.isEnabled());
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            StandIn.await("the resend button", button::isEnabled);
            // The re-enabled button now resends the code; the toast confirms it, and
            // triggerActions runs whatever that scheduled at the current clock time, so a new
            // countdown disables the button again.
            click(signUp, R.id.confirm_code_confirm_btn);
            StandIn.await("the code sent again", () -> signUp.getString(R.string.code_sent_successfully).equals(ShadowToast.getTextOfLatestToast()));
            clock.triggerActions();
            StandIn.await("a new countdown", () -> !button.isEnabled());
            // The resend must also replace the SMS code the server holds for this number.
            StandIn.await("the new SMS", () -> !firstCode.equals(StandIn.server().smsCode(mobile)));
        } finally {
            // Restores the default computation scheduler even when an assertion fails, so later
            // tests do not run on the frozen clock.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void profileFormChecksRequiredFieldsAFreeUsernameAndTheSignUpPassword() {
        String taken = newAccount(true)[0];
        // A number made of "0912" plus seven digits taken from System.nanoTime(), so every run
        // signs up an 11-digit number that no earlier run is likely to have used.
        String mobile = "0912" + String.valueOf(System.nanoTime()).substring(5, 12);
        // The form opens in sign-up mode with the number and password already in the session, and
        // the test waits until the mobile field shows that number.
        UserSession.getInstance().setAuthMode(UserSession.AuthMode.SIGN_UP);
        UserSession.getInstance().getUserProfile().mobile = mobile;
        UserSession.getInstance().getUserProfile().password = "secret1";
        UserInfoActivity form = open(UserInfoActivity.class, UserInfoActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        EditText mobileField = form.findViewById(R.id.edit_text_mobile);
        StandIn.await("the form", () -> mobile.equals(mobileField.getText().toString()));
        // Submitting the untouched form gives the single "all fields" message.
        submit(form);
        assertEquals(form.getString(R.string.please_enter_all_fields), alert(form));

        type(form, R.id.edit_text_name, "Nima");
        type(form, R.id.edit_text_last_name, "Rad");
        type(form, R.id.edit_text_gender, Gender.MALE.getName());
        type(form, R.id.edit_text_email, "not-an-email");
        // The username of another account is typed, and the check against the server runs in the
        // background, so the test waits until the field's layout shows an error.
        type(form, R.id.edit_text_user_id, taken);
        CalligraphyTextInputLayout username = form.findViewById(R.id.text_input_layout_user_id);
        StandIn.await("the username check", () -> username.getError() != null && username.getError().length() > 0);
        String takenMessage = username.getError().toString();
        submit(form);
        // With every field filled, the errors are joined by newlines, the email message before the
        // username message, and no user is created for the number.
        assertEquals(form.getString(R.string.please_enter_your_email) + "\n" + takenMessage, alert(form));
        assertNull(StandIn.server().user(mobile));

        type(form, R.id.edit_text_email, "nima@mail.test");
        type(form, R.id.edit_text_user_id, "free" + mobile);
        // Now the email and username pass, so the three-letter password is the only error left,
        // and still no user is stored.
        type(form, R.id.edit_text_password, "abc");
        submit(form);
        assertEquals(form.getString(R.string.please_enter_your_password), alert(form));
        assertNull(StandIn.server().user(mobile));
    }

    /**
     * Each of these four screens opens with its confirm button disabled before anything is typed.
     */
    @Test
    public void untouchedFormsCannotBeSent() {
        assertFalse(open(NewPasswordActivity.class, null).findViewById(R.id.new_password_confirm_btn).isEnabled());
        assertFalse(open(AddPhoneActivity.class, null).findViewById(R.id.add_phone_phone_confirm_btn).isEnabled());
        assertFalse(open(RecoverByEmailActivity.class, null).findViewById(R.id.recover_by_email_confirm_btn).isEnabled());
        assertFalse(open(RecoverByPhoneActivity.class, null).findViewById(R.id.recover_by_phone_confirm_btn).isEnabled());
    }

    @Test
    public void newPasswordsMustMatchAndAnUnknownEmailIsReported() {
        NewPasswordActivity newPassword = open(NewPasswordActivity.class, null);
        type(newPassword, R.id.new_password_pass_input, "fresh42");
        // The two entries differ only in their last character, which keeps the button disabled and
        // puts the mismatch message on the confirm field.
        type(newPassword, R.id.new_password_confirm_input, "fresh43");
        assertFalse(newPassword.findViewById(R.id.new_password_confirm_btn).isEnabled());
        assertTrue(StandIn.texts(newPassword.findViewById(R.id.new_password_confirm_input)).contains(newPassword.getString(R.string.passwords_not_match)));

        RecoverByEmailActivity byEmail = open(RecoverByEmailActivity.class, null);
        // nanoTime makes an address that no account has, and the server's refusal appears as a
        // toast while the screen stays open.
        type(byEmail, R.id.recover_by_email_input, "nobody" + System.nanoTime() + "@mail.test");
        click(byEmail, R.id.recover_by_email_confirm_btn);
        StandIn.await("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No account with this email", ShadowToast.getTextOfLatestToast());
        assertFalse(byEmail.isFinishing());
    }
}
