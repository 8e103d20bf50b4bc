/*
 * Shows a venue's rating summary: an overall rate badge, user counts, per-smiley counts and four
 * read-only star bars. onCreate shows loading and asks VenueRepository for the rating detail, tied
 * to the activity lifecycle. On success bindDetail fills the views; on failure it shows a toast
 * and closes. The caller started through start gets RESULT_OK only when the rate button is
 * pressed.
 */
package com.garterio.android.ui.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.advertising.VenueRepository;
import com.garterio.android.ui.model.venue.rating.VenueRatingDetail;
import com.garterio.android.ui.view.RatingBar;
import com.garterio.android.util.AppUtils;

public class VenueRatingDetailsDialog extends BaseDialogActivity {

    @BindView(R.id.starRating1)
    RatingBar starRating1;

    @BindView(R.id.starRating2)
    RatingBar starRating2;

    @BindView(R.id.starRating3)
    RatingBar starRating3;

    @BindView(R.id.starRating4)
    RatingBar starRating4;

    @BindView(R.id.userVenueStarRatingTextViewDialog)
    TextView userVenueStarRatingTextViewDialog;

    @BindView(R.id.venueRatingTextView)
    TextView venueRatingTextView;

    @BindView(R.id.venueRateTextViewDialog)
    TextView venueRateTextViewDialog;

    @BindView(R.id.userVenueRateCountTextViewDialog)
    TextView userVenueRateCountTextViewDialog;

    @BindView(R.id.userVenueStarRatingCountTextViewDialog)
    TextView userVenueStarRatingCountTextViewDialog;

    @BindView(R.id.userVenueRateTextViewDialog)
    TextView userVenueRateTextViewDialog;

    @BindView(R.id.pleaseRateVenueButton)
    Button pleaseRateVenueButton;

    @BindView(R.id.textViewTitleStarRatingDialog)
    TextView textViewTitleStarRatingDialog;

    @BindView(R.id.smileyContainer)
    LinearLayout smileyContainer;

    @BindView(R.id.smileyToggleButton1)
    ToggleButton smileyToggleButton1;

    @BindView(R.id.smileyToggleButton2)
    ToggleButton smileyToggleButton2;

    @BindView(R.id.smileyToggleButton3)
    ToggleButton smileyToggleButton3;

    @BindView(R.id.smileyToggleButton4)
    ToggleButton smileyToggleButton4;

    @BindView(R.id.smileyToggleButton5)
    ToggleButton smileyToggleButton5;

    @BindView(R.id.smileyCountTextView1)
    TextView smileyCountTextView1;

    @BindView(R.id.smileyCountTextView2)
    TextView smileyCountTextView2;

    @BindView(R.id.smileyCountTextView3)
    TextView smileyCountTextView3;

    @BindView(R.id.smileyCountTextView4)
    TextView smileyCountTextView4;

    @BindView(R.id.smileyCountTextView5)
    TextView smileyCountTextView5;


    @OnClick({R.id.smileyToggleButton1, R.id.smileyToggleButton2, R.id.smileyToggleButton3, R.id.smileyToggleButton4, R.id.smileyToggleButton5})
    public void onViewClicked() {
    }

    /**
     * The result arrives in the caller's onActivityResult under requestCode. It is RESULT_OK only
     * via the rate button; any other close leaves the default RESULT_CANCELED.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VenueRatingDetailsDialog.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private void bindDetail(VenueRatingDetail detail) {
        // This assumes the badge background is a GradientDrawable and throws otherwise. It is
        // mutated first, so the recolor does not reach other badges.
        GradientDrawable shapeDrawable = (GradientDrawable)venueRatingTextView.getBackground().mutate();
        shapeDrawable.setColor(AppUtils.getPinColor(this, detail.rate));
        // A rate of exactly "0" means not rated and shows "-". A null rate leaves the text empty.
        venueRatingTextView.setText( "0".equals(detail.rate) ? "-" : detail.rate );

        venueRateTextViewDialog.setText(detail.title);
        userVenueRateCountTextViewDialog.setText(detail.userVenueRateCount);
        userVenueStarRatingCountTextViewDialog.setText(detail.userVenueStarRatingCount);
        userVenueRateTextViewDialog.setText(getString(R.string.user_venue_rate_, detail.venueName));
        pleaseRateVenueButton.setText(getString(R.string.rate_venue_, detail.venueName));


        // Smiley counts are keyed by the strings "1" to "5". A missing key leaves that count's
        // text as the layout has it, and a present key with a null value shows "null".
        if (detail.ratingCount.containsKey("1"))
            smileyCountTextView1.setText( String.valueOf( detail.ratingCount.get("1") ) );

        if (detail.ratingCount.containsKey("2"))
            smileyCountTextView2.setText( String.valueOf( detail.ratingCount.get("2") ) );

        if (detail.ratingCount.containsKey("3"))
            smileyCountTextView3.setText( String.valueOf( detail.ratingCount.get("3") ) );

        if (detail.ratingCount.containsKey("4"))
            smileyCountTextView4.setText( String.valueOf( detail.ratingCount.get("4") ) );

        if (detail.ratingCount.containsKey("5"))
            smileyCountTextView5.setText( String.valueOf( detail.ratingCount.get("5") ) );


        // The star section title is hidden on each successful load.
        textViewTitleStarRatingDialog.setVisibility(View.GONE);

        // Only keys "1" to "4" are read, one per star bar. A present key with a null value would
        // throw when unboxed by floatValue.
        if (detail.starsCount.containsKey("1"))
            starRating1.setRate( detail.starsCount.get("1").floatValue() );

        if (detail.starsCount.containsKey("2"))
            starRating2.setRate( detail.starsCount.get("2").floatValue() );

        if (detail.starsCount.containsKey("3"))
            starRating3.setRate( detail.starsCount.get("3").floatValue() );

        if (detail.starsCount.containsKey("4"))
            starRating4.setRate( detail.starsCount.get("4").floatValue() );


        // The bars are disabled so they only display the loaded values and take no input.
        starRating1.setEnabled( false );
        starRating2.setEnabled( false );
        starRating3.setEnabled( false );
        starRating4.setEnabled( false );

        // The caller reads RESULT_OK as the signal to start its own rating flow, and this dialog
        // just closes.
        pleaseRateVenueButton.setOnClickListener(view -> {
            setResult(Activity.RESULT_OK);
            finish();
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_venue_rating_detail);
        ButterKnife.bind(this);
        setCloseVisible(false);
        setToolbarVisible(false);
        // Loading is shown before the request, and both the success and error paths hide it again.
        setLoadingVisible(true);

        VenueRepository venueRepository = VenueRepository.attachActivity(this);
        // bindToLifecycle ends the subscription at the matching lifecycle event, so a late result
        // is not bound to a destroyed activity.
        venueRepository.getVenueRatingDetail()
                .compose(bindToLifecycle())
                .subscribe(detail -> {
                    bindDetail( detail );
                    setLoadingVisible( false );
                }, e -> {
                    // On failure the dialog cannot show anything, so it reports a generic error
                    // and closes without setting a result.
                    e.printStackTrace();
                    setLoadingVisible( false );
                    Toast.makeText(this, getString(R.string.sorry_something_went_wrong), Toast.LENGTH_SHORT).show();
                    finish();
                });

    }
}
