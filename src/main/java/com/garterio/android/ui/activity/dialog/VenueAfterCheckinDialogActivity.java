/*
 * Shows a post-check-in dialog in one of two modes: a coin screen and an offer countdown. The mode
 * comes from the launching intent's "state" extra. onCreate attaches VenueRepository, reads the
 * current venue once, and then updateView fills the texts and switches views for the mode. The
 * button either moves from coin mode to the countdown, when the venue's offer has a check-in
 * description, or closes the dialog. Both paths post a CoinChangedEvent on RxBus first. In
 * countdown mode a timer writes mm:ss into the title and closes the activity when it reaches zero.
 */
package com.garterio.android.ui.activity.dialog;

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
import com.garterio.android.advertising.VenueRepository;
import com.garterio.android.ui.model.event.CoinChangedEvent;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.ui.model.venue.Venue;

import java.util.concurrent.TimeUnit;

public class VenueAfterCheckinDialogActivity extends BaseDialogActivity {


    @BindView(R.id.textViewCheckInTitleDialog)
    TextView textViewCheckInTitleDialog;

    @BindView(R.id.textViewCoinDescriptionDialog)
    TextView textViewCoinDescriptionDialog;

    @BindView(R.id.textViewCheckInCoinDescriptionDialog)
    TextView textViewCheckInCoinDescriptionDialog;

    @BindView(R.id.textViewCheckInDescriptionDialog)
    TextView textViewCheckInDescriptionDialog;

    @BindView(R.id.checkInOfferContainerDialog)
    LinearLayout checkInOfferContainerDialog;

    @BindView(R.id.submitCommentButton)
    Button submitCommentButton;

    @BindView(R.id.textViewShowCheckInToVenueDialog)
    TextView textViewShowCheckInToVenueDialog;

    @BindView(R.id.imageViewSmallCoinDialog)
    ImageView imageViewSmallCoinDialog;

    @BindView(R.id.animation_view_coin)
    LottieAnimationView animationViewCoin;

    @BindView(R.id.animation_view_offer)
    LottieAnimationView animationViewOffer;

    private VenueRepository dataManager;

    /**
     * The SHOW_COIN default is overwritten in onCreate by the intent extra, so callers must put a
     * DisplayState under "state" or the switch in updateView gets null.
     */
    private DisplayState state = DisplayState.SHOW_COIN;

    private Venue venue;

    /**
     * Only the state goes into the intent, under the "state" key that onCreate reads back. The
     * caller starts the activity itself.
     */
    public static Intent createIntent(Activity activity, DisplayState state, int Type) {
        Intent intent = new Intent(activity, VenueAfterCheckinDialogActivity.class);
        intent.putExtra("state", state);
        return intent;
    }


    public enum DisplayState {
        SHOW_COIN, SHOW_TIMER
    }

    /**
     * True only when the current venue's offer has a non-empty check-in description. Any
     * exception, such as from a null venue or offer, is swallowed and gives false.
     */
    private boolean hasCheckInDescription() {
        try {
            boolean b = !TextUtils.isEmpty(venue.venueOffer.checkInOfferDescription);
            return b;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Runs for seconds*1000 ms with a tick each second. Minutes are taken modulo 60 and seconds
     * modulo 60, so 125 shows 02:05 and 3700 (61 min 40 s) shows 01:40.
     */
    private void startCountdown(Long seconds) {
        new CountDownTimer(seconds * 1000, 1000) {

            public void onTick(long l) {
                String time = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(l) %
                                TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(l) %
                                TimeUnit.MINUTES.toSeconds(1));

                textViewCheckInTitleDialog.setText(time);

            }

            // Closes the dialog when the cooldown runs out, with no further event posted.
            public void onFinish() {
                finish();
            }
        }.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_venue_after_checkin);

        ButterKnife.bind(this);
        setDialogCancelable(true);
        setToolbarVisible(false);
        setCloseVisible(false);
        // The venue is read once here, and every later updateView call, including the one after
        // the button switches modes, uses this same object.
        dataManager = VenueRepository.attachActivity(this);
        venue = dataManager.getCurrentVenue();
        state = (DisplayState) getIntent().getSerializableExtra("state");
        updateView();
    }

    private void updateView() {

        // SHOW_COIN fills the title, a line joining the check-in text with the venue title, and
        // the coin count in bold, coloured primary only when the offer has a check-in offer.
        // SHOW_TIMER shows the offer title and description, then counts down from the repository's
        // remaining cooldown for this venue.
        switch (state) {
            case SHOW_COIN:
                textViewCheckInTitleDialog.setText(R.string.check_in);
                textViewCheckInCoinDescriptionDialog.setText(getString(R.string.check_in) + " در " + venue.title);
                textViewCoinDescriptionDialog.setText(Html.fromHtml("<b>" + venue.venueOffer.checkInOfferCoins + "</b> "));
                textViewCoinDescriptionDialog.setTextColor(getResources().getColor((venue.venueOffer.hasCheckInOffer ? R.color.colorPrimary : R.color.black)));
                break;
            case SHOW_TIMER:
                Long seconds = dataManager.getCooldownRemaining(venue.id);
                textViewCheckInDescriptionDialog.setText(Html.fromHtml("<b>" + venue.venueOffer.checkInOfferTitle + ":</b> " + venue.venueOffer.checkInOfferDescription));
                startCountdown(seconds);
                break;
        }

        // Visibility is set from the state after the switch, so each mode hides the other's views.
        // The second updateView call after switching to SHOW_TIMER swaps them.
        animationViewCoin.setVisibility(state == DisplayState.SHOW_COIN ? View.VISIBLE : View.GONE);
        animationViewOffer.setVisibility(state == DisplayState.SHOW_TIMER ? View.VISIBLE : View.GONE);

        checkInOfferContainerDialog.setVisibility(state == DisplayState.SHOW_COIN ? View.VISIBLE : View.GONE);
        textViewShowCheckInToVenueDialog.setVisibility(state == DisplayState.SHOW_TIMER ? View.VISIBLE : View.GONE);
        textViewCheckInDescriptionDialog.setVisibility(state == DisplayState.SHOW_TIMER ? View.VISIBLE : View.GONE);


        // The listener is reset on each updateView and reads the state field at click time. The
        // first click in coin mode can switch to the timer, and the next click closes.
        submitCommentButton.setOnClickListener(v -> {
            if (state == DisplayState.SHOW_COIN && hasCheckInDescription()) {
                // switch to the check-in offer countdown
                state = DisplayState.SHOW_TIMER;
                RxBus.getInstance().postEvent(new CoinChangedEvent());
                updateView();
            } else {
                // close the dialog
                RxBus.getInstance().postEvent(new CoinChangedEvent());
                finish();
            }
        });
    }
}
