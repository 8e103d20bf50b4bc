/*
 * Waits for the first global layout pass, then detaches itself from the observer it was given. It
 * then animates the campaign activity to its card bounds when they are set, or to the search
 * screen's default camera position otherwise. Any exception thrown along the way is printed and
 * swallowed.
 */
package com.garterio.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CheckinCampaignActivity activity;
    final ViewTreeObserver observer;

    ActivityLayoutListener(final CheckinCampaignActivity activity, final ViewTreeObserver observer) {
        this.activity = activity;
        this.observer = observer;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        try {

            // Only needed once, after the first layout pass
            if (Build.VERSION.SDK_INT < 16) {
                observer.removeGlobalOnLayoutListener(this);
            } else {
                observer.removeOnGlobalLayoutListener(this);
            }
            if (activity.cardBounds != null) {
                activity.animateToBounds(activity.cardBounds);
            } else {
                activity.animateToCameraPosition(SearchActivity.defaultCameraPosition);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
