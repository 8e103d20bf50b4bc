/*
 * Runs a five-step tap-target tutorial over a venue screen: rating, add to list, review, offer
 * badge and check-in. showTutorial builds a fresh sequence and listener. As targets are dismissed
 * or cancelled, the listener restarts at the offer or check-in step, hands over to
 * attachScrollListener, or opens SkipTutorialDialog, recording progress in TutorialPreferences.
 * Instances share state through the static lastStep, firstCheck and visibleRect. release cancels
 * the newest pending scroll check and drops the activity and view references, so showTutorial must
 * not run after it.
 */
package com.garterio.android.tutorial;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.garterio.R;
import com.garterio.android.ui.activity.dialog.SkipTutorialDialog;
import com.garterio.android.ui.model.venue.Venue;
import com.garterio.android.util.AppUtils;
import com.garterio.android.utils.TutorialPreferences;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

public class VenueTutorial {

    /**
     * getLocalVisibleRect fills this shared scratch rect, but only the boolean each call returns
     * is used.
     */
    private final static Rect visibleRect = new Rect();

    private Activity activity;

    private NestedScrollView scrollView;

    private LottieAnimationView animationView;

    private ImageView badgeImage;

    private Venue venue;

    private TutorialPreferences tutorialPrefs;

    public TapTargetSequence sequence;

    private Handler handler;

    /**
     * Because this is static, only the first delayed scroll check after the class loads can start
     * a step; nothing here sets it back to true.
     */
    private static boolean firstCheck = true;

    public VenueTutorial(Activity activity,
                         LottieAnimationView animationView,
                         ImageView badgeImage,
                         NestedScrollView scrollView,
                         Venue venue) {
        this.activity = activity;
        this.animationView = animationView;
        this.badgeImage = badgeImage;
        this.scrollView = scrollView;
        this.venue = venue;
        tutorialPrefs = TutorialPreferences.getInstance(activity);
    }

    // id of the last target shown: 1 rating, 2 add to list, 3 review, 4 offer, 5 check-in
    public static int lastStep;

    public void attachScrollListener() {
        // Each scroll event schedules a check 300 ms later. The handler field keeps only the
        // newest Handler.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            handler = new Handler();
            handler.postDelayed(() -> {
                v.getDrawingRect(visibleRect);
                if (firstCheck && animationView.getLocalVisibleRect(visibleRect)) {
                    // lastStep is still 0 before any sequence has been cancelled, so a fresh
                    // screen also qualifies. Starting at id 5, the last target, shows only the
                    // check-in step.
                    if ((lastStep == 4 || lastStep == 0)
                            && tutorialPrefs.isFirstTimeEducatedVenueCheckIn()) {
                        scrollView.stopNestedScroll();
                        showTutorial();
                        sequence.startWith(5);
                        tutorialPrefs.setFirstTimeEducatedVenueCheckIn(false);
                        firstCheck = false;
                        // Returning here skips the offer check; firstCheck is already false.
                        return;
                    }
                }
                // The offer step can start only when the check-in step did not start in this check
                // and the offer has not been taught yet.
                if (firstCheck && badgeImage.getLocalVisibleRect(visibleRect) && tutorialPrefs.isFirstTimeEducatedVenueOffer()) {
                    scrollView.stopNestedScroll();
                    showTutorial();
                    sequence.startWith(4);
                    tutorialPrefs.setFirstTimeEducatedVenueOffer(false);
                }
                firstCheck = false;
            }, 300);
        });
    }

    public TapTargetSequence getSequence() {
        return sequence;
    }

    /**
     * Clears pending checks only on the newest handler, and keeps scrollView, venue and the
     * sequence.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        activity = null;
        badgeImage = null;
        animationView = null;
    }

    public void showTutorial() {
        // Each call makes a new listener, so nextStep starts again at 0. The sequence field is
        // replaced only at the end.
        TapTargetSequence newSequence = new TapTargetSequence(activity);
        // Slot order matches the ids passed to id(): slots 0 to 4 hold ids 1 to 5.
        TapTarget[] targets = new TapTarget[5];

        // All five targets share the same styling, passed as resource ids, except that the
        // check-in target uses radius 50 instead of 40.
        TapTarget ratingTarget = TapTarget.forView(activity.findViewById(R.id.venueRatingTextView), activity.getString(R.string.tutorial_venue_rate));
        ratingTarget.id(1);
        ratingTarget.outerCircleColor(R.color.tutorial_outter_circle);
        ratingTarget.targetCircleColor(R.color.white);
        ratingTarget.titleTextSize(12);
        ratingTarget.textColor(R.color.white);
        ratingTarget.textTypeface(AppUtils.getAppTypeface(activity));
        ratingTarget.dimColor(R.color.black);
        ratingTarget.drawShadow(true);
        ratingTarget.cancelable(true);
        ratingTarget.tintTarget(false);
        ratingTarget.transparentTarget(true);
        ratingTarget.targetRadius(40);
        targets[0] = ratingTarget;

        TapTarget addToListTarget = TapTarget.forView(activity.findViewById(R.id.addToListButtonContainer), activity.getString(R.string.tutorial_venue_add_to_list));
        addToListTarget.id(2);
        addToListTarget.outerCircleColor(R.color.tutorial_outter_circle);
        addToListTarget.targetCircleColor(R.color.white);
        addToListTarget.titleTextSize(12);
        addToListTarget.textColor(R.color.white);
        addToListTarget.textTypeface(AppUtils.getAppTypeface(activity));
        addToListTarget.dimColor(R.color.black);
        addToListTarget.drawShadow(true);
        addToListTarget.cancelable(true);
        addToListTarget.tintTarget(false);
        addToListTarget.transparentTarget(true);
        addToListTarget.targetRadius(40);
        targets[1] = addToListTarget;

        TapTarget reviewTarget = TapTarget.forView(activity.findViewById(R.id.rateButtonContainer), activity.getString(R.string.tutorial_venue_review));
        reviewTarget.id(3);
        reviewTarget.outerCircleColor(R.color.tutorial_outter_circle);
        reviewTarget.targetCircleColor(R.color.white);
        reviewTarget.titleTextSize(12);
        reviewTarget.textColor(R.color.white);
        reviewTarget.textTypeface(AppUtils.getAppTypeface(activity));
        reviewTarget.dimColor(R.color.black);
        reviewTarget.drawShadow(true);
        reviewTarget.cancelable(true);
        reviewTarget.tintTarget(false);
        reviewTarget.transparentTarget(true);
        reviewTarget.targetRadius(40);
        targets[2] = reviewTarget;

        TapTarget offerTarget = TapTarget.forView(activity.findViewById(R.id.venueOfferBadgeVenue), activity.getString(R.string.tutorial_venue_offer));
        offerTarget.id(4);
        offerTarget.outerCircleColor(R.color.tutorial_outter_circle);
        offerTarget.targetCircleColor(R.color.white);
        offerTarget.titleTextSize(12);
        offerTarget.textColor(R.color.white);
        offerTarget.textTypeface(AppUtils.getAppTypeface(activity));
        offerTarget.dimColor(R.color.black);
        offerTarget.drawShadow(true);
        offerTarget.cancelable(true);
        offerTarget.tintTarget(false);
        offerTarget.transparentTarget(true);
        offerTarget.targetRadius(40);
        targets[3] = offerTarget;

        TapTarget checkInTarget = TapTarget.forView(activity.findViewById(R.id.checkInButton), activity.getString(R.string.tutorial_venue_check_in));
        checkInTarget.id(5);
        checkInTarget.outerCircleColor(R.color.tutorial_outter_circle);
        checkInTarget.targetCircleColor(R.color.white);
        checkInTarget.titleTextSize(12);
        checkInTarget.textColor(R.color.white);
        checkInTarget.textTypeface(AppUtils.getAppTypeface(activity));
        checkInTarget.dimColor(R.color.black);
        checkInTarget.drawShadow(true);
        checkInTarget.cancelable(true);
        checkInTarget.tintTarget(false);
        checkInTarget.transparentTarget(true);
        checkInTarget.targetRadius(50);
        targets[4] = checkInTarget;

        newSequence.targets(targets);

        newSequence.listener(new TapTargetSequence.Listener() {
            // Set before cancel(): 4 or 5 makes onSequenceCanceled restart at that target id. 6
            // blocks a restart and the skip-dialog branch. 0 means no choice was made.
            public int nextStep;

            // Fixed when the listener is created; it is false when venue or its offer is null.
            final boolean hasCheckInOffer = venue != null && venue.venueOffer != null && venue.venueOffer.hasCheckInOffer;

            // Reached only when every target is passed without a cancel, which ends the venue
            // tutorial.
            @Override
            public void onSequenceFinish() {
                tutorialPrefs.setFirstTimeEducatedVenue(false);
            }

            @Override
            public void onSequenceStep(TapTarget target, boolean targetClicked) {
                // After the review target (id 3): if the venue has a check-in offer and its badge
                // is on screen, the run is cut short with nextStep 4 so the offer comes next. With
                // no offer, it jumps to check-in if that view is visible and check-in is still
                // untaught.
                if (hasCheckInOffer && badgeImage.getLocalVisibleRect(visibleRect) && target.id() == 3) {
                    nextStep = 4;
                    sequence.cancel();
                } else if (!hasCheckInOffer && animationView.getLocalVisibleRect(visibleRect) && target.id() == 3
                        && tutorialPrefs.isFirstTimeEducatedVenueCheckIn()) {
                    nextStep = 5;
                    sequence.cancel();
                } else if (animationView.getLocalVisibleRect(visibleRect) && target.id() == 4) {
                    if (TutorialPreferences.getInstance(activity).isFirstTimeEducatedVenueCheckIn()) {
                        nextStep = 5;
                    } else {
                        nextStep = 6;
                    }
                    sequence.cancel();
                } else if (!animationView.getLocalVisibleRect(visibleRect) && target.id() == 4) {
                    nextStep = 6;
                    sequence.cancel();
                } else if (target.id() == 3) {
                    nextStep = 6;
                    sequence.cancel();
                } else if (target.id() == 5) {
                    tutorialPrefs.setFirstTimeEducatedVenueCheckIn(false);
                }
            }

            @Override
            public void onSequenceCanceled(TapTarget target) {
                // The cancelled target id becomes the static lastStep, which later scroll checks
                // and listeners read.
                lastStep = target.id();
                if (nextStep == 4) {
                    // showTutorial replaces the sequence field before startWith, so the restart
                    // runs on a fresh sequence with its own listener.
                    showTutorial();
                    sequence.startWith(4);
                    tutorialPrefs.setFirstTimeEducatedVenueOffer(false);
                } else if (nextStep == 5) {
                    showTutorial();
                    sequence.startWith(5);
                    tutorialPrefs.setStartVenueFrom(4);
                    tutorialPrefs.setFirstTimeEducatedVenueCheckIn(false);
                } else if (lastStep == 3 && animationView.getLocalVisibleRect(visibleRect)
                        && !hasCheckInOffer) {
                    // Review was cancelled with check-in visible and no offer. The offer step is
                    // recorded, check-in is marked taught, and SkipTutorialDialog opens under
                    // request code 122.
                    lastStep = 4;
                    tutorialPrefs.setStartVenueFrom(4);
                    tutorialPrefs.setFirstTimeEducatedVenueCheckIn(false);
                    activity.startActivityForResult(SkipTutorialDialog.newIntent(activity), 122);
                } else if (lastStep == 3 && hasCheckInOffer
                        && !badgeImage.getLocalVisibleRect(visibleRect)) {
                    // Review was cancelled with an offer whose badge is off-screen. The scroll
                    // listener takes over, and the offer step is recorded as the place to start
                    // from.
                    attachScrollListener();
                    tutorialPrefs.setStartVenueFrom(4);
                } else if (lastStep == 4 && !animationView.getLocalVisibleRect(visibleRect)) {
                    if (badgeImage.getLocalVisibleRect(visibleRect)
                            && !TutorialPreferences.getInstance(activity).isFirstTimeEducatedVenueOffer()) {
                        tutorialPrefs.setFirstTimeEducatedVenueOffer(false);
                    }
                    // Offer was cancelled with check-in off-screen. The scroll listener takes
                    // over, and check-in is recorded as the place to start from.
                    attachScrollListener();
                    tutorialPrefs.setStartVenueFrom(5);
                } else if (lastStep != 5 && nextStep != 6) {
                    // Any other cancel before check-in: if check-in is still untaught, the skip
                    // dialog opens, and the offer is marked taught when it was the cancelled step.
                    // Otherwise the venue tutorial is finished.
                    if (TutorialPreferences.getInstance(activity).isFirstTimeEducatedVenueCheckIn()) {
                        if (lastStep == 4) {
                            tutorialPrefs.setFirstTimeEducatedVenueOffer(false);
                        }
                        activity.startActivityForResult(SkipTutorialDialog.newIntent(activity), 122);
                    } else {
                        tutorialPrefs.setFirstTimeEducatedVenue(false);
                    }
                } else if (lastStep == 5 || nextStep == 6 ||
                        (lastStep == 4 && tutorialPrefs.isFirstTimeEducatedVenueCheckIn())) {
                    // Check-in was reached, or the run ended with 6, so both the venue tutorial
                    // and check-in are marked as taught.
                    tutorialPrefs.setFirstTimeEducatedVenue(false);
                    tutorialPrefs.setFirstTimeEducatedVenueCheckIn(false);
                }
            }
        });

        sequence = newSequence;
    }

}
