/*
 * Binds ClubVenueActivity to its layout. The constructor finds each required view by id, casting
 * most of them to their declared widget type, and stores them in the activity's fields. It also
 * wires the toolbar back button through a debounced listener to onBackClicked. unbind nulls every
 * field it set, detaches that listener, and throws if called a second time.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class ClubVenueActivity_ViewBinding implements Unbinder {
  private ClubVenueActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity keeps no field for the back
   * button.
   */
  private View backButtonToolbarView;

  public ClubVenueActivity_ViewBinding(final ClubVenueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type. A layout change that drops any of these ids therefore fails at bind time rather than
    // at first use.
    target.textViewVenueClubName = Utils.findRequiredViewAsType(source, R.id.textViewVenueClubName, "field 'textViewVenueClubName'", TextView.class);
    target.imageViewUserImageCard = Utils.findRequiredViewAsType(source, R.id.imageViewUserImageCard, "field 'imageViewUserImageCard'", ImageView.class);
    target.imageViewBackground = Utils.findRequiredViewAsType(source, R.id.imageViewBackground, "field 'imageViewBackground'", ImageView.class);
    target.textViewDiscountAndScore = Utils.findRequiredViewAsType(source, R.id.textViewDiscountAndScore, "field 'textViewDiscountAndScore'", TextView.class);
    target.textViewGift = Utils.findRequiredViewAsType(source, R.id.textViewGift, "field 'textViewGift'", TextView.class);
    target.textViewPeriod = Utils.findRequiredViewAsType(source, R.id.textViewPeriod, "field 'textViewPeriod'", TextView.class);
    target.textViewDiscount = Utils.findRequiredViewAsType(source, R.id.textViewDiscount, "field 'textViewDiscount'", TextView.class);
    target.textViewLongText = Utils.findRequiredViewAsType(source, R.id.textViewLongText, "field 'textViewLongText'", TextView.class);
    target.textViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textViewPhoneNumber, "field 'textViewPhoneNumber'", TextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
    target.linearLayoutHotOffer = Utils.findRequiredViewAsType(source, R.id.linearLayoutHotOffer, "field 'linearLayoutHotOffer'", LinearLayout.class);
    // These two are stored as plain Views, so no widget type is checked for them.
    target.mapClubOverlay = Utils.findRequiredView(source, R.id.mapClubOverlay, "field 'mapClubOverlay'");
    target.mapContainerClub = Utils.findRequiredView(source, R.id.mapContainerClub, "field 'mapContainerClub'");
    target.phoneBadge = Utils.findRequiredViewAsType(source, R.id.phoneBadge, "field 'phoneBadge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backButtonToolbar, "method 'onBackClicked'");
    backButtonToolbarView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClubVenueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes any later unbind call hit the check above.
    this.target = null;

    target.textViewVenueClubName = null;
    target.imageViewUserImageCard = null;
    target.imageViewBackground = null;
    target.textViewDiscountAndScore = null;
    target.textViewGift = null;
    target.textViewPeriod = null;
    target.textViewDiscount = null;
    target.textViewLongText = null;
    target.textViewPhoneNumber = null;
    target.textViewAddress = null;
    target.linearLayoutHotOffer = null;
    target.mapClubOverlay = null;
    target.mapContainerClub = null;
    target.phoneBadge = null;

    backButtonToolbarView.setOnClickListener(null);
    backButtonToolbarView = null;
  }
}
