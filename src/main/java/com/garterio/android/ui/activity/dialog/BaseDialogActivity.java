/*
 * Hosts a dialog-styled activity. onCreate inflates the dialog_base frame and looks up its
 * container, buttons, loading, toolbar and error views. Subclasses then call setContentLayout to
 * inflate their own layout into the container, and use the setters to show or hide parts of the
 * frame. Each setter uses a view found in onCreate, so it works only after super.onCreate has run.
 * Background taps close the dialog while closeOnOutsideTouch is true, and the error view's retry
 * button calls onConfirmClicked.
 */
package com.garterio.android.ui.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.ui.activity.BaseActivity;

public class BaseDialogActivity extends BaseActivity {

    /**
     * Receives each subclass layout through setContentLayout.
     */
    RelativeLayout mainContainer;

    View backgroundView;

    private View closeButton;
    private View loadingView2;
    private View toolbarView;
    private View errorView;
    protected TextView positiveButton;
    protected TextView negativeButton;
    private TextView neutralButton;

    /**
     * When true a tap on the background outside the dialog closes it like back.
     */
    protected boolean closeOnOutsideTouch = true;

    protected void clearContainer() {
        // If mainContainer has not been found yet, the NullPointerException is printed and
        // ignored.
        try {
            mainContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setContentLayout(int layoutResId) {
        // Clearing first means a second call replaces the content instead of stacking layouts.
        clearContainer();
        getLayoutInflater().inflate(layoutResId, mainContainer, true);
    }

    protected void setNegativeText(String text) {
        negativeButton.setText(text);
    }

    protected void setPositiveEnabled(boolean flag) {
        positiveButton.setEnabled(flag);
        // A disabled button is also dimmed to 60% opacity so its state shows.
        positiveButton.setAlpha(flag ? 1f : 0.6f);
    }

    protected void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    protected void setCloseVisible(boolean isVisible) {
        // GONE, unlike INVISIBLE, also frees the view's space in the layout, and the other
        // visibility setters follow the same rule.
        closeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setLoadingVisible(boolean isVisible) {
        loadingView2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setNegativeVisible(boolean isVisible) {
        negativeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setPositiveVisible(boolean isVisible) {
        positiveButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setNeutralButtonVisible(boolean isVisible) {
        neutralButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The top bar holding the close button.
     */
    protected void setToolbarVisible(boolean isVisible) {
        toolbarView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The error view over the content, whose retry button calls onConfirmClicked.
     */
    protected void setErrorVisible(boolean isVisible) {
        errorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setDialogCancelable(boolean cancelable) {
        // Only the background tap handler in onCreate reads this flag in this class.
        closeOnOutsideTouch = cancelable;
    }

    /**
     * Reports a failed request without the no-internet overlay and shows the error view instead,
     * so the user can retry from the dialog.
     */
    protected void showError(Throwable throwable) {
        handleRequestError(throwable, false);
        setErrorVisible(true);
    }

    /**
     * Called by the error view's retry button. Subclasses that show the error view repeat their
     * request here.
     */
    protected void onConfirmClicked() {
        setErrorVisible(false);
    }

    @OnClick(R.id.closeButtonDialog)
    public void onCloseClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resetContentMargins();
        // The lookups below depend on this layout, so they must come after setContentView.
        setContentView(R.layout.dialog_base);
        mainContainer = findViewById(R.id.mainContainerDialog);

        backgroundView = findViewById(R.id.backgroundViewDialog);
        loadingView2 = findViewById(R.id.loadingViewBaseDialog);
        positiveButton = findViewById(R.id.positiveButtonDialog);
        negativeButton = findViewById(R.id.negativeButtonDialog);
        closeButton = findViewById(R.id.closeButtonDialog);
        neutralButton = findViewById(R.id.neutralButtonDialog);
        toolbarView = findViewById(R.id.toolbarDialog);
        errorView = findViewById(R.id.errorViewDialog);
        // The lambda calls onConfirmClicked on this instance, so a subclass override runs on
        // retry.
        findViewById(R.id.retryButtonDialog).setOnClickListener(v -> onConfirmClicked());
        backgroundView.setOnClickListener(v -> {
            // The flag is read at tap time, so setDialogCancelable takes effect even after
            // onCreate.
            if (closeOnOutsideTouch) onBackPressed();
        });

        setTransition(ActivityTransition.FADE_IN);
    }
}
