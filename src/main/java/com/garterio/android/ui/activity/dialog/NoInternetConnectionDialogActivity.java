package com.garterio.android.ui.activity.dialog;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.garterio.R;

/**
 * Offline notice with close and submit only; a tap on the background or on close dismisses it like
 * back.
 */
public class NoInternetConnectionDialogActivity extends BaseDialogActivity {
  @BindView TextView textViewTitleDialog;
  @BindView LottieAnimationView animationView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setDialogContentView(R.layout.dialog_no_internet_connection);
    ButterKnife.bind(this);

    setCloseButtonVisible(true);
    setNegativeButtonVisible(false);
    setPositiveButtonVisible(false);
    // Background taps go through onBackPressed, so they set no result, unlike submit.
    backgroundView.setOnClickListener(v -> onBackPressed());
  }

  @OnClick public void onViewClicked() {
    setResult(RESULT_OK);
    finish();
  }
}
