/*
 * Shows the no-internet layout with only the close button visible; tapping the inherited
 * backgroundView acts like back, while submitButton finishes with RESULT_OK.
 */
package com.garterio.android.ui.activity.dialog;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.garterio.R;

public class NoInternetConnectionDialogActivity extends BaseDialogActivity {
  @BindView(R.id.textViewTitleDialog) TextView textViewTitleDialog;
  @BindView(R.id.animation_view) LottieAnimationView animationView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.dialog_no_internet_connection);
    ButterKnife.bind(this);

    setCloseVisible(true);
    setNegativeVisible(false);
    setPositiveVisible(false);
    backgroundView.setOnClickListener(v -> onBackPressed());
  }

  /**
   * The only way out that sets RESULT_OK; closing or tapping the background leaves the result
   * unset.
   */
  @OnClick(R.id.submitButton) public void onViewClicked() {
    setResult(RESULT_OK);
    finish();
  }
}
