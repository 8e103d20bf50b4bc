/*
 * Copies the views of VenueAfterCheckinDialogActivity from an inflated view tree into its fields,
 * and clears them again. The constructor lets the base binding run first, then looks up each id
 * and casts the view to the field's type. unbind clears this class's fields before calling the
 * base, the reverse of the binding order. Each instance can be unbound only once.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garterio.R;

public class VenueAfterCheckinDialogActivity_ViewBinding extends BaseDialogActivity_ViewBinding {
  /**
   * Kept so unbind can reach the fields. It is nulled on unbind, which is how a second call is
   * detected.
   */
  private VenueAfterCheckinDialogActivity target;

  public VenueAfterCheckinDialogActivity_ViewBinding(VenueAfterCheckinDialogActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or its view has
    // another type. So the layout must hold all ten ids with these exact view classes.
    target.textViewCheckInTitleDialog = Utils.findRequiredViewAsType(source, R.id.textViewCheckInTitleDialog, "field 'textViewCheckInTitleDialog'", TextView.class);
    target.textViewCoinDescriptionDialog = Utils.findRequiredViewAsType(source, R.id.textViewCoinDescriptionDialog, "field 'textViewCoinDescriptionDialog'", TextView.class);
    target.textViewCheckInCoinDescriptionDialog = Utils.findRequiredViewAsType(source, R.id.textViewCheckInCoinDescriptionDialog, "field 'textViewCheckInCoinDescriptionDialog'", TextView.class);
    target.textViewCheckInDescriptionDialog = Utils.findRequiredViewAsType(source, R.id.textViewCheckInDescriptionDialog, "field 'textViewCheckInDescriptionDialog'", TextView.class);
    target.checkInOfferContainerDialog = Utils.findRequiredViewAsType(source, R.id.checkInOfferContainerDialog, "field 'checkInOfferContainerDialog'", LinearLayout.class);
    target.submitCommentButton = Utils.findRequiredViewAsType(source, R.id.submitCommentButton, "field 'submitCommentButton'", Button.class);
    target.imageViewSmallCoinDialog = Utils.findRequiredViewAsType(source, R.id.imageViewSmallCoinDialog, "field 'imageViewSmallCoinDialog'", ImageView.class);
    target.textViewShowCheckInToVenueDialog = Utils.findRequiredViewAsType(source, R.id.textViewShowCheckInToVenueDialog, "field 'textViewShowCheckInToVenueDialog'", TextView.class);
    target.animationViewCoin = Utils.findRequiredViewAsType(source, R.id.animation_view_coin, "field 'animationViewCoin'", LottieAnimationView.class);
    target.animationViewOffer = Utils.findRequiredViewAsType(source, R.id.animation_view_offer, "field 'animationViewOffer'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    VenueAfterCheckinDialogActivity target = this.target;
    // A repeated unbind fails loudly with IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the activity from holding views after unbinding.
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

    // The base binding is cleared last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
