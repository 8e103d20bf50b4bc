/*
 * Shows a welcome layout whose confirm button closes the screen with RESULT_OK, telling the caller
 * that the user acknowledged it.
 */
package com.garterio.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;

public class AwardCoinForOldUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_welcome_3);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.confirm_btn})
    public void onViewClicked(View view) {
        // The id check lets more buttons share this handler later.
        if (view.getId() == R.id.confirm_btn) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
