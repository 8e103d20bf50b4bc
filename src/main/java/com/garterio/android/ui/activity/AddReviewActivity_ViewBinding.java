/*
 * Wires AddReviewActivity's annotated fields to views found in the inflated layout, and routes
 * taps on three views to the activity: confirm goes to onConfirmClicked, add-picture goes to
 * onAddPictureClicked, and back goes to onBackClicked. Each lookup is required, so a missing id or
 * a view of an unexpected type makes construction fail. The description string passed with each
 * lookup names the field or method for that error. unbind nulls every bound field, removes the
 * three click listeners and marks the binding cleared; a second call throws.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.google.android.material.appbar.AppBarLayout;

public class AddReviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is the cleared marker.
   */
  private AddReviewActivity target;

  /**
   * Views with click listeners are kept here so unbind can remove the listeners without searching
   * the layout again.
   */
  private View viewConfirmButtonToolbar;

  private View viewAddPictureContainerComment;

  private View viewBackButtonToolbar;

  public AddReviewActivity_ViewBinding(final AddReviewActivity target, View source) {
    this.target = target;

    View view;
    // This view backs both the confirmButtonToolbar field and the confirm handler, so one lookup
    // fills the field and attaches the listener.
    view = Utils.findRequiredView(source, R.id.confirmButtonToolbar, "field 'confirmButtonToolbar' and method 'onConfirmClicked'");
    target.confirmButtonToolbar = Utils.castView(view, R.id.confirmButtonToolbar, "field 'confirmButtonToolbar'", TextView.class);
    viewConfirmButtonToolbar = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so
    // one quick double tap submits the review only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
    // Views with no click handler are only looked up and cast to the field's declared type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", EditText.class);
    target.commentImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentImagesRecyclerView, "field 'commentImagesRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addPictureContainerComment, "field 'addPictureContainerComment' and method 'onAddPictureClicked'");
    target.addPictureContainerComment = Utils.castView(view, R.id.addPictureContainerComment, "field 'addPictureContainerComment'", LinearLayout.class);
    viewAddPictureContainerComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPictureClicked();
      }
    });
    target.rateContainerComment = Utils.findRequiredViewAsType(source, R.id.rateContainerComment, "field 'rateContainerComment'", LinearLayout.class);
    target.bottomContainerComment = Utils.findRequiredViewAsType(source, R.id.bottomContainerComment, "field 'bottomContainerComment'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.averageStarRating = Utils.findRequiredViewAsType(source, R.id.averageStarRating, "field 'averageStarRating'", TextView.class);
    target.averageRatingSingleStar = Utils.findRequiredViewAsType(source, R.id.averageRatingSingleStar, "field 'averageRatingSingleStar'", ImageView.class);
    // The back button has a handler but no field, so it is looked up by id only and kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.backButtonToolbar, "method 'onBackClicked'");
    viewBackButtonToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddReviewActivity target = this.target;
    // Fails loudly on a second call rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.confirmButtonToolbar = null;
    target.toolbar = null;
    target.appbar = null;
    target.commentEditText = null;
    target.commentImagesRecyclerView = null;
    target.addPictureContainerComment = null;
    target.rateContainerComment = null;
    target.bottomContainerComment = null;
    target.container = null;
    target.mainContent = null;
    target.averageStarRating = null;
    target.averageRatingSingleStar = null;

    // Removing the listeners ends the views' references back to the activity through the anonymous
    // listener classes.
    viewConfirmButtonToolbar.setOnClickListener(null);
    viewConfirmButtonToolbar = null;
    viewAddPictureContainerComment.setOnClickListener(null);
    viewAddPictureContainerComment = null;
    viewBackButtonToolbar.setOnClickListener(null);
    viewBackButtonToolbar = null;
  }
}
