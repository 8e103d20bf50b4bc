package com.garterio.android;

import android.app.Activity;
import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garterio.android.network.model.user.Gender;
import com.garterio.android.ui.activity.AddPhoneActivity;
import com.garterio.android.ui.activity.ConfirmCodeActivity;
import com.garterio.android.ui.activity.NewPasswordActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.RecoverByEmailActivity;
import com.garterio.android.ui.activity.RecoverByPhoneActivity;
import com.garterio.android.ui.activity.RecoverPasswordActivity;
import com.garterio.android.ui.activity.SettingsActivity;
import com.garterio.android.ui.activity.TopFollowerActivity;
import com.garterio.android.ui.activity.UserInfoActivity;
import com.garterio.android.ui.activity.dialog.AlertDialogActivity;
import com.garterio.android.ui.activity.dialog.AskForLoginDialog;
import com.garterio.android.ui.activity.dialog.SignOutDialog;
import com.garterio.android.ui.view.MainToolbar;
import com.google.gson.JsonObject;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garterio.R;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.auth.IsVerificationCodeMatch;
import com.garterio.android.network.model.body.SMSMessageBody;
import com.garterio.android.network.model.user.UserInfo;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.session.UserSession;
import com.garterio.android.ui.activity.IntroActivity;
import com.garterio.android.ui.activity.LoginActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.view.ErrorInputLayout;
import com.garterio.android.utils.TutorialPreferences;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs of issue 5, each run from the screen where a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** A new account on the stand-in: {username, mobile, email, password}; mobile null for an old account. */
    static String[] newAccount(boolean withVerifiedMobile) {
        int n = SEQ.incrementAndGet();
        String stamp = String.format("%07d", (System.nanoTime() / 1000 + n * 7919L) % 10000000);
        String[] user = {"acc" + stamp, withVerifiedMobile ? "0912" + stamp : null, "acc" + stamp + "@mail.test", "pass" + n};
        GarterioService service = RestClient.getInstance().getGarterioService();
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
        info.firstName = "Sara";
        info.lastName = "Test";
        info.passwordHash = SessionUtils.md5Hex(user[3]);
        service.signUp(info).blockingFirst();
        return user;
    }

    /** The SMS code request the app sends (POST mobiles), made from the test thread. */
    static void sendCode(String mobile) {
        SMSMessageBody sms = new SMSMessageBody();
        sms.setPhoneNumber(mobile);
        RestClient.getInstance().getGarterioService().sendSmsToUser(sms).blockingFirst();
    }

    /** Logs in the way the app does, through UserManager. */
    static void logIn(String login, String password) {
        AtomicReference<Object> done = new AtomicReference<>();
        UserManager.getInstance().login(login, password).subscribe(done::set, done::set);
        StandIn.await("the login", () -> done.get() != null);
        assertTrue("logged in", UserManager.isLoggedIn());
    }

    static void type(Activity activity, int layoutId, String text) {
        View view = activity.findViewById(layoutId);
        EditText field = view instanceof ErrorInputLayout ? ((ErrorInputLayout) view).getInputET() : (EditText) view;
        field.setText(text);
    }

    static void click(Activity activity, int id) {
        assertTrue("clicked " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity activity, Class<?> expected) {
        StandIn.await(expected.getSimpleName() + " to open", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void awaitResult(Activity activity, int resultCode) {
        StandIn.await("the screen to close", activity::isFinishing);
        assertEquals(resultCode, shadowOf(activity).getResultCode());
    }

    static MainActivity mainOn(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXTRA_GO_TO_PAGE", page);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Before
    public void signedOutFreshSession() throws Exception {
        StandIn.server();
        // ButterKnife takes one click per main-looper turn; a turn dropped at the end of an earlier test would block all clicks
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        UserManager.getInstance().logout();
        UserSession.getInstance().setUserProfile(null);
        UserSession.getInstance().setAuthMode(null);
        TutorialPreferences.getInstance(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
    }

    @Test
    public void firstRunShowsTheIntroOnceThenTheLoginScreen() {
        TutorialPreferences.getInstance(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        MainActivity main = mainOn(1);
        click(main, R.id.submitLoginButton);
        Intent introIntent = next(main, IntroActivity.class);

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, introIntent).setup().get();
        View footer = intro.findViewById(R.id.FooterFrameLayoutOnBoarding);
        StandIn.await("the slides after the video", () -> footer.getVisibility() == View.VISIBLE);
        ViewPager pager = intro.findViewById(R.id.viewPagerOnBoarding);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        for (int page = 2; page >= 0; page--) {
            click(intro, R.id.ButtonIntroNext);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(View.VISIBLE, intro.findViewById(R.id.ButtonIntroSkip).getVisibility());
        }
        click(intro, R.id.ButtonIntroNext);
        awaitResult(intro, Activity.RESULT_OK);

        shadowOf(main).receiveResult(introIntent, Activity.RESULT_OK, null);
        next(main, LoginActivity.class);
        click(main, R.id.submitLoginButton);
        next(main, LoginActivity.class);
    }

    @Test
    public void guestAskedToLogInGoesToTheLoginScreen() {
        String someone = StandIn.server().user(newAccount(true)[0]).get("userId").getAsString();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getProfileIntent(RuntimeEnvironment.getApplication(), someone)).setup().get();
        click(profile, R.id.textViewFollow);
        Intent ask = next(profile, AskForLoginDialog.class);

        AskForLoginDialog dialog = Robolectric.buildActivity(AskForLoginDialog.class, ask).setup().get();
        click(dialog, R.id.submitLoginButton);
        awaitResult(dialog, Activity.RESULT_OK);
        shadowOf(profile).receiveResult(ask, Activity.RESULT_OK, null);
        next(profile, LoginActivity.class);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        String[] user = newAccount(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXTRA_GO_TO_PAGE", 1)).setup();
        click(main.get(), R.id.submitLoginButton);
        Intent loginIntent = next(main.get(), LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        type(login, R.id.login_phone_number, user[1]);
        type(login, R.id.login_password, user[3]);
        click(login, R.id.login_btn);
        awaitResult(login, Activity.RESULT_OK);
        assertTrue(UserManager.isLoggedIn());
        assertEquals(StandIn.server().user(user[1]).get("userId").getAsString(), UserManager.getInstance().getUserId());
        shadowOf(main.get()).receiveResult(loginIntent, Activity.RESULT_OK, null);
        StandIn.await("the timeline of a logged-in user",
                () -> main.get().findViewById(R.id.linearLayoutLoginContainer).getVisibility() == View.GONE);
    }

    @Test
    public void continueAsGuestClosesTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_as_guest);
        awaitResult(login, Activity.RESULT_CANCELED);
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void signUpWithMobileCodeProfileAndSuggestedUsers() throws Exception {
        String[] user = {"new" + System.nanoTime() % 100000000, null, null, "secret1"};
        user[1] = "0912" + user[0].substring(user[0].length() - 7);
        user[2] = user[0] + "@mail.test";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_go_to_signup);
        StandIn.await("the sign-up form", () -> login.findViewById(R.id.phoneNumberInput) != null);
        type(login, R.id.phoneNumberInput, user[1]);
        type(login, R.id.passwordInput, user[3]);
        click(login, R.id.confirm);

        ConfirmCodeActivity confirm = Robolectric.buildActivity(ConfirmCodeActivity.class, next(login, ConfirmCodeActivity.class)).setup().get();
        assertEquals(user[1], ((TextView) confirm.findViewById(R.id.confirm_code_mobile)).getText().toString());
        type(confirm, R.id.confirm_code_input, StandIn.server().smsCode(user[1]));
        click(confirm, R.id.confirm_code_confirm_btn);

        UserInfoActivity form = Robolectric.buildActivity(UserInfoActivity.class, next(confirm, UserInfoActivity.class)).setup().get();
        EditText mobile = form.findViewById(R.id.edit_text_mobile);
        StandIn.await("the form filled after the cities", () -> user[1].equals(mobile.getText().toString()));
        type(form, R.id.edit_text_name, "Nima");
        type(form, R.id.edit_text_last_name, "Rad");
        type(form, R.id.edit_text_gender, Gender.MALE.getName());
        type(form, R.id.edit_text_email, user[2]);
        type(form, R.id.edit_text_user_id, user[0]);
        click(form, R.id.edit_text_city);
        pickListItem(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form, R.id.change_picture_text);
        pickListItem(1);
        StandIn.await("the image picker", () -> shadowOf(form).peekNextStartedActivity() != null);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File avatar = File.createTempFile("avatar", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));
        ((MainToolbar) form.findViewById(R.id.main_toolbar)).getActionButton().performClick();

        TopFollowerActivity top = Robolectric.buildActivity(TopFollowerActivity.class, next(form, TopFollowerActivity.class)).setup().get();
        awaitResult(form, Activity.RESULT_OK);
        RecyclerView suggested = top.findViewById(R.id.recyclerViewContactList);
        StandIn.await("the suggested users", () -> suggested.getAdapter().getItemCount() > 0);
        JsonObject saved = StandIn.server().user(user[1]);
        assertEquals(user[0], saved.get("username").getAsString());
        assertEquals(user[2], saved.get("email").getAsString());
        assertTrue(saved.get("isMobileVerified").getAsBoolean());
        assertFalse(saved.get("cityId").isJsonNull());
        assertTrue(saved.has("profileImage"));
        assertEquals(saved.get("userId").getAsString(), UserManager.getInstance().getUserId());
        click(top, R.id.ButtonToolbarNext);
        assertTrue(top.isFinishing());
    }

    /** Taps a row of the list dialog on screen (city, gender or picture source). */
    static void pickListItem(int row) {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, row, row);
        StandIn.await("the choice", () -> !dialog.isShowing());
    }

    @Test
    public void oldAccountAddsAndVerifiesItsPhone() {
        String[] user = newAccount(false);
        String number = "0935" + user[0].substring(3);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone_number, user[2]);
        type(login, R.id.login_password, user[3]);
        click(login, R.id.login_btn);
        AddPhoneActivity add = Robolectric.buildActivity(AddPhoneActivity.class, next(login, AddPhoneActivity.class)).setup().get();
        assertFalse("the token waits for the phone", UserManager.isLoggedIn());
        type(add, R.id.add_phone_phone_input, number);
        click(add, R.id.add_phone_phone_confirm_btn);

        Intent confirmIntent = next(add, ConfirmCodeActivity.class);
        ConfirmCodeActivity confirm = Robolectric.buildActivity(ConfirmCodeActivity.class, confirmIntent).setup().get();
        type(confirm, R.id.confirm_code_input, StandIn.server().smsCode(number));
        click(confirm, R.id.confirm_code_confirm_btn);
        Intent formIntent = next(confirm, UserInfoActivity.class);
        UserInfoActivity form = Robolectric.buildActivity(UserInfoActivity.class, formIntent).setup().get();
        EditText mobile = form.findViewById(R.id.edit_text_mobile);
        StandIn.await("the form filled after the cities", () -> number.equals(mobile.getText().toString()));
        assertEquals(user[2], ((EditText) form.findViewById(R.id.edit_text_email)).getText().toString());
        type(form, R.id.edit_text_gender, Gender.FEMALE.getName());
        ((MainToolbar) form.findViewById(R.id.main_toolbar)).getActionButton().performClick();
        awaitResult(form, Activity.RESULT_OK);

        JsonObject saved = StandIn.server().user(user[2]);
        assertEquals(number, saved.get("mobile").getAsString());
        assertTrue(saved.get("isMobileVerified").getAsBoolean());
        assertTrue(UserManager.isLoggedIn());
        shadowOf(confirm).receiveResult(formIntent, Activity.RESULT_OK, null);
        awaitResult(confirm, Activity.RESULT_OK);
        shadowOf(add).receiveResult(confirmIntent, Activity.RESULT_OK, null);
        awaitResult(add, Activity.RESULT_OK);
    }

    @Test
    public void recoverThePasswordByEmailAndByPhone() {
        String[] user = newAccount(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_forget_password);
        Intent chooseIntent = next(login, RecoverPasswordActivity.class);
        RecoverPasswordActivity choose = Robolectric.buildActivity(RecoverPasswordActivity.class, chooseIntent).setup().get();

        click(choose, R.id.recover_email_btn);
        RecoverByEmailActivity byEmail = Robolectric.buildActivity(RecoverByEmailActivity.class, next(choose, RecoverByEmailActivity.class)).setup().get();
        type(byEmail, R.id.recover_by_email_input, user[2]);
        click(byEmail, R.id.recover_by_email_confirm_btn);
        Intent sent = next(byEmail, AlertDialogActivity.class);
        assertEquals(byEmail.getString(R.string.recover_email_sent), sent.getStringExtra("extra_message"));
        assertTrue(StandIn.server().snapshot("emails").toString().contains(user[2]));

        click(choose, R.id.recover_phone_btn);
        Intent byPhoneIntent = next(choose, RecoverByPhoneActivity.class);
        RecoverByPhoneActivity byPhone = Robolectric.buildActivity(RecoverByPhoneActivity.class, byPhoneIntent).setup().get();
        type(byPhone, R.id.recover_by_phone_input, user[1]);
        click(byPhone, R.id.recover_by_phone_confirm_btn);
        Intent confirmIntent = next(byPhone, ConfirmCodeActivity.class);
        ConfirmCodeActivity confirm = Robolectric.buildActivity(ConfirmCodeActivity.class, confirmIntent).setup().get();
        type(confirm, R.id.confirm_code_input, StandIn.server().smsCode(user[1]));
        click(confirm, R.id.confirm_code_confirm_btn);
        NewPasswordActivity newPassword = Robolectric.buildActivity(NewPasswordActivity.class, next(confirm, NewPasswordActivity.class)).setup().get();
        type(newPassword, R.id.new_password_pass_input, "fresh42");
        type(newPassword, R.id.new_password_confirm_input, "fresh42");
        assertTrue(newPassword.findViewById(R.id.new_password_confirm_btn).isEnabled());
        click(newPassword, R.id.new_password_confirm_btn);
        awaitResult(newPassword, Activity.RESULT_OK);

        UserManager.getInstance().logout();
        logIn(user[1], "fresh42");
    }

    @Test
    public void settingsShowTheServerSwitchesAndSaveAChange() {
        String[] user = newAccount(true);
        logIn(user[0], user[3]);
        MainActivity main = mainOn(1);
        click(main, R.id.textViewSetting);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next(main, SettingsActivity.class)).setup().get();
        SwitchCompat privateCheckins = settings.findViewById(R.id.switchPrivateCheckins);
        SwitchCompat likePush = settings.findViewById(R.id.switchLikePush);
        StandIn.await("the settings from the server", likePush::isChecked);
        assertFalse(privateCheckins.isChecked());
        privateCheckins.performClick();
        StandIn.await("the change saved", () -> StandIn.server().user(user[0]).getAsJsonObject("settings").get("areCheckinsPrivate").getAsBoolean());
        assertTrue(StandIn.server().user(user[0]).getAsJsonObject("settings").get("haveLikePush").getAsBoolean());
    }

    @Test
    public void signOutFromTheProfileMenuLeavesAGuest() {
        String[] user = newAccount(true);
        logIn(user[0], user[3]);
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXTRA_GO_TO_PAGE", 1)).setup();
        assertEquals(View.GONE, mainController.get().findViewById(R.id.linearLayoutLoginContainer).getVisibility());
        Intent profileIntent = ProfileActivity.getProfileIntent(mainController.get(), UserManager.getInstance().getUserId());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, profileIntent).setup().get();
        click(profile, R.id.imageButtonMoreToolbar);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.textViewMenuItem2).performClick();
        Intent ask = next(profile, SignOutDialog.class);
        SignOutDialog dialog = Robolectric.buildActivity(SignOutDialog.class, ask).setup().get();
        click(dialog, R.id.positiveButtonDialog);
        awaitResult(dialog, Activity.RESULT_OK);
        assertFalse(UserManager.isLoggedIn());

        shadowOf(profile).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(profile.isFinishing());
        StandIn.await("the main screen in guest state",
                () -> mainController.get().findViewById(R.id.linearLayoutLoginContainer).getVisibility() == View.VISIBLE);
    }
}
