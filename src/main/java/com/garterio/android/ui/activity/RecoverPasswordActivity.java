/*
 * Offers the two password recovery routes, email and phone, and logs an analytics event when the
 * screen opens and when a route is chosen. Both routes start with request code 1. A RESULT_OK from
 * either closes this screen with RESULT_OK, so the success reaches its caller.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.network.model.analytics.EventContract;

public class RecoverPasswordActivity extends BaseActivity {


    @BindView(R.id.recover_email_btn)
    Button recoverEmailBtn;
    @BindView(R.id.recover_phone_btn)
    Button recoverPhoneBtn;
    @BindView(R.id.recover_back)
    TextView recoverBack;

    public static Intent createIntent(Context context) {
        return new Intent(context, RecoverPasswordActivity.class);
    }

    private void openEmailRecovery() {
        startActivityForResult(RecoverByEmailActivity.getRecoverByEmailIntent(this), 1);
    }

    private void openPhoneRecovery() {
        startActivityForResult(RecoverByPhoneActivity.createIntent(this), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so RESULT_OK from any child started here finishes this
        // screen; -1 is Activity.RESULT_OK.
        if (resultCode == -1) {
            setResult(-1);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_password);
        // Binding must come after setContentView, because the bound views and click handlers are
        // looked up in the content just set.
        ButterKnife.bind(this);
        AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Forget_Pass, null);

    }

    @OnClick({R.id.recover_email_btn, R.id.recover_phone_btn, R.id.recover_back})
    public void onViewClicked(View view) {
        // All three bound ids share this handler and the view id picks the action; the analytics
        // event is logged after the child screen has been started.
        switch (view.getId()) {
            case R.id.recover_email_btn:
                openEmailRecovery();
                AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Forget_Pass_Email, null);
                break;
            case R.id.recover_phone_btn:
                openPhoneRecovery();
                AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Forget_Pass_Mobile, null);
                break;
            case R.id.recover_back:
                onBackPressed();
                break;
        }
    }
}
