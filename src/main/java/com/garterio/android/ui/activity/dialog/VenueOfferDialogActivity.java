/*
 * Shows a venue's check-in and promotion offers from a VenueOffer passed in the intent. start
 * serializes the offer to JSON with Gson under "extraVenueOffer". onCreate sets the layout and
 * binds views, then populateOffer parses the JSON back and fills both sections. It hides each
 * section whose flag on the offer is false.
 */
package com.garterio.android.ui.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.garterio.R;
import com.garterio.android.ui.model.venue.VenueOffer;

import com.google.gson.Gson;

public class VenueOfferDialogActivity extends BaseDialogActivity {


    @BindView(R.id.textViewCheckInTitleDialog)
    TextView textViewCheckInTitleDialog;

    @BindView(R.id.textViewCoinDescriptionDialog)
    TextView textViewCoinDescriptionDialog;

    @BindView(R.id.textViewCheckInDescriptionDialog)
    TextView textViewCheckInDescriptionDialog;

    @BindView(R.id.checkInOfferContainerDialog)
    RelativeLayout checkInOfferContainerDialog;

    @BindView(R.id.venuePromotionContainerDialog)
    RelativeLayout venuePromotionContainerDialog;

    @BindView(R.id.textViewVenuePromotionTitleDialog)
    TextView textViewVenuePromotionTitleDialog;

    @BindView(R.id.textViewVenuePromotionDescriptionDialog)
    TextView textViewVenuePromotionDescriptionDialog;

    @BindView(R.id.iconLocationImageView)
    ImageView iconLocationImageView;

    @BindView(R.id.iconVenuePromotionImageView)
    ImageView iconVenuePromotionImageView;

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    /**
     * When the extra is missing or empty it returns early, leaving every view as the layout
     * defines it.
     */
    private void populateOffer(){
        String venueOffer = getIntent().getStringExtra("extraVenueOffer");
        if (TextUtils.isEmpty(venueOffer)) return;
        VenueOffer offer = new Gson().fromJson(venueOffer, VenueOffer.class);
        checkInOfferContainerDialog.setVisibility((offer.hasCheckInOffer ? View.VISIBLE: View.GONE));
        // The title is always bold, and the colon and description are added only when the
        // description is non-empty. For example, title "Free tea" with an empty description shows
        // just the bold title.
        textViewCheckInDescriptionDialog.setText(Html.fromHtml("<b>" + offer.checkInOfferTitle + (TextUtils.isEmpty(offer.checkInOfferDescription) ? "" :  ":</b> " + offer.checkInOfferDescription)));
        textViewCoinDescriptionDialog.setText(Html.fromHtml("<b>" + getString(R.string.garterio_coin) + ":</b> " + offer.checkInOfferCoinDescription));
        // The coin line's text is set first and then hidden when its description is empty, so no
        // empty label is shown.
        textViewCoinDescriptionDialog.setVisibility(TextUtils.isEmpty(offer.checkInOfferCoinDescription) ? View.GONE : View.VISIBLE);

        venuePromotionContainerDialog.setVisibility((offer.hasPromotionOffer ? View.VISIBLE: View.GONE));
        // Unlike the check-in line, the colon is always added here, even when the promotion
        // description is empty.
        textViewVenuePromotionDescriptionDialog.setText(Html.fromHtml("<b>" + offer.promotionTitle + ":</b> " + offer.promotionDescription));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_venue_offer);
        // Binding must come before populateOffer, which writes to the bound fields.
        ButterKnife.bind(this);
        setToolbarVisible(false);
        setCloseVisible(false);
        populateOffer();
    }

    /**
     * Only what Gson writes into the JSON reaches the dialog, since it rebuilds the offer from
     * that string rather than receiving the object.
     */
    public static void start(Activity activity, VenueOffer offer) {
        Intent intent = new Intent(activity, VenueOfferDialogActivity.class);
        intent.putExtra("extraVenueOffer", new Gson().toJson(offer));
        activity.startActivity(intent);
    }
}
