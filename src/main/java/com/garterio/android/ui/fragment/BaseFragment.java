/*
 * Base for the app's fragments: onCreateView wraps each subclass layout, named by getLayoutResId,
 * in a shared frame that also holds a loading overlay, and binds the subclass's ButterKnife fields
 * to the inner layout until onDestroyView. showLoading keeps a counter so overlapping requests
 * share one overlay, and showError and handleError lower that counter before passing the failure
 * to the host BaseActivity. The host is cast to BaseActivity for login checks, errors and alerts.
 * A toast text set with setPendingToast is passed to showToast each time the fragment becomes
 * visible to the user.
 */
package com.garterio.android.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garterio.R;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.ui.activity.BaseActivity;

import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    /**
     * Number of showLoading(true) calls not yet matched by a hide; it never goes below zero.
     */
    private int loadingCount = 0;
    private Unbinder unbinder;
    private ViewGroup loadingView;
    private String pendingToast;

    /**
     * The host activity must be a BaseActivity, otherwise the cast fails.
     */
    protected boolean isUserLoggedIn() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        return baseActivity.checkLoggedIn();
    }

    protected void handleError(Throwable t) {
        showError(t, true);
    }

    /**
     * Decrements the loading counter first, which hides the overlay when it reaches zero. A null
     * or non-BaseActivity host throws inside the try, and only the stack trace is printed.
     */
    protected void showError(Throwable t, boolean allowRetry) {
        showLoading(false);
        try {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.handleRequestError(t, allowRetry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the message and the host activity to AnalyticsTracker.setCurrentScreen; nothing else
     * is done with it here.
     */
    public void showToast(String message) {
        AnalyticsTracker.getInstance().setCurrentScreen(getActivity(), message);
    }

    public void setPendingToast(String pendingToast) {
        this.pendingToast = pendingToast;
    }

    public void showAlert(String title, String message) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showAlertDialog(title, message);
        }
    }

    /**
     * With two show(true) calls and one show(false), the count is 1 and the overlay stays. The
     * second show(false) brings it to 0, fades the overlay out over 200 ms, and then sets it GONE.
     */
    public void showLoading(boolean show) {
        if (show) {
            loadingCount++;
            loadingView.setVisibility(View.VISIBLE);
            // Alpha is reset because an earlier hide animated it to 0, which would leave the
            // overlay visible but transparent.
            loadingView.setAlpha(1f);
        } else {
            if (loadingCount > 0) {
                loadingCount--;
            }
            if (loadingCount <= 0) {
                if (loadingView != null) {
                    loadingView.animate().alpha(0f)
                            .setDuration(200)
                            .setInterpolator(new AccelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    loadingView.setVisibility(View.GONE);
                                }
                            });
                }
            }

        }

    }

    public void startActivityForResultFromParent(Intent intent, int requestCode) {
        Fragment parent = getParentFragment();
        if (parent != null) {
            parent.startActivityForResult(intent, requestCode);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Outer frame from fragment_base: the subclass layout is attached inside
        // baseFragmentContainer, and the loading overlay sits in the same frame.
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.fragment_base, container, false);
        ViewGroup viewContainer = (ViewGroup) parent.findViewById(R.id.baseFragmentContainer);
        loadingView = (ViewGroup) parent.findViewById(R.id.baseFragmentLoadingView);

        View view = inflater.inflate(getLayoutResId(), viewContainer, true);
        // Binding targets the inner view, so subclass fields resolve only ids from their own
        // layout; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return parent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they don't outlive the destroyed hierarchy; it relies on
        // onCreateView having set the unbinder.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // pendingToast is not cleared after use, so it is shown again each time the fragment
        // becomes visible.
        if (isVisibleToUser && !TextUtils.isEmpty(pendingToast)) {
            showToast(pendingToast);
        }
    }

    protected abstract int getLayoutResId();

}
