/*
 * Connects the view fields of a VenueCard.ViewHolder to the views of one inflated row, and later
 * disconnects them. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * class name and calls the constructor with the holder and its root view; the constructor looks up
 * each id inside that view and assigns the result. unbind clears every field and may run only once
 * per binding.
 */
package com.garterio.android.ui.model.venue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.PriceLevelView;
import com.garterio.android.ui.view.ProfileImageGroupView;
import com.garterio.android.ui.view.TriangleBackgroundView;

public class VenueCard$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value marks a binding that has
   * already been released.
   */
  private VenueCard.ViewHolder target;

  /**
   * source must be the row's root view. Every lookup is required, so an id absent from it, or a
   * view of another class, makes binding throw IllegalStateException.
   */
  public VenueCard$ViewHolder_ViewBinding(VenueCard.ViewHolder target, View source) {
    this.target = target;

    // The quoted text is used only in the error message, to name the field whose view could not be
    // found or cast.
    target.venueCardCardView = Utils.findRequiredViewAsType(source, R.id.venueCardCardView, "field 'venueCardCardView'", CardView.class);
    target.venueImageView = Utils.findRequiredViewAsType(source, R.id.venueImageView, "field 'venueImageView'", ImageView.class);
    target.discountBadgeImageView = Utils.findRequiredViewAsType(source, R.id.discountBadgeImageView, "field 'discountBadgeImageView'", ImageView.class);
    target.venueRatingTextView = Utils.findRequiredViewAsType(source, R.id.venueRatingTextView, "field 'venueRatingTextView'", TextView.class);
    target.triangleBackgroundView = Utils.findRequiredViewAsType(source, R.id.triangleBackgroundView, "field 'triangleBackgroundView'", TriangleBackgroundView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    target.textViewDescription2 = Utils.findRequiredViewAsType(source, R.id.textViewDescription2, "field 'textViewDescription2'", TextView.class);
    target.restaurantBadgeImageView = Utils.findRequiredViewAsType(source, R.id.restaurantBadgeImageView, "field 'restaurantBadgeImageView'", ImageView.class);
    target.coffeshopBadgeImageView = Utils.findRequiredViewAsType(source, R.id.coffeshopBadgeImageView, "field 'coffeshopBadgeImageView'", ImageView.class);
    target.campaignBadgeImageView = Utils.findRequiredViewAsType(source, R.id.campaignBadgeImageView, "field 'campaignBadgeImageView'", ImageView.class);
    target.hasOfferBadgeImageView = Utils.findRequiredViewAsType(source, R.id.hasOfferBadgeImageView, "field 'hasOfferBadgeImageView'", ImageView.class);
    target.hasExtraCoinsBadgeImageView = Utils.findRequiredViewAsType(source, R.id.hasExtraCoinsBadgeImageView, "field 'hasExtraCoinsBadgeImageView'", ImageView.class);
    target.venueTypeBadgeContainer = Utils.findRequiredViewAsType(source, R.id.venueTypeBadgeContainer, "field 'venueTypeBadgeContainer'", LinearLayout.class);
    target.offerBadgeContainer = Utils.findRequiredViewAsType(source, R.id.offerBadgeContainer, "field 'offerBadgeContainer'", LinearLayout.class);
    target.priceLevelView = Utils.findRequiredViewAsType(source, R.id.priceLevelView, "field 'priceLevelView'", PriceLevelView.class);
    target.distanceTextViewVenueCard = Utils.findRequiredViewAsType(source, R.id.distanceTextViewVenueCard, "field 'distanceTextViewVenueCard'", TextView.class);
    target.rowNumberTextView = Utils.findRequiredViewAsType(source, R.id.rowNumberTextView, "field 'rowNumberTextView'", TextView.class);
    // Custom views like this one are cast to their own class, so the layout must use that class
    // for the id rather than a base view type.
    target.checkInProfiles = Utils.findRequiredViewAsType(source, R.id.checkInProfiles, "field 'checkInProfiles'", ProfileImageGroupView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before the clears makes a second unbind
    // throw instead of quietly running again.
    VenueCard.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field means the holder no longer points at the row's views after
    // unbinding.
    target.venueCardCardView = null;
    target.venueImageView = null;
    target.discountBadgeImageView = null;
    target.venueRatingTextView = null;
    target.triangleBackgroundView = null;
    target.textViewTitle = null;
    target.textViewDescription = null;
    target.textViewDescription2 = null;
    target.restaurantBadgeImageView = null;
    target.coffeshopBadgeImageView = null;
    target.campaignBadgeImageView = null;
    target.hasOfferBadgeImageView = null;
    target.hasExtraCoinsBadgeImageView = null;
    target.venueTypeBadgeContainer = null;
    target.offerBadgeContainer = null;
    target.priceLevelView = null;
    target.distanceTextViewVenueCard = null;
    target.rowNumberTextView = null;
    target.checkInProfiles = null;
  }
}
