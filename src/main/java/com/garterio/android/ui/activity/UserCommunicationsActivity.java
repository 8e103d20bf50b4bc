package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garterio.R;
import com.garterio.android.ui.fragment.CommunicationsFragment;

/**
 * Another user's followers and followings: hosts CommunicationsFragment (the same tabs as the
 * profile's communications page) for the user id given in the intent. The flag is handed to the
 * fragment as its show-communication-button argument.
 */
public class UserCommunicationsActivity extends BaseActivity {

    private static final String EXTRA_USER_ID = "user_id";
    /**
     * Both keys are shared between createIntent and onCreate.
     */
    private static final String EXTRA_SHOW_COMMUNICATION_BUTTON = "show_communication_button";

    /**
     * The flag becomes the fragment's show-communication-button argument.
     */
    public static Intent createIntent(Context context, String userId, boolean showCommunicationButton) {
        Intent intent = new Intent(context, UserCommunicationsActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_SHOW_COMMUNICATION_BUTTON, showCommunicationButton);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_communications);
        findViewById(R.id.backButtonToolbar).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.textViewTitleHeader)).setText(R.string.communications);

        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            String userId = getIntent().getStringExtra(EXTRA_USER_ID);
            // Defaults to true when the intent has no such extra, so the button shows unless a
            // caller turns it off.
            boolean showCommunicationButton = getIntent().getBooleanExtra(EXTRA_SHOW_COMMUNICATION_BUTTON, true);
            // newInstance takes the flag first and the user id second.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, new CommunicationsFragment().newInstance(showCommunicationButton, userId))
                    .commit();
        }
    }
}
