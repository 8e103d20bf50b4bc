/*
 * Loads the user's settings from UserManager when the screen opens, shows them in five switches,
 * and sends the state of all five back to the server whenever any one of them changes. The steps
 * run in a fixed order: onCreate finds the views, loadSettings fetches the settings, showSettings
 * fills the switches and only then attaches the change listener, and saveSettings posts a fresh
 * snapshot of the switches. Sign out runs through a dialog started for a result. On confirmation,
 * onActivityResult posts a login-status event on RxBus before the screen closes. retryRequest
 * repeats the whole load.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.garterio.R;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.network.model.user.AppSettings;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.activity.dialog.SignOutDialog;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.ui.model.event.userLoginStatusIsChanged;

/**
 * The user's settings: the four push-notification switches and private check-ins, read from and
 * saved to the server on each change, and sign out (confirmed in SignOutDialog, request code 125).
 * After a sign out the screen closes with RESULT_OK.
 */
public class SettingsActivity extends BaseActivity {

    private SwitchCompat checkinPushSwitch;
    private SwitchCompat likePushSwitch;
    private SwitchCompat commentPushSwitch;
    private SwitchCompat followPushSwitch;
    private SwitchCompat privateCheckinsSwitch;

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        checkinPushSwitch = findViewById(R.id.switchCheckinPush);
        likePushSwitch = findViewById(R.id.switchLikePush);
        commentPushSwitch = findViewById(R.id.switchCommentPush);
        followPushSwitch = findViewById(R.id.switchFollowPush);
        privateCheckinsSwitch = findViewById(R.id.switchPrivateCheckins);

        findViewById(R.id.backButtonToolbar).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.signOutButton).setOnClickListener(view -> {
            // The request code 125 must match the check in onActivityResult. If only one of them
            // changes, a confirmed sign out is ignored.
            startActivityForResult(SignOutDialog.newIntent(this), 125);
            AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Sign_Out_Setting, null);
        });

        loadSettings();
    }

    private void loadSettings() {
        // Only the success branch hides the loading view. Failures go to handleError instead.
        showLoading(true);
        UserManager.getInstance().getSettings()
                .compose(bindToLifecycle())
                .subscribe(settings -> {
                    showLoading(false);
                    showSettings(settings);
                }, this::handleError);
    }

    /**
     * The listeners are set only after the loaded values, so showing them sends nothing back.
     */
    private void showSettings(AppSettings settings) {
        checkinPushSwitch.setChecked(settings.haveCheckinPush);
        likePushSwitch.setChecked(settings.haveLikePush);
        commentPushSwitch.setChecked(settings.haveCommentPush);
        followPushSwitch.setChecked(settings.haveFollowPush);
        privateCheckinsSwitch.setChecked(settings.areCheckinsPrivate);

        // One shared listener ignores which button changed and what its new value is. Any toggle
        // saves all five switches.
        CompoundButton.OnCheckedChangeListener listener = (button, isChecked) -> saveSettings();
        checkinPushSwitch.setOnCheckedChangeListener(listener);
        likePushSwitch.setOnCheckedChangeListener(listener);
        commentPushSwitch.setOnCheckedChangeListener(listener);
        followPushSwitch.setOnCheckedChangeListener(listener);
        privateCheckinsSwitch.setOnCheckedChangeListener(listener);
    }

    private void saveSettings() {
        // A new AppSettings is built from what the switches show right now. For example, turning
        // off likes sends haveLikePush=false together with the other four values as they are
        // displayed.
        AppSettings settings = new AppSettings();
        settings.haveCheckinPush = checkinPushSwitch.isChecked();
        settings.haveLikePush = likePushSwitch.isChecked();
        settings.haveCommentPush = commentPushSwitch.isChecked();
        settings.haveFollowPush = followPushSwitch.isChecked();
        settings.areCheckinsPrivate = privateCheckinsSwitch.isChecked();
        // Only errors are handled. The response is dropped, and the switches keep their new state
        // even if the request fails.
        UserManager.getInstance().updateSettings(settings)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                }, this::handleError);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed dialog, meaning RESULT_OK for request 125, signs out. A cancel leaves
        // this screen open.
        if (requestCode == 125 && resultCode == RESULT_OK) {
            // The event is posted first so other subscribers learn of the login change. setResult
            // comes before finish so the caller receives RESULT_OK.
            RxBus.getInstance().postEvent(new userLoginStatusIsChanged());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void retryRequest() {
        // Reloading calls showSettings again, which sets the switches and then attaches the same
        // listener once more.
        showNoInternetDialog(false);
        loadSettings();
    }
}
