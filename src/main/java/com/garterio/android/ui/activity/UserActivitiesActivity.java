package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garterio.R;
import com.garterio.android.ui.fragment.ProfileActivitiesFragment;

/**
 * Another user's activities: hosts ProfileActivitiesFragment (the same list as the profile's
 * activities tab) for the user id given in the intent.
 */
public class UserActivitiesActivity extends BaseActivity {

    /**
     * The same key is used to write the extra in createIntent and to read it in onCreate.
     */
    private static final String EXTRA_USER_ID = "user_id";

    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent(context, UserActivitiesActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_activities);
        findViewById(R.id.backButtonToolbar).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.textViewTitleHeader)).setText(R.string.activities);

        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // Null when the intent carries no such extra. It is passed to the fragment unchanged.
            String userId = getIntent().getStringExtra(EXTRA_USER_ID);
            // replace rather than add, so the container never holds more than one fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, new ProfileActivitiesFragment().newInstance(userId))
                    .commit();
        }
    }
}
