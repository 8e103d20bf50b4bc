/*
 * Lists venue cards in a RecyclerView, one row_venue_card row per VenueCard. setVenueCards swaps
 * in the list and refreshes the view. Each holder's bind then reads its card by layout position
 * and fills the image, texts, badges, price level, check-in profiles and campaign colors. Row
 * clicks report the position and card to an optional OnItemClickListener. setLayoutType must be
 * called before rows are created for it to change their width.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.util.AppUtils;
import com.garterio.android.ui.model.venue.VenueCard;
import com.garterio.android.ui.view.PriceLevelView;
import com.garterio.android.ui.view.ProfileImageGroupView;
import com.garterio.android.ui.view.TriangleBackgroundView;

import java.util.ArrayList;
import java.util.List;

public class VenueCardsAdapter extends RecyclerView.Adapter<VenueCardsAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before setVenueCards; a null list passed later makes
     * getItemCount throw.
     */
    private List<VenueCard> venueCards;
    private OnItemClickListener listener;
    private Point screenSize;
    /**
     * 0 gives rows a fixed width of the screen width minus 150 px; any other value keeps the
     * layout width.
     */
    private int layoutType = 1;

    public VenueCardsAdapter(Context context) {
        this.context = context;
        this.venueCards = new ArrayList<>();
        screenSize = m.a.a.a.a_2.a(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_venue_card, parent, false);
        if (layoutType == 0) {
            // Example: screenSize.x of 1080 gives a 930 px card; holders created earlier keep
            // their width.
            view.getLayoutParams().width = screenSize.x - 150;
        }
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setVenueCards(List<VenueCard> venueCards) {
        // The caller's list object itself is kept, so later changes to it show up at the next bind
        // or count.
        this.venueCards = venueCards;
        // Rebinds every visible row, since no item-level change is reported.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return venueCards.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.priceLevelView)
        PriceLevelView priceLevelView;
        @BindView(R.id.distanceTextViewVenueCard)
        TextView distanceTextViewVenueCard;
        @BindView(R.id.rowNumberTextView)
        TextView rowNumberTextView;
        @BindView(R.id.checkInProfiles)
        ProfileImageGroupView checkInProfiles;

        /**
         * Each field is filled by ButterKnife.bind from the matching id in the row layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A placeholder listener; bind replaces it with one that calls the adapter's listener.
            itemView.setOnClickListener(view -> {
            });
        }

        public void bind(int position) {
            // The position and card are read at click time, so a row that has moved since binding
            // reports its current position.
            itemView.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onItemClick(getLayoutPosition(), venueCards.get(getLayoutPosition()));
                        }
                    }
            );

            // The card is looked up by layout position, while the row number below uses the
            // position argument.
            VenueCard venueCard = venueCards.get(getLayoutPosition());

            // All updates run in one try block: any exception, such as a null type or a background
            // that is not a GradientDrawable, is only printed, and the remaining updates for this
            // row are skipped.
            try {
                Glide
                        .with(context)
                        .load(venueCard.imageUrl)
                        .centerCrop()
                        .into(venueImageView);

                discountBadgeImageView.setVisibility(venueCard.hasDiscountBadge ? View.VISIBLE : View.GONE);
                // Next, the rating badge's background is mutated before recoloring, so the color
                // change stays on this view instead of a drawable state shared with other views
                // from the same resource.
                textViewTitle.setText(venueCard.title);
                ((GradientDrawable) venueRatingTextView.getBackground().mutate()).setColor(AppUtils.getPinColor(context, venueCard.rate));
                // A rating of exactly "0" shows as a dash; a null rate leaves the text empty.
                venueRatingTextView.setText("0".equals(venueCard.rate) ? "-" : venueCard.rate);
                textViewDescription.setText(venueCard.description);
                textViewDescription2.setText(venueCard.description2);
                // An empty or null distance hides the view, and any text is still set on it.
                distanceTextViewVenueCard.setVisibility(TextUtils.isEmpty(venueCard.distance) ? View.GONE : View.VISIBLE);
                distanceTextViewVenueCard.setText(venueCard.distance);
                rowNumberTextView.setVisibility(venueCard.hasRowNumber ? View.VISIBLE : View.GONE);
                // Shows a one-based number: position 0 displays "1".
                rowNumberTextView.setText((position + 1) + "");
                priceLevelView.setPriceLevel(venueCard.priceLevel);

                checkInProfiles.setImages(venueCard.profileImageUrls);
                // A negative overlap makes the profile images stack over each other by 25 units.
                checkInProfiles.setItemsOverlap(-25);

                // When badgeResIds is null, the container is left as it is; otherwise it is
                // cleared and refilled, one ImageView per resource id in list order.
                if (venueCard.badgeResIds != null) {
                    venueTypeBadgeContainer.removeAllViews();
                    for (int resId : venueCard.badgeResIds) {
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(resId);
                        venueTypeBadgeContainer.addView(imageView);
                    }
                }

                // Calls equals on type, so a null type throws and is caught below.
                boolean isCampaignCard = venueCard.type.equals(VenueCard.Type.CAMPAIGN);
                // Campaign cards get a light yellow background and a yellow bordered price box;
                // all other cards get white.
                int cardBackgroundColor = context.getResources().getColor(isCampaignCard ?
                        R.color.yellow_ads_light : R.color.white);
                venueCardCardView.setCardBackgroundColor(cardBackgroundColor);
                // The triangle view gets the card color so it blends into the card background.
                triangleBackgroundView.setBackgroundColor(cardBackgroundColor);
                priceLevelView.setBackgroundResource(isCampaignCard ? R.drawable.background_yellow_border_round :
                        R.drawable.background_white_border_round);

                campaignBadgeImageView.setVisibility(isCampaignCard ? View.VISIBLE : View.GONE);
                hasOfferBadgeImageView.setVisibility(venueCard.hasCheckinOffer ? View.VISIBLE : View.GONE);
                hasExtraCoinsBadgeImageView.setVisibility(venueCard.hasExtraCoins ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                // The exception is only printed and is not passed on to the caller.
                e.printStackTrace();
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter position and the card at that position when the row is tapped.
         */
        void onItemClick(int position, VenueCard venueCard);
    }
}
