package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garterio.R;
import com.garterio.android.ui.fragment.LoginFragment;

/**
 * Hosts the login and sign-up fragments, starting with the login one, and reports RESULT_OK once
 * the user has logged in.
 */
public class LoginActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            showFragment(LoginFragment.newInstance());
        }
    }

    /**
     * Replaces the fragment on screen with the given one.
     */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public void finishWithLoginResult() {
        setResult(RESULT_OK);
        finish();
    }
}
