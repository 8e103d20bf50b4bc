package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Hosts the login and sign-up fragments.
 */
public class LoginActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }
}
