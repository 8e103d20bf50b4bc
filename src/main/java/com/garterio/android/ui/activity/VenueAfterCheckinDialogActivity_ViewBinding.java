/*
 * Looks up the ten views that VenueAfterCheckinDialogActivity uses and assigns them to its fields,
 * after the base dialog binding has run. It attaches no click listeners, because the submit
 * button's listener is set in the activity's updateViews. unbind sets all ten fields to null, then
 * calls the base unbind, and it throws if called a second time.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garterio.R;

public class VenueAfterCheckinDialogActivity_ViewBinding extends BaseDialogActivity_ViewBinding {
  private VenueAfterCheckinDialogActivity target;

  public VenueAfterCheckinDialogActivity_ViewBinding(VenueAfterCheckinDialogActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The layout must
    // therefore contain all ten views, including those that are GONE in the current stage.
    target.textViewCheckInTitleDialog = Utils.findRequiredViewAsType(source, R.id.textViewCheckInTitleDialog, "field 'textViewCheckInTitleDialog'", TextView.class);
    target.textViewCoinDescriptionDialog = Utils.findRequiredViewAsType(source, R.id.textViewCoinDescriptionDialog, "field 'textViewCoinDescriptionDialog'", TextView.class);
    target.textViewCheckInCoinDescriptionDialog = Utils.findRequiredViewAsType(source, R.id.textViewCheckInCoinDescriptionDialog, "field 'textViewCheckInCoinDescriptionDialog'", TextView.class);
    target.textViewCheckInDescriptionDialog = Utils.findRequiredViewAsType(source, R.id.textViewCheckInDescriptionDialog, "field 'textViewCheckInDescriptionDialog'", TextView.class);
    target.checkInOfferContainerDialog = Utils.findRequiredViewAsType(source, R.id.checkInOfferContainerDialog, "field 'checkInOfferContainerDialog'", LinearLayout.class);
    target.submitCommentButton = Utils.findRequiredViewAsType(source, R.id.submitCommentButton, "field 'submitCommentButton'", Button.class);
    target.imageViewSmallCoinDialog = Utils.findRequiredViewAsType(source, R.id.imageViewSmallCoinDialog, "field 'imageViewSmallCoinDialog'", ImageView.class);
    target.textViewShowCheckInToVenueDialog = Utils.findRequiredViewAsType(source, R.id.textViewShowCheckInToVenueDialog, "field 'textViewShowCheckInToVenueDialog'", TextView.class);
    // Both animation views are required, even though each stage shows only one of them.
    target.animationViewCoin = Utils.findRequiredViewAsType(source, R.id.animation_view_coin, "field 'animationViewCoin'", LottieAnimationView.class);
    target.animationViewOffer = Utils.findRequiredViewAsType(source, R.id.animation_view_offer, "field 'animationViewOffer'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target has been set to null.
    VenueAfterCheckinDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that touches these views will find them null.
    target.textViewCheckInTitleDialog = null;
    target.textViewCoinDescriptionDialog = null;
    target.textViewCheckInCoinDescriptionDialog = null;
    target.textViewCheckInDescriptionDialog = null;
    target.checkInOfferContainerDialog = null;
    target.submitCommentButton = null;
    target.imageViewSmallCoinDialog = null;
    target.textViewShowCheckInToVenueDialog = null;
    target.animationViewCoin = null;
    target.animationViewOffer = null;

    // The base dialog bindings are released last.
    super.unbind();
  }
}
