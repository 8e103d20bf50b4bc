/*
 * A two-stage dialog shown after a check-in at the current venue, which comes from ReviewService.
 * SHOW_COIN shows the check-in text and the offer's coin count. SHOW_TIMER shows the offer title
 * and description and counts down the remaining check-in time in the title view, closing when the
 * countdown ends. The submit button moves from coin to timer only when the offer has a non-empty
 * description; otherwise it closes the dialog. Both paths post a CoinChangedEvent on RxBus, and
 * updateViews runs again on each stage change to redraw texts and visibilities.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.garterio.R;
import com.garterio.android.ui.manager.ReviewService;
import com.garterio.android.ui.model.event.CoinChangedEvent;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.ui.model.venue.Venue;

import java.util.concurrent.TimeUnit;

public class VenueAfterCheckinDialogActivity extends BaseDialogActivity {

    @BindView(R.id.textViewCheckInTitleDialog) TextView textViewCheckInTitleDialog;
    @BindView(R.id.textViewCoinDescriptionDialog) TextView textViewCoinDescriptionDialog;
    @BindView(R.id.textViewCheckInCoinDescriptionDialog) TextView textViewCheckInCoinDescriptionDialog;
    @BindView(R.id.textViewCheckInDescriptionDialog) TextView textViewCheckInDescriptionDialog;
    @BindView(R.id.checkInOfferContainerDialog) LinearLayout checkInOfferContainerDialog;
    @BindView(R.id.submitCommentButton) Button submitCommentButton;
    @BindView(R.id.imageViewSmallCoinDialog) ImageView imageViewSmallCoinDialog;
    @BindView(R.id.textViewShowCheckInToVenueDialog) TextView textViewShowCheckInToVenueDialog;
    @BindView(R.id.animation_view_coin) LottieAnimationView animationViewCoin;
    @BindView(R.id.animation_view_offer) LottieAnimationView animationViewOffer;

    private ReviewService checkInManager;
    private Venue venue;
    /**
     * onCreate replaces this default with the "state" extra. The extra must be present, because a
     * null state makes the switch in updateViews throw NullPointerException.
     */
    private DisplayState state = DisplayState.SHOW_COIN;

    /**
     * The stage is sent as a Serializable extra under "state", the key that onCreate reads.
     */
    public static Intent createIntent(Activity activity, DisplayState state, int zoneIndex) {
        Intent intent = new Intent(activity, VenueAfterCheckinDialogActivity.class);
        intent.putExtra("state", state);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.dialog_venue_after_checkin);
        ButterKnife.bind(this);

        setCloseButtonVisible(true);
        setNegativeButtonVisible(false);
        setPositiveButtonVisible(false);

        checkInManager = ReviewService.getInstance(this);
        // The venue is read once here, and both stages read its venueOffer fields.
        venue = checkInManager.getCurrentVenue();

        state = (DisplayState) getIntent().getSerializableExtra("state");

        updateViews();
    }


    private void updateViews() {
        switch (state) {
            case SHOW_COIN:
                textViewCheckInTitleDialog.setText(R.string.check_in);
                // Joins the check-in string, a fixed literal and the venue title into one line.
                textViewCheckInCoinDescriptionDialog.setText(getString(R.string.check_in) + " در " + venue.title);
                textViewCoinDescriptionDialog.setText(Html.fromHtml("<b>" + venue.venueOffer.checkInOfferCoins + "</b> "));
                // The coin count is shown in the primary color when the venue has a check-in
                // offer, and in black otherwise.
                textViewCoinDescriptionDialog.setTextColor(getResources().getColor(venue.venueOffer.hasCheckInOffer ? R.color.colorPrimary : R.color.black));
                break;
            case SHOW_TIMER:
                // The value is a boxed Long, and startCountdown unboxes it when it multiplies, so
                // a null here would throw there.
                Long timerInSeconds = checkInManager.getCheckInTimerSeconds(venue.id);
                textViewCheckInDescriptionDialog.setText(Html.fromHtml("<b>" + venue.venueOffer.checkInOfferTitle + ":</b> " + venue.venueOffer.checkInOfferDescription));
                startCountdown(timerInSeconds);
                break;
        }
        // visibilities

        // Coin views
        animationViewCoin.setVisibility(state == DisplayState.SHOW_COIN ? View.VISIBLE : View.GONE);
        // Each of these views is visible in exactly one stage. The coin animation and offer
        // container show in SHOW_COIN; the offer animation, venue text and description show in
        // SHOW_TIMER.
        animationViewOffer.setVisibility(state == DisplayState.SHOW_TIMER ? View.VISIBLE : View.GONE);

        checkInOfferContainerDialog.setVisibility(state == DisplayState.SHOW_COIN ? View.VISIBLE : View.GONE);
        textViewShowCheckInToVenueDialog.setVisibility(state == DisplayState.SHOW_TIMER ? View.VISIBLE : View.GONE);

        textViewCheckInDescriptionDialog.setVisibility(state == DisplayState.SHOW_TIMER ? View.VISIBLE : View.GONE);

        // Every call to updateViews replaces this listener. It reads the state field when clicked,
        // not when set.
        submitCommentButton.setOnClickListener(view -> {
            // Example: in SHOW_COIN with a description, the first tap posts the event and redraws
            // as SHOW_TIMER, and a second tap posts again and closes. Without a description, the
            // first tap posts and closes.
            if (state == DisplayState.SHOW_COIN && hasOfferDescription()) {
                state = DisplayState.SHOW_TIMER;
                RxBus.getInstance().postEvent(new CoinChangedEvent());
                updateViews();
            } else {
                RxBus.getInstance().postEvent(new CoinChangedEvent());
                finish();
            }
        });
    }

    /**
     * Any exception while reading the offer, such as a null venueOffer, counts as having no
     * description.
     */
    private boolean hasOfferDescription() {
        try {
            return !TextUtils.isEmpty(venue.venueOffer.checkInOfferDescription);
        } catch (Exception e) {
            return false;
        }
    }





    private void startCountdown(Long seconds) {
        // The timer ticks once a second for seconds × 1000 ms. For example, 95 seconds gives 95000
        // ms, and the first tick shows "01:35".
        CountDownTimer countDownTimer = new CountDownTimer(seconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Minutes and seconds are each taken modulo 60, so hours are dropped. For example,
                // 3725 seconds shows "02:05".
                String time = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                textViewCheckInTitleDialog.setText(time);
            }

            public void onFinish() {
                // When the countdown ends, the dialog closes on its own.
                finish();
            }

        }.start();
    }

    /**
     * The two stages. SHOW_COIN can move to SHOW_TIMER, but nothing in this class moves back.
     */
    protected enum DisplayState {
        SHOW_COIN, SHOW_TIMER
    }
}
