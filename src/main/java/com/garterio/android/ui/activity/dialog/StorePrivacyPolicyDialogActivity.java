/*
 * Shows the store rules and asks the user to accept them. The title and description come from
 * string resources, and each text view is hidden when its string is empty. Tapping the rules text
 * opens a web page through IntentHelper, and the accept button finishes with RESULT_OK. The close
 * button is visible and there is no negative button.
 */
package com.garterio.android.ui.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;
import com.garterio.android.session.IntentHelper;

public class StorePrivacyPolicyDialogActivity extends BaseDialogActivity {


    @BindView(R.id.descriptionTextViewAlert)
    TextView descriptionTextViewAlert;
    @BindView(R.id.rulesTextViewAlert)
    TextView rulesTextViewAlert;
    @BindView(R.id.titleTextViewAlert)
    TextView titleTextViewAlert;

    public static Intent newIntent(Context context) {
        return new Intent(context, StorePrivacyPolicyDialogActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_store_alert);
        ButterKnife.bind(this);
        setCloseVisible(true);
        setNegativeVisible(false);
        setPositiveVisible(true);
        setPositiveText(getString(R.string.i_accept));

        String title = getString(R.string.store_rules);
        String description = getString(R.string.store_rules_desc);
        // The rules text acts as a link to a fixed web address, opened from this activity.
        rulesTextViewAlert.setOnClickListener(v -> IntentHelper.openUrl(StorePrivacyPolicyDialogActivity.this, "http://shop.example/"));

        // TextUtils.isEmpty covers both null and empty, so either case hides the view, and the
        // text is still set to an empty string.
        titleTextViewAlert.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleTextViewAlert.setText(title == null ? "" : title);
        descriptionTextViewAlert.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        descriptionTextViewAlert.setText(description == null ? "" : description);
        // The listener is set directly on the base class's positiveButton because this dialog
        // binds no positive handler. It replaces any listener already on that view.
        positiveButton.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }


}
