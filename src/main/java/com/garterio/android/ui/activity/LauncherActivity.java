/*
 * Entry screen that either handles a notification launch or plays a Lottie splash and then opens
 * MainActivity. A notification launch has extras, non-zero flags and no "intent_handled" extra.
 * For it the activity marks the intent handled, logs the message id and reads a numeric "page".
 * Page 10 opens the "url" extra and finishes. Any other page merges the "aps" JSON with all extras
 * and starts the intent that NotificationRepository builds from them. onActivityResult then
 * decides whether to open MainActivity or close.
 */
package com.garterio.android.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.garterio.R;
import com.garterio.android.repository.FirebaseManager;
import com.garterio.android.repository.NotificationRepository;
import com.garterio.android.session.IntentHelper;

import org.json.JSONObject;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task instead of stacking a
     * new one; the launcher finishes right after starting it.
     */
    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 with result 0 (RESULT_CANCELED) closes the launcher. Request 1 is used both by
        // startMainActivity and by page-0 notification intents. Any other combination, such as
        // request 2 or a non-zero result, opens MainActivity.
        if (requestCode == 1 && resultCode == 0) {
            finish();
        } else {
            startMainActivity();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);


        // launched from a notification
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getFlags() != 0
                && !getIntent().getBooleanExtra("intent_handled", false)) {

            // Marking the intent stops a recreated activity from handling the same notification
            // again. Both the condition above and the splash check below read this extra.
            getIntent().putExtra("intent_handled", true);

            // Stays 0 when "page" is missing or not a number, since Integer.valueOf throws
            // NumberFormatException for both null and non-numeric text.
            Integer page = 0;
            FirebaseManager.sendPushLog2(getIntent().getStringExtra("messageId"));
            try {
                page = Integer.valueOf(getIntent().getStringExtra("page"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Page 10 bypasses the payload path entirely: the "url" extra goes to
            // IntentHelper.openUrl and the launcher closes.
            if (page == 10) {
                IntentHelper.openUrl(this, getIntent().getStringExtra("url"));
                finish();
                return;
            }

            try {
                // Built from the "aps" JSON string, then each extra is put over it, so an extra
                // replaces any key of the same name. Any exception while building the payload or
                // the intent is printed, and control falls through to the splash below.
                JSONObject payload = new JSONObject(getIntent().getStringExtra("aps"));
                for (String key : getIntent().getExtras().keySet()) {
                    payload.put(key, getIntent().getExtras().get(key));
                }
                Intent intent = NotificationRepository.createNotificationIntent(this, payload, page);
                // Page 0 uses request 1, so a cancelled result closes the launcher; other pages
                // use request 2, so their result always leads to MainActivity.
                startActivityForResult(intent, page == 0 ? 1 : 2);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The splash runs on a fresh start, and again on recreation unless a notification was handled.
        if (savedInstanceState == null || !getIntent().getBooleanExtra("intent_handled", false)) {
            // Playback starts 300 ms after posting; the listener is attached synchronously before
            // that, so it is in place when the animation ends.
            animationView.postDelayed(() -> animationView.playAnimation(), 300);
            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Only the end of the animation navigates; cancel and repeat do nothing.
                    startMainActivity();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
    }

}
