/*
 * Connects each view field of VenueCardsAdapter.ViewHolder to its view in the row layout and
 * releases those links again. The constructor finds every view by id and checks its type, then
 * assigns it to the holder. unbind nulls the same fields so the holder stops referring to the
 * views. Each instance serves one holder and can be unbound only once.
 */
package com.garterio.android.ui.adapter;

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

public class VenueCardsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private VenueCardsAdapter.ViewHolder holder;

  /**
   * source is the row view that the ids are looked up under.
   */
  public VenueCardsAdapter$ViewHolder_ViewBinding(VenueCardsAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // ButterKnife's findRequiredViewAsType raises an exception naming the field when the id is
    // missing or the view has another type, so a layout change shows up here on construction.
    holder.venueCardCardView = Utils.findRequiredViewAsType(source, R.id.venueCardCardView, "field 'venueCardCardView'", CardView.class);
    holder.venueImageView = Utils.findRequiredViewAsType(source, R.id.venueImageView, "field 'venueImageView'", ImageView.class);
    holder.discountBadgeImageView = Utils.findRequiredViewAsType(source, R.id.discountBadgeImageView, "field 'discountBadgeImageView'", ImageView.class);
    holder.venueRatingTextView = Utils.findRequiredViewAsType(source, R.id.venueRatingTextView, "field 'venueRatingTextView'", TextView.class);
    holder.triangleBackgroundView = Utils.findRequiredViewAsType(source, R.id.triangleBackgroundView, "field 'triangleBackgroundView'", TriangleBackgroundView.class);
    holder.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    holder.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    holder.textViewDescription2 = Utils.findRequiredViewAsType(source, R.id.textViewDescription2, "field 'textViewDescription2'", TextView.class);
    holder.restaurantBadgeImageView = Utils.findRequiredViewAsType(source, R.id.restaurantBadgeImageView, "field 'restaurantBadgeImageView'", ImageView.class);
    holder.coffeshopBadgeImageView = Utils.findRequiredViewAsType(source, R.id.coffeshopBadgeImageView, "field 'coffeshopBadgeImageView'", ImageView.class);
    holder.campaignBadgeImageView = Utils.findRequiredViewAsType(source, R.id.campaignBadgeImageView, "field 'campaignBadgeImageView'", ImageView.class);
    holder.hasOfferBadgeImageView = Utils.findRequiredViewAsType(source, R.id.hasOfferBadgeImageView, "field 'hasOfferBadgeImageView'", ImageView.class);
    holder.hasExtraCoinsBadgeImageView = Utils.findRequiredViewAsType(source, R.id.hasExtraCoinsBadgeImageView, "field 'hasExtraCoinsBadgeImageView'", ImageView.class);
    holder.venueTypeBadgeContainer = Utils.findRequiredViewAsType(source, R.id.venueTypeBadgeContainer, "field 'venueTypeBadgeContainer'", LinearLayout.class);
    holder.priceLevelView = Utils.findRequiredViewAsType(source, R.id.priceLevelView, "field 'priceLevelView'", PriceLevelView.class);
    holder.distanceTextViewVenueCard = Utils.findRequiredViewAsType(source, R.id.distanceTextViewVenueCard, "field 'distanceTextViewVenueCard'", TextView.class);
    holder.rowNumberTextView = Utils.findRequiredViewAsType(source, R.id.rowNumberTextView, "field 'rowNumberTextView'", TextView.class);
    // Every field that has a @BindView annotation in the holder is assigned here; adding an
    // annotated field needs a matching line in the constructor and in unbind.
    holder.checkInProfiles = Utils.findRequiredViewAsType(source, R.id.checkInProfiles, "field 'checkInProfiles'", ProfileImageGroupView.class);
  }

  @Override
  public void unbind() {
    VenueCardsAdapter.ViewHolder holder = this.holder;
    // A second unbind fails here, before any field is touched.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the holder either.
    this.holder = null;

    holder.venueCardCardView = null;
    holder.venueImageView = null;
    holder.discountBadgeImageView = null;
    holder.venueRatingTextView = null;
    holder.triangleBackgroundView = null;
    holder.textViewTitle = null;
    holder.textViewDescription = null;
    holder.textViewDescription2 = null;
    holder.restaurantBadgeImageView = null;
    holder.coffeshopBadgeImageView = null;
    holder.campaignBadgeImageView = null;
    holder.hasOfferBadgeImageView = null;
    holder.hasExtraCoinsBadgeImageView = null;
    holder.venueTypeBadgeContainer = null;
    holder.priceLevelView = null;
    holder.distanceTextViewVenueCard = null;
    holder.rowNumberTextView = null;
    // After this, the holder's view fields are all null, and its bind method would fail if called.
    holder.checkInProfiles = null;
  }
}
