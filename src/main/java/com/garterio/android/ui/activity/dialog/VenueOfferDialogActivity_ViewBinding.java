/*
 * Copies the views of VenueOfferDialogActivity from an inflated view tree into its fields, and
 * clears them again. The constructor runs the base binding first, then looks up each id and casts
 * it to the field's type. unbind clears this class's fields and then calls the base. Each instance
 * can be unbound only once.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garterio.R;

public class VenueOfferDialogActivity_ViewBinding extends BaseDialogActivity_ViewBinding {
  /**
   * Kept so unbind can reach the fields. It is set to null on unbind, which marks the binding as
   * cleared.
   */
  private VenueOfferDialogActivity target;

  public VenueOfferDialogActivity_ViewBinding(VenueOfferDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or has another view type. This
    // layout's two containers must be RelativeLayout, not the LinearLayout used for the same
    // container id in the check-in dialog.
    target.iconLocationImageView = Utils.findRequiredViewAsType(source, R.id.iconLocationImageView, "field 'iconLocationImageView'", ImageView.class);
    target.textViewCheckInTitleDialog = Utils.findRequiredViewAsType(source, R.id.textViewCheckInTitleDialog, "field 'textViewCheckInTitleDialog'", TextView.class);
    target.textViewCheckInDescriptionDialog = Utils.findRequiredViewAsType(source, R.id.textViewCheckInDescriptionDialog, "field 'textViewCheckInDescriptionDialog'", TextView.class);
    target.textViewCoinDescriptionDialog = Utils.findRequiredViewAsType(source, R.id.textViewCoinDescriptionDialog, "field 'textViewCoinDescriptionDialog'", TextView.class);
    target.checkInOfferContainerDialog = Utils.findRequiredViewAsType(source, R.id.checkInOfferContainerDialog, "field 'checkInOfferContainerDialog'", RelativeLayout.class);
    target.iconVenuePromotionImageView = Utils.findRequiredViewAsType(source, R.id.iconVenuePromotionImageView, "field 'iconVenuePromotionImageView'", ImageView.class);
    target.textViewVenuePromotionTitleDialog = Utils.findRequiredViewAsType(source, R.id.textViewVenuePromotionTitleDialog, "field 'textViewVenuePromotionTitleDialog'", TextView.class);
    target.textViewVenuePromotionDescriptionDialog = Utils.findRequiredViewAsType(source, R.id.textViewVenuePromotionDescriptionDialog, "field 'textViewVenuePromotionDescriptionDialog'", TextView.class);
    target.venuePromotionContainerDialog = Utils.findRequiredViewAsType(source, R.id.venuePromotionContainerDialog, "field 'venuePromotionContainerDialog'", RelativeLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    VenueOfferDialogActivity target = this.target;
    // A second unbind throws IllegalStateException rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the activity from holding views after unbinding.
    target.iconLocationImageView = null;
    target.textViewCheckInTitleDialog = null;
    target.textViewCheckInDescriptionDialog = null;
    target.textViewCoinDescriptionDialog = null;
    target.checkInOfferContainerDialog = null;
    target.iconVenuePromotionImageView = null;
    target.textViewVenuePromotionTitleDialog = null;
    target.textViewVenuePromotionDescriptionDialog = null;
    target.venuePromotionContainerDialog = null;
    target.animationView = null;

    // The base binding is cleared after this class's fields, mirroring the constructor order.
    super.unbind();
  }
}
