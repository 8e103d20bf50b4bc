/*
 * FastAdapter item describing a list of venues; its viewType picks both the row layout and which
 * of three holders binds that row. getLayoutRes and getViewHolder must stay in step, because the
 * holder is built on the view inflated from the chosen layout and its view bindings need that
 * layout's ids. Each holder reads the item's public fields in bindView and does nothing in
 * unbindView, so a recycled row shows whatever the last bind set.
 */
package com.garterio.android.ui.model.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.garterio.R;
import com.garterio.android.network.model.lists.UserListType;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.ui.model.venue.VenueCard;
import com.garterio.android.utils.ObjectUtils;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class ItemList extends AbstractItem<ItemList, FastAdapter.ViewHolder> {
    public String title;
    public String followers;
    public String totalVenues;
    public String imageUrl1;
    public String imageUrl2;
    public String imageUrl3;
    public String id;
    public String url;
    public UserListType listType;
    /**
     * Returned unchanged as the FastAdapter view type; 0, -1 and 1 have their own layouts, and any
     * other value falls back to the user-list row.
     */
    public int  viewType;
    public boolean isFollowed;
    public boolean isEditable= true;
    public boolean isVenueInList;
    public boolean specialItem;
    public boolean hasCreator;
    public String creatorUserName;
    public String creatorUserId;
    public String creatorProfileImageUrl;
    public Gender creatorGender;
    /**
     * Drawable resource ids; MyListViewHolder shows the white one over a loaded cover and the gray
     * one on the placeholder background.
     */
    public int imageIconWhite;
    public int imageIconGray;
    public String imageIconHeader;
    public List<VenueCard> venueList;
    public String description;

    @Override
    public int getType() {
        return viewType;
    }


    @Override
    public int getLayoutRes() {
        // Example: viewType -1 gives row_lists_dialog, while 2 or any other unlisted value gives
        // row_user_lists.
        switch (getType()) {
            case 0:
                return R.layout.row_lists;
            case -1:
                return R.layout.row_lists_dialog;
            case 1:
                return R.layout.row_add_to_list_dialog;
        }
        return R.layout.row_user_lists;
    }

    @Override
    public FastAdapter.ViewHolder getViewHolder(View view) {
        // Types 0 and -1 share MyListViewHolder, so row_lists and row_lists_dialog must both hold
        // its five view ids; 1 gets AddToListViewHolder and every other value gets
        // UserListViewHolder.
        switch (getType()) {
            case 0:
            case -1:
                return new MyListViewHolder(view);
            case 1:
                return new AddToListViewHolder(view);
        }
        return new UserListViewHolder(view);
    }



    public class AddToListViewHolder extends FastAdapter.ViewHolder<ItemList> {

        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewAddRemoveVenueFromList)
        TextView textViewAddRemoveVenueFromList;

        public AddToListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(ItemList item, List<Object> payloads) {
            Context context = itemView.getContext();
            textViewTitle.setText(item.title);
            // isVenueInList sets both the label and its color: remove_from_list in
            // colorPrimaryLight when the venue is already in the list, and add_to_list in
            // blue_light_text otherwise.
            textViewAddRemoveVenueFromList.setText(item.isVenueInList ? context.getString(R.string.remove_from_list) : context.getString(R.string.add_to_list));
            textViewAddRemoveVenueFromList.setTextColor(context.getResources().getColor(item.isVenueInList ? R.color.colorPrimaryLight : R.color.blue_light_text));
        }

        @Override
        public void unbindView(ItemList item) {

        }
    }

    public class UserListViewHolder extends FastAdapter.ViewHolder<ItemList> {
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewClub)
        TextView textViewClub;
        @BindView(R.id.textViewFollowers)
        TextView textViewFollowed;
        @BindView(R.id.OfferBackgroundImageView)
        ImageView OfferBackgroundImageView;
        @BindView(R.id.imageViewListIcon)
        ImageView imageViewListIcon;
        @BindView(R.id.overlay_row_offer)
        ImageView overlay_row_offer;


        public UserListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(ItemList item, List<Object> payloads) {
            Context context = itemView.getContext();
            textViewTitle.setText(item.title);
            // followers and totalVenues are shown exactly as given, so they must already be
            // formatted strings; textViewClub shows the venue total.
            textViewFollowed.setText(item.followers);
            textViewClub.setText(item.totalVenues);

            // A blank or null imageUrl1, or any exception while checking it, leaves valid false
            // and takes the placeholder path.
            boolean valid = false;
            try {
                valid = !ObjectUtils.isBlank(item.imageUrl1);
            } catch (Exception ignored) {
            }
            // When there is no cover, any pending load is cleared and the placeholder is shown, so
            // a recycled row never keeps the previous item's image.
            if (valid)
                Glide.with(context).
                        load(item.imageUrl1)
                        .centerCrop()
                        .placeholder(R.drawable.background_items_placeholder_rectangle)
                        .into(OfferBackgroundImageView);
            else {
                Glide.with(context).clear(OfferBackgroundImageView);
                OfferBackgroundImageView.setImageResource(R.drawable.background_items_placeholder_rectangle);
            }

            // Uses the NOT_SPECIFIED gender placeholder when the creator's gender is null.
            int placeHolder = Gender.NOT_SPECIFIED.getIconPlaceHolder();
            if (item.creatorGender != null)
                placeHolder = item.creatorGender.getIconPlaceHolder();

            // The creator avatar is center-cropped and then cut to a circle, with the gender
            // placeholder shown until it loads.
            Glide.with(context)
                    .load(item.creatorProfileImageUrl)
                    .centerCrop()
                    .transform(new CenterCrop(), new CircleCrop())
                    .placeholder(placeHolder)
                    .into(imageViewListIcon);

        }

        @Override
        public void unbindView(ItemList item) {

        }


    }

    public class MyListViewHolder extends FastAdapter.ViewHolder<ItemList> {

        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewPlaces)
        TextView textViewPlaces;
        @BindView(R.id.OfferBackgroundImageView)
        ImageView OfferBackgroundImageView;
        @BindView(R.id.imageViewListIcon)
        ImageView imageViewListIcon;
        @BindView(R.id.overlay_row_offer)
        ImageView overlay_row_offer;

        public MyListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(ItemList item, List<Object> payloads) {
            Context context = itemView.getContext();
            textViewTitle.setText(item.title);
            // The places string is formatted with totalVenues, and the line is hidden when that
            // value is null.
            textViewPlaces.setText(context.getString(R.string.places, item.totalVenues));
            textViewPlaces.setVisibility(item.totalVenues == null ? View.GONE : View.VISIBLE);

            boolean valid = false;
            try {
                valid = !ObjectUtils.isBlank(item.imageUrl1);
            } catch (Exception ignored) {
            }

            // With a cover, the image loads behind the placeholder; without one, the placeholder
            // drawable is set straight away.
            if (valid)
                Glide.with(context)
                        .load(item.imageUrl1)
                        .centerCrop()
                        .placeholder(R.drawable.background_items_placeholder_rectangle)
                        .into(OfferBackgroundImageView);
            else
                OfferBackgroundImageView.setImageResource(R.drawable.background_items_placeholder_rectangle);


            // Colors and the overlay follow valid. With a cover, the title and count turn white
            // and overlay_row_offer is shown. Without one, both texts use color_text_user_card and
            // the overlay is gone.
            textViewTitle.setTextColor(context.getResources().getColor(valid ? R.color.white : R.color.color_text_user_card));
            textViewPlaces.setTextColor(context.getResources().getColor(valid == false ? R.color.color_text_user_card : R.color.white));
            overlay_row_offer.setVisibility(valid == false ? View.GONE : View.VISIBLE);

            // Despite its name, color holds a drawable resource id: imageIconWhite over a cover,
            // imageIconGray otherwise.
            int color = valid ? item.imageIconWhite : item.imageIconGray;
            imageViewListIcon.setImageResource(color);
        }

        @Override
        public void unbindView(ItemList item) {

        }
    }


}
