/*
 * Robolectric tests that drive the account flows through the app's real screens: first-run intro,
 * login, guest prompts, sign-up with an SMS code and profile, adding a phone to an older account,
 * password recovery, settings and sign-out. Accounts are made directly through RestClient's
 * service against StandIn.server(), and each outcome is checked both on screen and in what that
 * server holds. Screens are chained by hand, because Robolectric only records started intents.
 * Each step reads the next intent from the current activity's shadow and builds that activity.
 * Results are later fed back with receiveResult. The @Before method signs out and clears the
 * session before every test.
 */
package com.garterio.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garterio.R;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.auth.IsVerificationCodeMatch;
import com.garterio.android.network.model.body.SMSMessageBody;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.network.model.user.UserInfo;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.session.UserSession;
import com.garterio.android.ui.activity.*;
import com.garterio.android.ui.activity.dialog.*;
import com.garterio.android.ui.view.ErrorInputLayout;
import com.garterio.android.ui.view.MainToolbar;
import com.garterio.android.utils.TutorialPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each run from the screen where a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * A counter mixed into each account's stamp, so two accounts made in the same microsecond
     * still differ.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** A new account on the stand-in: {username, mobile, email, password}; no mobile for an old account. */
    static String[] newAccount(boolean withVerifiedMobile) {
        int n = SEQ.incrementAndGet();
        // The stamp is seven digits: microseconds plus n*7919, modulo 10000000, zero-padded.
        // Example: a sum of 123456789 gives 3456789.
        String stamp = String.format("%07d", (System.nanoTime() / 1000 + n * 7919L) % 10000000);
        // The array order is username, mobile, email, password; the tests read it as user[0] to
        // user[3]. The mobile is 0912 plus the stamp, 11 digits, and stays null when no verified
        // mobile is asked for.
        String[] user = {"acc" + stamp, withVerifiedMobile ? "0912" + stamp : null, "acc" + stamp + "@mail.test", "pass" + n};
        GarterioService service = RestClient.getInstance().getGarterioService();
        // The mobile is verified on the server before sign-up. A code is requested, its value is
        // read from StandIn.server().smsCode, and it is then matched.
        if (withVerifiedMobile) {
            sendCode(user[1]);
            IsVerificationCodeMatch match = new IsVerificationCodeMatch();
            match.setNumber(user[1]);
            match.setVerificationCode(StandIn.server().smsCode(user[1]));
            service.IsMobileVerificationCodeMatch(match).blockingFirst();
        }
        UserInfo info = new UserInfo();
        info.username = user[0];
        info.mobile = user[1];
        info.email = user[2];
        // Only the MD5 hex of the password is sent. The plain password stays in user[3] for typing
        // into login forms.
        info.passwordHash = SessionUtils.md5Hex(user[3]);
        // blockingFirst makes each call synchronous on the test thread, and an error from the call
        // is rethrown, which fails the test.
        service.signUp(info).blockingFirst();
        return user;
    }

    /** The SMS code request the app sends (POST mobiles), made from the test thread. */
    static void sendCode(String mobile) {
        SMSMessageBody sms = new SMSMessageBody();
        sms.setPhoneNumber(mobile);
        RestClient.getInstance().getGarterioService().sendSmsToUser(sms).blockingFirst();
    }

    static void logIn(String login, String password) {
        AtomicReference<Object> done = new AtomicReference<>();
        // Both success and error land in done, so the wait ends either way. The assertion then
        // decides whether a login happened.
        UserManager.getInstance().login(login, password).subscribe(done::set, done::set);
        StandIn.await("the login", () -> done.get() != null);
        assertTrue("logged in", UserManager.isLoggedIn());
    }

    static void type(Activity activity, int id, String text) {
        // A field wrapped in ErrorInputLayout is typed into its inner EditText. Any other id must
        // be an EditText, or the cast throws.
        View view = activity.findViewById(id);
        (view instanceof ErrorInputLayout ? ((ErrorInputLayout) view).getInputET() : (EditText) view).setText(text);
    }

    static void click(Activity activity, int id) {
        // performClick returns false when no click listener is set, so an unwired control fails
        // here. The main looper is then idled so work posted by the click runs.
        assertTrue("clicked " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Waits for a started intent, takes it off the queue and checks its target class. The
        // extras are printed in the failure message.
        StandIn.await(expected.getSimpleName() + " to open", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(String.valueOf(intent.getExtras()), expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T openNext(Activity from, Class<T> type) {
        return open(type, next(from, type));
    }

    static void awaitResult(Activity activity, int resultCode) {
        // The screen must finish and leave exactly the given result code.
        StandIn.await("the screen to close", activity::isFinishing);
        assertEquals(resultCode, shadowOf(activity).getResultCode());
    }

    static ActivityController<MainActivity> mainOn(int page) {
        // Opens MainActivity on the page given by EXTRA_GO_TO_PAGE. The tests use page 1 and read
        // the guest state there.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXTRA_GO_TO_PAGE", page)).setup();
    }

    static boolean guestTimeline(ActivityController<MainActivity> main) {
        // The tests read a visible login container on the timeline as the guest state.
        return main.get().findViewById(R.id.linearLayoutLoginContainer).getVisibility() == View.VISIBLE;
    }

    static void enterCode(ConfirmCodeActivity confirm, String code) {
        type(confirm, R.id.confirm_code_input, code);
        click(confirm, R.id.confirm_code_confirm_btn);
    }

    /** The profile form once the cities are in, as the code screen opens it. */
    static UserInfoActivity profileForm(ConfirmCodeActivity confirm, String mobile) {
        // The mobile field showing the expected number is the sign that the form has been filled
        // after the cities loaded and is ready to edit.
        UserInfoActivity form = openNext(confirm, UserInfoActivity.class);
        EditText field = form.findViewById(R.id.edit_text_mobile);
        StandIn.await("the form filled after the cities", () -> mobile.equals(field.getText().toString()));
        return form;
    }

    /**
     * The form is submitted from the toolbar's action button, which has no id of its own to click.
     */
    static void submit(UserInfoActivity form) {
        ((MainToolbar) form.findViewById(R.id.main_toolbar)).getActionButton().performClick();
    }

    /** Taps a row of the list dialog on screen (city or picture source). */
    static void pickListItem(int row) {
        // The latest dialog must be an AlertDialog, or the cast throws. row is the zero-based list
        // position.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, row, row);
        // The test goes on only after the dialog has closed.
        StandIn.await("the choice", () -> !dialog.isShowing());
    }

    @Before
    public void signedOutFreshSession() {
        StandIn.server();
        // Every test starts signed out, with no profile or auth mode and with the first-launch
        // flag cleared. The intro test sets that flag again for its own run.
        UserManager.getInstance().logout();
        UserSession.getInstance().setUserProfile(null);
        UserSession.getInstance().setAuthMode(null);
        TutorialPreferences.getInstance(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
    }

    @Test
    public void firstRunShowsTheIntroOnceThenTheLoginScreen() {
        TutorialPreferences.getInstance(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(true);
        // The media shadow reports a 3000 ms video with no preparation delay, so the intro's video
        // can end and its slides appear.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        MainActivity main = mainOn(1).get();
        click(main, R.id.submitLoginButton);
        // On a first launch, the login button opens the intro rather than the login screen.
        Intent introIntent = next(main, IntroActivity.class);
        IntroActivity intro = open(IntroActivity.class, introIntent);
        StandIn.await("the slides after the video", () -> intro.findViewById(R.id.FooterFrameLayoutOnBoarding).getVisibility() == View.VISIBLE);
        ViewPager pager = intro.findViewById(R.id.viewPagerOnBoarding);
        assertEquals(4, pager.getAdapter().getCount());
        // The pages run backwards. After each Next the current item is 2, then 1, then 0, and the
        // fourth tap on page 0 ends the intro.
        for (int page = 2; page >= 0; page--) {
            click(intro, R.id.ButtonIntroNext);
            assertEquals(page, pager.getCurrentItem());
        }
        click(intro, R.id.ButtonIntroNext);
        awaitResult(intro, Activity.RESULT_OK);

        // Once the intro's OK is fed back, MainActivity opens the login screen. The second tap
        // goes straight there, so the intro is shown only once.
        shadowOf(main).receiveResult(introIntent, Activity.RESULT_OK, null);
        next(main, LoginActivity.class);
        click(main, R.id.submitLoginButton);
        next(main, LoginActivity.class);
    }

    @Test
    public void guestAskedToLogInGoesToTheLoginScreen() {
        // The profile belongs to another account and the session is signed out, so Follow must ask
        // for a login.
        String someone = StandIn.server().user(newAccount(true)[0]).get("userId").getAsString();
        ProfileActivity profile = open(ProfileActivity.class, ProfileActivity.getProfileIntent(RuntimeEnvironment.getApplication(), someone));
        click(profile, R.id.textViewFollow);
        Intent ask = next(profile, AskForLoginDialog.class);
        AskForLoginDialog dialog = open(AskForLoginDialog.class, ask);
        click(dialog, R.id.submitLoginButton);
        awaitResult(dialog, Activity.RESULT_OK);
        // The dialog's OK is handed back to the profile, which then opens the login screen.
        shadowOf(profile).receiveResult(ask, Activity.RESULT_OK, null);
        next(profile, LoginActivity.class);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        String[] user = newAccount(true);
        ActivityController<MainActivity> main = mainOn(1);
        click(main.get(), R.id.submitLoginButton);
        Intent loginIntent = next(main.get(), LoginActivity.class);
        LoginActivity login = open(LoginActivity.class, loginIntent);
        // Here the login field gets the mobile; oldAccountAddsAndVerifiesItsPhone types an email
        // into the same field.
        type(login, R.id.login_phone_number, user[1]);
        type(login, R.id.login_password, user[3]);
        click(login, R.id.login_btn);
        awaitResult(login, Activity.RESULT_OK);
        // The session's user id must equal the one the server stores for that mobile.
        assertEquals(StandIn.server().user(user[1]).get("userId").getAsString(), UserManager.getInstance().getUserId());
        shadowOf(main.get()).receiveResult(loginIntent, Activity.RESULT_OK, null);
        // After MainActivity gets the login result, its timeline must leave the guest state.
        StandIn.await("the timeline of a logged-in user", () -> !guestTimeline(main));
    }

    @Test
    public void continueAsGuestClosesTheLoginScreen() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_as_guest);
        // Guest mode closes the login screen with RESULT_CANCELED and leaves no session.
        awaitResult(login, Activity.RESULT_CANCELED);
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void signUpWithMobileCodeProfileAndSuggestedUsers() throws Exception {
        // Seven digits from the microsecond clock make the username, and the same digits make the
        // mobile. Example: new1234567 gives 09121234567.
        String name = String.format("new%07d", System.nanoTime() / 1000 % 10000000);
        String mobile = "0912" + name.substring(3);
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_go_to_signup);
        // The sign-up fields are built after the tap, so they are looked up only once they exist.
        StandIn.await("the sign-up form", () -> login.findViewById(R.id.phoneNumberInput) != null);
        type(login, R.id.phoneNumberInput, mobile);
        type(login, R.id.passwordInput, "secret1");
        click(login, R.id.confirm);
        Intent confirmIntent = next(login, ConfirmCodeActivity.class);
        ConfirmCodeActivity confirm = open(ConfirmCodeActivity.class, confirmIntent);
        assertEquals(mobile, ((TextView) confirm.findViewById(R.id.confirm_code_mobile)).getText().toString());
        // The code is read from what StandIn.server() holds for this mobile, in place of reading
        // the SMS.
        enterCode(confirm, StandIn.server().smsCode(mobile));

        UserInfoActivity form = profileForm(confirm, mobile);
        type(form, R.id.edit_text_name, "Nima");
        type(form, R.id.edit_text_last_name, "Rad");
        type(form, R.id.edit_text_gender, Gender.MALE.getName());
        type(form, R.id.edit_text_email, name + "@mail.test");
        type(form, R.id.edit_text_user_id, name);
        click(form, R.id.edit_text_city);
        // Picks row 1 of the city list. Later the test only checks that some city id was saved.
        pickListItem(1);
        // Storage permission is granted before the picture source is chosen. Row 1 of that list
        // must then start an ACTION_GET_CONTENT picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form, R.id.change_picture_text);
        pickListItem(1);
        StandIn.await("the image picker", () -> shadowOf(form).peekNextStartedActivity() != null);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A real 40x40 PNG is written, so the picker result points at a readable image file.
        File avatar = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));
        submit(form);

        // Submitting must open TopFollowerActivity and close the form with RESULT_OK.
        TopFollowerActivity top = openNext(form, TopFollowerActivity.class);
        awaitResult(form, Activity.RESULT_OK);
        RecyclerView suggested = top.findViewById(R.id.recyclerViewContactList);
        // The adapter items and the laid-out rows are awaited separately, because rows exist only
        // after layout.
        StandIn.await("the suggested users", () -> suggested.getAdapter().getItemCount() > 0);
        StandIn.await("the suggested rows", () -> suggested.getChildCount() > 0);
        TextView followFirst = suggested.getChildAt(0).findViewById(R.id.textViewIsFollowing);
        assertTrue(StandIn.tap(followFirst));
        // The follow button's text turning into the unfollow string is the sign that the follow
        // went through.
        StandIn.await("the follow", () -> top.getString(R.string.unfollow).equals(followFirst.getText().toString()));
        // The account is looked up by mobile. It must hold the form's username and email, a
        // verified mobile, a city and a profile image, and its id must be the session's.
        JsonObject saved = StandIn.server().user(mobile);
        assertEquals(name, saved.get("username").getAsString());
        assertEquals(name + "@mail.test", saved.get("email").getAsString());
        assertTrue(saved.get("isMobileVerified").getAsBoolean());
        assertFalse(saved.get("cityId").isJsonNull());
        assertTrue(saved.has("profileImage"));
        assertEquals(saved.get("userId").getAsString(), UserManager.getInstance().getUserId());
        click(top, R.id.ButtonToolbarNext);
        assertTrue(top.isFinishing());
        // Feeding the code screen's OK back to the login screen makes it finish with RESULT_OK as
        // well.
        shadowOf(login).receiveResult(confirmIntent, Activity.RESULT_OK, null);
        awaitResult(login, Activity.RESULT_OK);
    }

    @Test
    public void oldAccountAddsAndVerifiesItsPhone() {
        String[] user = newAccount(false);
        // The new number is 0935 plus the account's stamp, so it cannot clash with the 0912
        // numbers from newAccount.
        String number = "0935" + user[0].substring(3);
        LoginActivity login = open(LoginActivity.class, null);
        // An email goes into the phone field. With no mobile on the account, login must lead to
        // AddPhoneActivity.
        type(login, R.id.login_phone_number, user[2]);
        type(login, R.id.login_password, user[3]);
        click(login, R.id.login_btn);
        Intent addIntent = next(login, AddPhoneActivity.class);
        AddPhoneActivity add = open(AddPhoneActivity.class, addIntent);
        // Still signed out: the session begins only once the phone is verified, as the later
        // isLoggedIn check shows.
        assertFalse("the token waits for the phone", UserManager.isLoggedIn());
        type(add, R.id.add_phone_phone_input, number);
        click(add, R.id.add_phone_phone_confirm_btn);
        Intent confirmIntent = next(add, ConfirmCodeActivity.class);
        ConfirmCodeActivity confirm = open(ConfirmCodeActivity.class, confirmIntent);
        enterCode(confirm, StandIn.server().smsCode(number));

        UserInfoActivity form = profileForm(confirm, number);
        // The form arrives with the account's existing email already filled in.
        assertEquals(user[2], ((EditText) form.findViewById(R.id.edit_text_email)).getText().toString());
        type(form, R.id.edit_text_name, "Sara");
        type(form, R.id.edit_text_last_name, "Old");
        type(form, R.id.edit_text_gender, Gender.FEMALE.getName());
        submit(form);
        awaitResult(form, Activity.RESULT_OK);
        JsonObject saved = StandIn.server().user(user[2]);
        assertEquals(number, saved.get("mobile").getAsString());
        assertTrue(saved.get("isMobileVerified").getAsBoolean());
        assertTrue(UserManager.isLoggedIn());
        // Results are passed back up the chain, from the code screen to the add-phone screen to
        // the login screen, and each must close with RESULT_OK.
        shadowOf(add).receiveResult(confirmIntent, Activity.RESULT_OK, null);
        awaitResult(add, Activity.RESULT_OK);
        shadowOf(login).receiveResult(addIntent, Activity.RESULT_OK, null);
        awaitResult(login, Activity.RESULT_OK);
    }

    @Test
    public void recoverThePasswordByEmailAndByPhone() {
        String[] user = newAccount(true);
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_forget_password);
        Intent chooseIntent = next(login, RecoverPasswordActivity.class);
        RecoverPasswordActivity choose = open(RecoverPasswordActivity.class, chooseIntent);
        click(choose, R.id.recover_email_btn);
        RecoverByEmailActivity byEmail = openNext(choose, RecoverByEmailActivity.class);
        type(byEmail, R.id.recover_by_email_input, user[2]);
        click(byEmail, R.id.recover_by_email_confirm_btn);
        assertEquals(byEmail.getString(R.string.recover_email_sent), next(byEmail, AlertDialogActivity.class).getStringExtra("extra_message"));
        // The emails the server recorded must mention the account's address.
        assertTrue(StandIn.server().snapshot("emails").toString().contains(user[2]));
        shadowOf(login).receiveResult(chooseIntent, Activity.RESULT_OK, null); // as the screens close after the email's alert
        // After recovery by email, the login screen stays open.
        assertFalse("still to log in", login.isFinishing());

        click(login, R.id.login_forget_password);
        chooseIntent = next(login, RecoverPasswordActivity.class);
        choose = open(RecoverPasswordActivity.class, chooseIntent);
        click(choose, R.id.recover_phone_btn);
        RecoverByPhoneActivity byPhone = openNext(choose, RecoverByPhoneActivity.class);
        // Each ASCII digit is shifted into the U+06F0 block, e.g. '0' becomes U+06F0 and '7'
        // becomes U+06F7. The recovery screen must accept those digits.
        type(byPhone, R.id.recover_by_phone_input, user[1].chars() // typed in Persian digits
                .mapToObj(c -> String.valueOf((char) (c - '0' + '\u06f0'))).collect(java.util.stream.Collectors.joining()));
        click(byPhone, R.id.recover_by_phone_confirm_btn);
        ConfirmCodeActivity confirm = openNext(byPhone, ConfirmCodeActivity.class);
        enterCode(confirm, StandIn.server().smsCode(user[1]));
        NewPasswordActivity newPassword = openNext(confirm, NewPasswordActivity.class);
        type(newPassword, R.id.new_password_pass_input, "fresh42");
        type(newPassword, R.id.new_password_confirm_input, "fresh42");
        // Two matching password fields must enable the confirm button.
        assertTrue(newPassword.findViewById(R.id.new_password_confirm_btn).isEnabled());
        click(newPassword, R.id.new_password_confirm_btn);
        awaitResult(newPassword, Activity.RESULT_OK);
        shadowOf(login).receiveResult(chooseIntent, Activity.RESULT_OK, null);
        awaitResult(login, Activity.RESULT_OK);
        UserManager.getInstance().logout();
        // A fresh login with the mobile and the new password proves the change reached the server.
        logIn(user[1], "fresh42");
    }

    @Test
    public void settingsShowTheServerSwitchesAndSaveAChange() {
        String[] user = newAccount(true);
        logIn(user[0], user[3]);
        MainActivity main = mainOn(1).get();
        click(main, R.id.textViewSetting);
        SettingsActivity settings = openNext(main, SettingsActivity.class);
        SwitchCompat privateCheckins = settings.findViewById(R.id.switchPrivateCheckins);
        // The like-push switch turning on shows that the server settings have loaded. Private
        // check-ins must then still be off.
        StandIn.await("the settings from the server", ((SwitchCompat) settings.findViewById(R.id.switchLikePush))::isChecked);
        assertFalse(privateCheckins.isChecked());
        privateCheckins.performClick();
        // One tap must save areCheckinsPrivate while leaving haveLikePush on.
        StandIn.await("the change saved", () -> StandIn.server().user(user[0]).getAsJsonObject("settings").get("areCheckinsPrivate").getAsBoolean());
        assertTrue(StandIn.server().user(user[0]).getAsJsonObject("settings").get("haveLikePush").getAsBoolean());
    }

    @Test
    public void signOutFromTheProfileMenuLeavesAGuest() {
        String[] user = newAccount(true);
        logIn(user[0], user[3]);
        ActivityController<MainActivity> main = mainOn(1);
        assertFalse(guestTimeline(main));
        ProfileActivity profile = open(ProfileActivity.class, ProfileActivity.getProfileIntent(main.get(), UserManager.getInstance().getUserId()));
        click(profile, R.id.imageButtonMoreToolbar);
        // The overflow menu is a PopupWindow; its second item must start the sign-out dialog.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textViewMenuItem2).performClick();
        Intent ask = next(profile, SignOutDialog.class);
        SignOutDialog dialog = open(SignOutDialog.class, ask);
        click(dialog, R.id.positiveButtonDialog);
        awaitResult(dialog, Activity.RESULT_OK);
        assertFalse(UserManager.isLoggedIn());
        shadowOf(profile).receiveResult(ask, Activity.RESULT_OK, null);
        // After sign-out the profile screen closes and MainActivity goes back to the guest
        // timeline.
        assertTrue(profile.isFinishing());
        StandIn.await("the main screen in guest state", () -> guestTimeline(main));
    }
}
