/*
 * Shows a contact form with name, email, mobile and comment fields and submits it through
 * ContactUsRepository. initViews attaches validators to the name, comment and email layouts and
 * collects those layouts into textInputLayouts. validateFields runs those validators and has two
 * callers: a text watcher that recolors the send button after every edit, and the send click,
 * which submits only when nothing fails. onCreate must bind views before calling initViews,
 * because initViews uses the bound fields. On success the activity shows a message and finishes;
 * errors go to handleError.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;
import com.garterio.android.repository.ContactUsRepository;
import com.garterio.android.ui.view.MainToolbar;
import com.garterio.android.ui.view.validation.EmailValidator;
import com.garterio.android.ui.view.validation.MinLengthValidator;
import com.garterio.android.ui.view.widget.CalligraphyTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.main_toolbar)
    MainToolbar mainToolbar;

    @BindView(R.id.edit_text_name)
    TextInputEditText editTextName;

    @BindView(R.id.text_input_layout_name)
    CalligraphyTextInputLayout textInputLayoutName;

    @BindView(R.id.edit_text_email)
    TextInputEditText editTextEmail;

    @BindView(R.id.text_input_layout_email)
    CalligraphyTextInputLayout textInputLayoutEmail;

    @BindView(R.id.edit_text_mobile)
    TextInputEditText editTextMobile;

    @BindView(R.id.text_input_layout_mobile)
    CalligraphyTextInputLayout textInputLayoutMobile;

    @BindView(R.id.edit_text_comment)
    TextInputEditText editTextComment;

    @BindView(R.id.text_input_layout_comment)
    CalligraphyTextInputLayout textInputLayoutComment;

    @BindView(R.id.buttonSend)
    Button buttonSend;

    /**
     * Holds only the layouts that have validators. The mobile layout is not in this list, so
     * mobile input never blocks sending.
     */
    private ArrayList<CalligraphyTextInputLayout> textInputLayouts;

    /**
     * Builds an intent with no extras; the caller starts it.
     */
    public static Intent createIntent(Activity activity) {
        Intent i = new Intent(activity, ContactUsActivity.class);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        ButterKnife.bind(this);
        initViews();
    }

    // Returns true when at least one field is invalid
    private Boolean validateFields(boolean shouldShowError) {
        // Each non-empty string from validate() counts as one failing field and is appended with a
        // newline; trim() later removes the final newline.
        StringBuilder errorMessage = new StringBuilder();
        int fieldsMustBeEntered = 0;
        for (CalligraphyTextInputLayout editText : textInputLayouts) {
            String errorForTextViews = editText.validate();
            if (!TextUtils.isEmpty(errorForTextViews)) {
                fieldsMustBeEntered++;
                errorMessage.append(errorForTextViews);
                errorMessage.append("\n");
            }
        }

        if (shouldShowError) {
            // Three failures, which means every validated field, produce one generic prompt
            // instead of a list. One or two failures show the collected messages: for example, a
            // one-letter name and a blank comment give two lines under the check-these-fields
            // title. Zero failures show nothing.
            if (fieldsMustBeEntered > 2) {
                showAlertDialog("", getString(R.string.please_enter_all_fields));
            } else if (fieldsMustBeEntered <= 2 && fieldsMustBeEntered != 0) {
                showAlertDialog(getString(R.string.check_these_fields), errorMessage.toString().trim());
            }
        }

        return fieldsMustBeEntered > 0;
    }

    private void initViews() {
        textInputLayouts = new ArrayList();
        textInputLayouts.add(textInputLayoutName);
        textInputLayouts.add(textInputLayoutComment);
        textInputLayouts.add(textInputLayoutEmail);

        // Each layout gets one validator and a string resource. MinLengthValidator receives 2 for
        // the name and 10 for the comment.
        textInputLayoutName.addValidator(new MinLengthValidator(2), R.string.please_enter_your_name);
        textInputLayoutComment.addValidator(new MinLengthValidator(10), R.string.please_enter_your_comment);
        textInputLayoutEmail.addValidator(new EmailValidator(), R.string.please_enter_your_email);

        TextWatcher textChangeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validates silently after a change in any of the four fields, mobile included.
                // The button background is gray while any validated field fails and red once all
                // three pass.
                buttonSend.setBackgroundResource(validateFields(false) ? R.drawable.background_button_round_gray_shadow : R.drawable.background_button_round_red);
            }
        };

        editTextComment.addTextChangedListener(textChangeWatcher);
        editTextEmail.addTextChangedListener(textChangeWatcher);
        editTextMobile.addTextChangedListener(textChangeWatcher);
        editTextName.addTextChangedListener(textChangeWatcher);

        mainToolbar.getBackButton().setOnClickListener(v -> onBackPressed());
        buttonSend.setOnClickListener(v -> {

            // validateFields(true) has already shown the dialog when it returns true, so in that
            // case the click does nothing more.
            if (!validateFields(true)) {
                String name = editTextName.getText().toString();
                String mobile = editTextMobile.getText().toString();
                String email = editTextEmail.getText().toString();
                String comment = editTextComment.getText().toString();

                // showLoading(false) is reached only in the success branch. bindToLifecycle ends
                // the subscription at the matching lifecycle event of this activity.
                showLoading(true);
                ContactUsRepository.getInstance()
                        .sendContactUs(name, mobile, email, comment)
                        .compose(bindToLifecycle())
                        .subscribe(
                                response -> {
                                    showLoading(false);
                                    showMessage(getString(R.string.message_sent_successfully));
                                    finish();
                                },
                                this::handleError
                        );
            }

        });
    }
}
