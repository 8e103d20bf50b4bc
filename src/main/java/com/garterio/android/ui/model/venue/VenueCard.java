/*
 * Describes one venue row for a FastAdapter list and fills the row_venue_card layout from it.
 * FastAdapter calls getType, getLayoutRes and getViewHolder to inflate a row and create a
 * ViewHolder, whose constructor binds the view fields through ButterKnife. bindView then copies
 * the item's fields into those views each time the row is shown. The Type value picks a campaign
 * look, with yellow backgrounds and a campaign badge, over the default white one. Fields such as
 * location, marker and pinColor are not read by the binding here.
 */
package com.garterio.android.ui.model.venue;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.ui.view.PriceLevelView;
import com.garterio.android.ui.view.ProfileImageGroupView;
import com.garterio.android.ui.view.TriangleBackgroundView;
import com.garterio.android.util.AppUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;

public class VenueCard extends AbstractItem<VenueCard, VenueCard.ViewHolder> {
    public LatLng location;
    public String title;
    public String description;
    public String description2;
    public boolean hasRowNumber;
    public String imageUrl;
    public String pinColor;
    public String rate;
    public Marker marker;
    public String distance;
    public String id;
    /**
     * Drawable resource ids. Each one becomes an ImageView in the type badge container, in list
     * order.
     */
    public ArrayList<Integer> badgeResIds;
    public ArrayList<String> profileImageUrls;
    /**
     * Defaults to DEFAULT, so a card is drawn plain unless it is set to CAMPAIGN.
     */
    public Type type = Type.DEFAULT;
    public boolean hasExtraCoins;
    public boolean hasDiscountBadge;
    public boolean hasCheckinOffer;
    public int priceLevel;

    public enum Type {
        DEFAULT, CAMPAIGN
    }

    /**
     * The ordinal serves as the RecyclerView view type, so rows are recycled only between cards of
     * the same Type. Reordering the enum constants changes these numbers.
     */
    @Override
    public int getType() {
        return type.ordinal();
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Both types inflate the same layout and differ only in what bindView sets.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.row_venue_card;
    }

    public class ViewHolder extends FastAdapter.ViewHolder<VenueCard> {
        @BindView(R.id.venueCardCardView)
        CardView venueCardCardView;
        @BindView(R.id.venueImageView)
        ImageView venueImageView;
        @BindView(R.id.discountBadgeImageView)
        ImageView discountBadgeImageView;
        @BindView(R.id.venueRatingTextView)
        TextView venueRatingTextView;
        @BindView(R.id.triangleBackgroundView)
        TriangleBackgroundView triangleBackgroundView;
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewDescription)
        TextView textViewDescription;
        @BindView(R.id.textViewDescription2)
        TextView textViewDescription2;
        @BindView(R.id.restaurantBadgeImageView)
        ImageView restaurantBadgeImageView;
        @BindView(R.id.coffeshopBadgeImageView)
        ImageView coffeshopBadgeImageView;
        @BindView(R.id.campaignBadgeImageView)
        ImageView campaignBadgeImageView;
        @BindView(R.id.hasOfferBadgeImageView)
        ImageView hasOfferBadgeImageView;
        @BindView(R.id.hasExtraCoinsBadgeImageView)
        ImageView hasExtraCoinsBadgeImageView;
        @BindView(R.id.venueTypeBadgeContainer)
        LinearLayout venueTypeBadgeContainer;
        @BindView(R.id.offerBadgeContainer)
        LinearLayout offerBadgeContainer;
        @BindView(R.id.priceLevelView)
        PriceLevelView priceLevelView;
        @BindView(R.id.distanceTextViewVenueCard)
        TextView distanceTextViewVenueCard;
        @BindView(R.id.rowNumberTextView)
        TextView rowNumberTextView;

        @BindView(R.id.checkInProfiles)
        ProfileImageGroupView checkInProfiles;
        private final Unbinder unbinder;

        public ViewHolder(View view) {
            super(view);
            // Binding here runs once per holder, so recycled rows reuse the views already found
            // and bindView only sets their content.
            unbinder = ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(final VenueCard item, List<Object> payloads) {
            // The whole bind is wrapped in a try. A failure partway through
            // leaves the remaining views holding whatever the recycled row last showed.
            final Context context = itemView.getContext();
            try {
                Glide.with(context)
                        .load(item.imageUrl)
                        .centerCrop()
                        .into(venueImageView);

                discountBadgeImageView.setVisibility(item.hasDiscountBadge ? View.VISIBLE : View.GONE);
                // Below, the rating background is mutated before it is recolored, so the change
                // stays on this view instead of spreading to other views that share the drawable's
                // state. The cast requires that background to be a GradientDrawable.
                textViewTitle.setText(item.title);
                ((GradientDrawable) venueRatingTextView.getBackground().mutate())
                        .setColor(AppUtils.getPinColor(context, item.rate));
                // A rate of "0" is shown as "-". A null rate leaves the text empty.
                venueRatingTextView.setText("0".equals(item.rate) ? "-" : item.rate);
                textViewDescription.setText(item.description);
                textViewDescription2.setText(item.description2);
                // isEmpty treats null and "" alike, so either one hides the distance.
                distanceTextViewVenueCard.setVisibility(TextUtils.isEmpty(item.distance) ? View.GONE : View.VISIBLE);
                distanceTextViewVenueCard.setText(item.distance);
                rowNumberTextView.setVisibility(item.hasRowNumber ? View.VISIBLE : View.GONE);
                // The number follows the row's layout position, not any field of the item:
                // position 0 shows "1" and position 4 shows "5". The text is set even when the
                // view is hidden.
                rowNumberTextView.setText("" + (getLayoutPosition() + 1));
                priceLevelView.setPriceLevel(item.priceLevel);
                checkInProfiles.setImages(item.profileImageUrls);
                checkInProfiles.setItemsOverlap(-25);

                // When badgeResIds is null the container is left as it was, so it keeps the badges
                // of whatever card the row showed before. An empty list clears it.
                if (item.badgeResIds != null) {
                    venueTypeBadgeContainer.removeAllViews();
                    for (Integer resId : item.badgeResIds) {
                        ImageView img = new ImageView(context);
                        img.setImageResource(resId);
                        venueTypeBadgeContainer.addView(img);
                    }
                }

                // type here is the enclosing VenueCard's field, not item.type. Holders are reused
                // only within one view type, so the two match as long as type is not changed after
                // the holder is created.
                boolean isCampaign = type.equals(VenueCard.Type.CAMPAIGN);
                int backgroundColor = context.getResources().getColor(isCampaign ?
                        R.color.yellow_ads_light : R.color.white);
                venueCardCardView.setCardBackgroundColor(backgroundColor);
                triangleBackgroundView.setBackgroundColor(backgroundColor);
                priceLevelView.setBackgroundResource(isCampaign ?
                        R.drawable.background_yellow_border_round : R.drawable.background_white_border_round);
                // Only the campaign badge depends on type. The offer and extra-coins badges follow
                // the item's own flags.
                campaignBadgeImageView.setVisibility(isCampaign ? View.VISIBLE : View.GONE);
                hasOfferBadgeImageView.setVisibility(item.hasCheckinOffer ? View.VISIBLE : View.GONE);
                hasExtraCoinsBadgeImageView.setVisibility(item.hasExtraCoins ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void unbindView(VenueCard item) {
        }
    }
}
