/*
 * Runs once, after the search screen's first global layout, and moves the map camera to the stored
 * bounds or, when there are none, to the default position.
 */
package com.garterio.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final SearchActivity activity;
  final ViewTreeObserver observer;

  SearchLayoutListener(SearchActivity activity, ViewTreeObserver observer) {
    this.activity = activity;
    this.observer = observer;
  }

  @SuppressLint("NewApi")
  @Override public void onGlobalLayout() {
    try {
      // The listener removes itself before anything else so later layout passes don't move the
      // camera again; below API 16 only the deprecated removal method exists.
      if (Build.VERSION.SDK_INT < 16) {
        //noinspection deprecation
        observer.removeGlobalOnLayoutListener(this);
      } else {
        observer.removeOnGlobalLayoutListener(this);
      }
      if (activity.mapBounds != null) {
        activity.animateToBounds(activity.mapBounds);
      } else {
        activity.animateToPosition(SearchActivity.defaultCameraPosition);
      }
    } catch(Exception e){
      e.printStackTrace();
    }
  }
}
