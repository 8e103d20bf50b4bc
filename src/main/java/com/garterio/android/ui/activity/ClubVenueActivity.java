/*
 * Shows one club venue passed in as JSON under the CLUB_VENUE_TITLE extra. onCreate decodes it
 * into clubItem and logs a view event, then populateViews fills the bound views, loads the venue
 * image into both the card and the background, and finally places a map marker. The marker work
 * runs once the map is ready and after a further 200 ms delay, posted on a Handler that onDestroy
 * clears. clubItem is the state every step reads; when the extra is missing or empty, the views
 * keep their layout defaults.
 */
package com.garterio.android.ui.activity;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garterio.R;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.ui.model.club.ClubProviderCardItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.gson.Gson;

public class ClubVenueActivity extends BaseActivity {

    @BindView(R.id.imageViewUserImageCard)
    ImageView imageViewUserImageCard;
    @BindView(R.id.imageViewBackground)
    ImageView imageViewBackground;
    @BindView(R.id.textViewPhoneNumber)
    TextView textViewPhoneNumber;
    @BindView(R.id.textViewAddress)
    TextView textViewAddress;
    @BindView(R.id.textViewDiscountAndScore)
    TextView textViewDiscountAndScore;
    @BindView(R.id.textViewVenueClubName)
    TextView textViewVenueClubName;
    @BindView(R.id.textViewGift)
    TextView textViewGift;
    @BindView(R.id.textViewPeriod)
    TextView textViewPeriod;
    @BindView(R.id.textViewDiscount)
    TextView textViewDiscount;
    @BindView(R.id.linearLayoutHotOffer)
    LinearLayout linearLayoutHotOffer;
    @BindView(R.id.textViewLongText)
    TextView textViewLongText;
    @BindView(R.id.mapClubOverlay)
    View mapClubOverlay;
    @BindView(R.id.mapContainerClub)
    View mapContainerClub;
    @BindView(R.id.phoneBadge)
    ImageView phoneBadge;
    /**
     * Set only in onCreate from the intent extra. It stays null when the extra is absent or empty,
     * and populateViews checks for that before any use.
     */
    private ClubProviderCardItem clubItem;

    /**
     * Created inside the map-ready callback, so it is null until the map loads; onDestroy checks
     * for that.
     */
    private Handler handler;

    private void setupMap() {
        // Tapping the map area only logs an analytics event; it opens nothing.
        mapContainerClub.setOnClickListener(v -> AnalyticsTracker
                .getInstance().logContentEvent(EventContract.SELECT_CONTENT.Club_Venue_Map, null));
        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));

        if (clubItem.location != null) {
            mapFragment.getMapAsync(googleMap -> {
                handler = new Handler();
                handler.postDelayed(() -> {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.title(clubItem.title);
                    markerOptions.flat(false);
                    markerOptions.draggable(true);
                    markerOptions.position(clubItem.location);
                    googleMap.addMarker(markerOptions);
                    Projection projection = googleMap.getProjection();
                    Point markerScreenPosition = projection.toScreenLocation(clubItem.location);
                    // Moves the camera centre a third of the overlay's width to the right of the
                    // marker in screen pixels, which leaves the marker left of centre. For
                    // example, a marker at x=300 with a 900-pixel overlay centres the camera at
                    // x=600, so the marker sits 300 pixels left of the middle.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(projection.fromScreenLocation(new Point(
                            markerScreenPosition.x + (mapClubOverlay.getMeasuredWidth() / 3),
                            markerScreenPosition.y
                    ))));
                }, 200);
            });
        }
    }

    /**
     * Loads clubItem.imageUrl with a centre crop and then a circle crop into the given view. Both
     * callbacks return false, so Glide still applies the image or error state itself. The
     * callbacks always toggle imageViewUserImageCard, whichever view is being loaded.
     */
    private void loadImage(ImageView loadInto) {
        Glide.with(this).load(clubItem.imageUrl).centerCrop().listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                imageViewUserImageCard.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                imageViewUserImageCard.setVisibility(View.VISIBLE);
                return false;
            }
        }).transform(new CenterCrop(), new CircleCrop())
                .into(loadInto);
    }


    private void populateViews() {
        if (clubItem != null) {
            textViewVenueClubName.setText(clubItem.title);
            loadImage(imageViewUserImageCard);
            loadImage(imageViewBackground);
            textViewDiscount.setText(clubItem.description);
            textViewGift.setText("");
            if (clubItem.information != null) {
                textViewLongText.setText(Html.fromHtml(clubItem.information));
            }
            textViewPhoneNumber.setText(clubItem.phoneNumber);
            // INVISIBLE rather than GONE keeps the badge's space, so the row does not shift. Null
            // and empty numbers both hide the badge.
            phoneBadge.setVisibility(TextUtils.isEmpty(clubItem.phoneNumber) ? View.INVISIBLE : View.VISIBLE);
            if (clubItem.address != null) {
                // The HTML is decoded to plain text, its line breaks are dropped with nothing put
                // in their place, and the outer whitespace is trimmed.
                textViewAddress.setText(Html.fromHtml(clubItem.address).toString().replaceAll("\n", "").trim());
            }

            // The offer block shows whenever the description is non-null, so an empty string still
            // shows the block.
            if (clubItem.clubOfferDescription != null) {
                linearLayoutHotOffer.setVisibility(View.VISIBLE);
                textViewDiscountAndScore.setText(clubItem.clubOfferDescription);
            } else {
                linearLayoutHotOffer.setVisibility(View.GONE);
            }
            setupMap();
        }
    }

    @OnClick(R.id.backButtonToolbar)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_venue);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String clubVenueTitle = bundle.getString("CLUB_VENUE_TITLE");
            if (!TextUtils.isEmpty(clubVenueTitle)) {
                clubItem = new Gson().fromJson(clubVenueTitle, ClubProviderCardItem.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("item_id", clubItem.venueId);
                bundle1.putString("item_name", clubItem.title);
                AnalyticsTracker.getInstance().logItemEvent(EventContract.VIEW_ITEM.Club_Venue_View, bundle1);
            }
            // Called even when the extra was empty; populateViews then does nothing because
            // clubItem is null.
            populateViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending marker task if the activity is destroyed during the 200 ms delay.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
