/*
 * Shows an alert with an optional title and message taken from the intent, plus one confirm button
 * that finishes with RESULT_OK and no data. The base dialog's close and negative buttons are
 * hidden.
 */
package com.garterio.android.ui.activity.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;

public class AlertDialogActivity extends BaseDialogActivity {

    @BindView(R.id.titleTextViewAlert)
    TextView titleTextViewAlert;

    @BindView(R.id.descriptionTextViewAlert)
    TextView descriptionTextViewAlert;

    /**
     * Either string may be null or empty, and the matching text view is then hidden.
     */
    public static Intent newIntent(final Context context, final String title, final String message) {
        final Intent intent = new Intent(context, AlertDialogActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_message", message);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_alert);
        ButterKnife.bind(this);

        setCloseVisible(false);
        setNegativeVisible(false);
        setPositiveVisible(true);
        setPositiveText(getString(R.string.confirm));

        final String title = getIntent().getStringExtra("extra_title");
        final String description = getIntent().getStringExtra("extra_message");

        // A null or empty title hides the view, and setText still receives "" so no null reaches
        // the TextView.
        titleTextViewAlert.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleTextViewAlert.setText((title == null ? "" : title));

        descriptionTextViewAlert.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        descriptionTextViewAlert.setText((description != null ? description : ""));
        // Tapping the message copies it to the clipboard
        descriptionTextViewAlert.setOnClickListener(view -> {
            final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The message serves as both the clip's label and its text.
            final ClipData clip = ClipData.newPlainText((description != null ? description : ""), (description == null ? "" : description));
            clipboard.setPrimaryClip(clip);
        });

        positiveButton.setOnClickListener((view) -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
