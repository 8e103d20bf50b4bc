/*
 * Base activity for the app's dialog screens. It inflates a shared frame with a content container,
 * a loading overlay, and positive, negative and close buttons, and it offers setters for each.
 * Subclasses call super.onCreate first, then setContentLayout to put their own layout inside the
 * container, then adjust the buttons. The setters use fields that exist only after this onCreate
 * has run. Closing goes through onBackPressed.
 */
package com.garterio.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;

public class BaseDialogActivity extends BaseActivity {

    RelativeLayout mainContainer;
    View backgroundView;
    protected TextView positiveButton;
    protected TextView negativeButton;
    private View closeButton;
    private View loadingView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.dialog_base);

        // Views are looked up by id instead of bound, so they are ready for subclass calls before
        // a subclass runs ButterKnife.bind.
        mainContainer = ButterKnife.findById(this, R.id.mainContainerDialog);
        backgroundView = ButterKnife.findById(this, R.id.backgroundViewDialog);
        loadingView = ButterKnife.findById(this, R.id.loadingViewBaseDialog);
        positiveButton = ButterKnife.findById(this, R.id.positiveButtonDialog);
        negativeButton = ButterKnife.findById(this, R.id.negativeButtonDialog);
        closeButton = ButterKnife.findById(this, R.id.closeButtonDialog);

        setTransitionAnimation(AnimationType.FADE_IN);
    }

    protected void setPositiveButtonVisible(boolean isVisible) {
        positiveButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setPositiveButtonEnabled(boolean enabled) {
        positiveButton.setEnabled(enabled);
        // A disabled button stays visible but is dimmed to 60% opacity.
        positiveButton.setAlpha(enabled ? 1 : 0.6f);
    }

    protected void setPositiveButtonText(String name) {
        positiveButton.setText(name);
    }

    protected void setNegativeButtonVisible(boolean isVisible) {
        negativeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setNegativeButtonText(String name) {
        negativeButton.setText(name);
    }

    protected void setContentLayout(int layout) {
        // Clearing first means a second call replaces the earlier content instead of adding to it.
        removeContentViews();
        // The third argument attaches the inflated views to mainContainer directly, so subclass
        // bindings find them in the activity's view tree.
        getLayoutInflater().inflate(layout, mainContainer, true);
    }

    protected void setLoadingVisible(boolean isVisble) {
        loadingView.setVisibility(isVisble ? View.VISIBLE : View.GONE);
    }

    protected void removeContentViews() {
        // Any exception while clearing is printed and ignored, so inflation still goes ahead.
        try {
            mainContainer.removeAllViews();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    protected void setCloseButtonVisible(boolean isVisible) {
        closeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The click is wired by BaseDialogActivity_ViewBinding, whose constructor each subclass
     * binding runs as its superclass step.
     */
    @OnClick(R.id.closeButtonDialog)
    public void onCloseClicked() {
        onBackPressed();
    }
}
