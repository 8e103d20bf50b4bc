/*
 * Shows a yes/no confirmation whose description, positive label and cancel button all come from
 * the launching intent, and reports RESULT_OK only when the positive button is pressed.
 * createIntent packs the three extras that onCreate reads back after the views are bound. The
 * negative button goes through onBackPressed, so the caller gets no OK result from it.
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
import butterknife.OnClick;

import com.garterio.R;

public class ConfirmDialog extends BaseDialogActivity {

  private static final String EXTRA_DESCRIPTION = "extra_description";
  private static final String EXTRA_POSITIVE_TEXT = "EXTRA_POSITIVE_TEXT";
  private static final String EXTRA_HAS_CANCEL_BUTTON = "EXTRA_HAS_CANCEL_BUTTON";

  @BindView(R.id.textViewDescriptionDialog) TextView textViewDescriptionDialog;

  public static Intent createIntent(Context context, String description, String positive,
      boolean hasCancelButton) {
    Intent intent = new Intent(context, ConfirmDialog.class);
    intent.putExtra(EXTRA_DESCRIPTION, description);
    intent.putExtra(EXTRA_POSITIVE_TEXT, positive);
    intent.putExtra(EXTRA_HAS_CANCEL_BUTTON, hasCancelButton);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentLayout(R.layout.dialog_sign_out);
    // Binding must follow setContentLayout, or the bound views are not in the hierarchy yet.
    ButterKnife.bind(this);

    textViewDescriptionDialog.setText(getIntent().getStringExtra(EXTRA_DESCRIPTION));
    setCloseVisible(false);
    // The cancel button stays hidden unless the caller asked for it, because the extra defaults to
    // false.
    setNegativeVisible(getIntent().getBooleanExtra(EXTRA_HAS_CANCEL_BUTTON, false));
    setPositiveVisible(true);
    setNegativeText(getString(R.string.no));
    String positiveDescription = getIntent().getStringExtra(EXTRA_POSITIVE_TEXT);
    // A null or empty positive text falls back to the "yes" string, so passing "" gives the
    // default label.
    setPositiveText(
        TextUtils.isEmpty(positiveDescription) ? getString(R.string.yes) : positiveDescription);
  }

  @OnClick(R.id.negativeButtonDialog) public void onNegativeClicked(View view) {
    onBackPressed();
  }

  /**
   * The only path that sets RESULT_OK; close and negative both leave the result unset.
   */
  @OnClick(R.id.positiveButtonDialog) public void onPositiveClicked(View view) {
    setResult(RESULT_OK);
    finish();
  }
}
