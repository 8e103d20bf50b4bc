/*
 * Password-recovery screen where the user types an email address. The confirm button stays
 * disabled until the input passes EmailValidator. Confirming sends the address to the
 * forgot-password endpoint off the main thread and shows an alert when the call succeeds. A result
 * for request code 224 closes the screen with RESULT_OK.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.auth.RecoverBody;
import com.garterio.android.ui.view.ErrorInputLayout;
import com.garterio.android.ui.view.validation.EmailValidator;

public class RecoverByEmailActivity extends BaseActivity {

    @BindView(R.id.recover_by_email_input)
    ErrorInputLayout emailInputlayout;
    @BindView(R.id.recover_by_email_confirm_btn)
    Button confirmBtn;


    public static Intent getRecoverByEmailIntent(Context context) {
        return new Intent(context, RecoverByEmailActivity.class);
    }

    /**
     * Sets RESULT_OK before finishing, so the activity that started this screen sees the success.
     */
    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Reads the email text at the moment of sending. A successful response only clears the loading
     * state and shows the sent message, with the body left unread; a failure goes to handleError.
     */
    private void sendRecoveryEmail() {
        showLoading(true);
        RecoverBody body = new RecoverBody();
        body.setEmail(emailInputlayout.getInputET().getText().toString());

        RestClient.getInstance().getGarterioService().sendForgetPasswordEmail(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(garterioAPIResponse -> {
                    showLoading(false);
                    showAlertDialog(null, getString(R.string.recover_email_sent));
                }, throwable -> handleError(throwable));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 224 counts as success here.
        if (requestCode == 224)
            finishWithSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_by_email);
        ButterKnife.bind(this);
        retryEnabled = false;
        emailInputlayout.getInputET().setHint(R.string.act_oz_email);
        emailInputlayout.addErrorResource(new EmailValidator(), R.string.error_invalid_email_format);
        // Each validity emission enables or disables confirm, and the subscription ends with the
        // activity's lifecycle.
        emailInputlayout.getIsValidObservable()
                .compose(bindToLifecycle())
                .subscribe(isFormValid -> confirmBtn.setEnabled(isFormValid));
    }

    /**
     * Overloaded: the no-argument version handles the back control, and the View version below
     * handles confirm.
     */
    @OnClick(R.id.recover_by_email_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @OnClick(R.id.recover_by_email_confirm_btn)
    public void onViewClicked(View view) {
        sendRecoveryEmail();
    }
}
