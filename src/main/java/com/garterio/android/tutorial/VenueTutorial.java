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

import e.b.a.b;

/**
 * Runs the venue-screen tutorial (rating, add to list, review, offer, check-in) and decides which
 * step comes next from what is on screen and the stored tutorial progress.
 */
public class VenueTutorial {

    /**
     * One shared Rect is reused by every visibility check, so all checks must stay on the main
     * thread.
     */
    private final static Rect visibleRect = new Rect();

    private Activity activity;

    private NestedScrollView scrollView;

    private LottieAnimationView animationView;

    private ImageView badgeImage;

    private Venue venue;

    private TutorialPreferences tutorialPrefs;

    public e.b.a.c_2 sequence;

    private Handler handler;

    /**
     * Static, so it is shared by every instance. Once it is cleared, scrolling starts no more
     * tutorials for the rest of the process, because nothing here sets it back to true.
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
        scrollView.setOnScrollChangeListener((NestedScrollView.b) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // A new Handler is created on every scroll event. release() can only remove the
            // callbacks of the last one created.
            handler = new Handler();
            // Waits 300 ms so the visibility check runs after the scroll has settled.
            handler.postDelayed(() -> {
                v.getDrawingRect(visibleRect);
                // The check-in branch returns, so the offer step cannot also start from the same
                // callback.
                if (firstCheck && animationView.getLocalVisibleRect(visibleRect)) {
                    if ((lastStep == 4 || lastStep == 0)
                            && tutorialPrefs.isRatingTutorialDone()) {
                        scrollView.stopNestedScroll();
                        showTutorial();
                        sequence.e(5);
                        tutorialPrefs.setCheckInTutorialPending(false);
                        firstCheck = false;
                        return;
                    }
                }
                if (firstCheck && badgeImage.getLocalVisibleRect(visibleRect) && tutorialPrefs.isOfferTutorialDone()) {
                    scrollView.stopNestedScroll();
                    showTutorial();
                    sequence.e(4);
                    tutorialPrefs.setOfferTutorialPending(false);
                }
                // Cleared even when nothing was shown, so only the first delayed check that runs
                // can start a step.
                firstCheck = false;
            }, 300);
        });
    }

    public e.b.a.c_2 getSequence() {
        return sequence;
    }

    /**
     * Cancels pending scroll checks and drops the view references. The sequence listener still
     * reads badgeImage and animationView.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        activity = null;
        badgeImage = null;
        animationView = null;
    }

    /**
     * Builds a fresh five-target sequence each time and stores it in the field only at the end.
     * Callers pick the starting step through the field afterwards.
     */
    public void showTutorial() {
        e.b.a.c_2 newSequence = new e.b.a.c_2(activity);
        // Slot order matches the ids passed to o(): slots 0 to 4 hold ids 1 to 5.
        b[] targets = new b[5];

        b ratingTarget = b.l(activity.findViewById(R.id.venueRatingTextView), activity.getString(R.string.tutorial_venue_rate));
        ratingTarget.o(1);
        ratingTarget.q(R.color.tutorial_outter_circle);
        ratingTarget.s(R.color.white);
        ratingTarget.z(12);
        ratingTarget.v(R.color.white);
        ratingTarget.w(AppUtils.getAppTypeface(activity));
        ratingTarget.h(R.color.black);
        ratingTarget.k(true);
        ratingTarget.b(true);
        ratingTarget.x(false);
        ratingTarget.B(true);
        ratingTarget.u(40);
        targets[0] = ratingTarget;

        b addToListTarget = b.l(activity.findViewById(R.id.addToListButtonContainer), activity.getString(R.string.tutorial_venue_add_to_list));
        addToListTarget.o(2);
        addToListTarget.q(R.color.tutorial_outter_circle);
        addToListTarget.s(R.color.white);
        addToListTarget.z(12);
        addToListTarget.v(R.color.white);
        addToListTarget.w(AppUtils.getAppTypeface(activity));
        addToListTarget.h(R.color.black);
        addToListTarget.k(true);
        addToListTarget.b(true);
        addToListTarget.x(false);
        addToListTarget.B(true);
        addToListTarget.u(40);
        targets[1] = addToListTarget;

        b reviewTarget = b.l(activity.findViewById(R.id.rateButtonContainer), activity.getString(R.string.tutorial_venue_review));
        reviewTarget.o(3);
        reviewTarget.q(R.color.tutorial_outter_circle);
        reviewTarget.s(R.color.white);
        reviewTarget.z(12);
        reviewTarget.v(R.color.white);
        reviewTarget.w(AppUtils.getAppTypeface(activity));
        reviewTarget.h(R.color.black);
        reviewTarget.k(true);
        reviewTarget.b(true);
        reviewTarget.x(false);
        reviewTarget.B(true);
        reviewTarget.u(40);
        targets[2] = reviewTarget;

        b offerTarget = b.l(activity.findViewById(R.id.venueOfferBadgeVenue), activity.getString(R.string.tutorial_venue_offer));
        offerTarget.o(4);
        offerTarget.q(R.color.tutorial_outter_circle);
        offerTarget.s(R.color.white);
        offerTarget.z(12);
        offerTarget.v(R.color.white);
        offerTarget.w(AppUtils.getAppTypeface(activity));
        offerTarget.h(R.color.black);
        offerTarget.k(true);
        offerTarget.b(true);
        offerTarget.x(false);
        offerTarget.B(true);
        offerTarget.u(40);
        targets[3] = offerTarget;

        b checkInTarget = b.l(activity.findViewById(R.id.checkInButton), activity.getString(R.string.tutorial_venue_check_in));
        checkInTarget.o(5);
        checkInTarget.q(R.color.tutorial_outter_circle);
        checkInTarget.s(R.color.white);
        checkInTarget.z(12);
        checkInTarget.v(R.color.white);
        checkInTarget.w(AppUtils.getAppTypeface(activity));
        checkInTarget.h(R.color.black);
        checkInTarget.k(true);
        checkInTarget.b(true);
        checkInTarget.x(false);
        checkInTarget.B(true);
        // The check-in target uses 50 here, where the others use 40.
        checkInTarget.u(50);
        targets[4] = checkInTarget;

        newSequence.f(targets);

        newSequence.b(new e.b.a.c_2.b() {
            // 0 means no jump is planned; 4 and 5 jump to that step; 6 ends the tutorial.
            public int nextStep;

            // Worked out once, when the listener is created. Later changes to the venue are not
            // seen.
            final boolean hasCheckInOffer = venue != null && venue.venueOffer != null && venue.venueOffer.hasCheckInOffer;

            @Override
            public void a() {
                tutorialPrefs.setVenueTutorialPending(false);
            }

            @Override
            public void b(b target, boolean targetClicked) {
                // After the review step (3), the next step depends on the check-in offer. With an
                // offer and a visible badge, jump to the offer step; without one, jump to
                // check-in, but only once the rating tutorial is done.
                if (hasCheckInOffer && badgeImage.getLocalVisibleRect(visibleRect) && target.n() == 3) {
                    nextStep = 4;
                    // Refers to the field, which holds this sequence once showTutorial() has
                    // returned.
                    sequence.a();
                } else if (!hasCheckInOffer && animationView.getLocalVisibleRect(visibleRect) && target.n() == 3
                        && tutorialPrefs.isRatingTutorialDone()) {
                    nextStep = 5;
                    sequence.a();
                } else if (animationView.getLocalVisibleRect(visibleRect) && target.n() == 4) {
                    if (TutorialPreferences.getInstance(activity).isRatingTutorialDone()) {
                        nextStep = 5;
                    } else {
                        nextStep = 6;
                    }
                    sequence.a();
                } else if (!animationView.getLocalVisibleRect(visibleRect) && target.n() == 4) {
                    nextStep = 6;
                    sequence.a();
                } else if (target.n() == 3) {
                    nextStep = 6;
                    sequence.a();
                } else if (target.n() == 5) {
                    tutorialPrefs.setCheckInTutorialPending(false);
                }
            }

            @Override
            public void c(b target) {
                // Recorded before the branches below, which read it.
                lastStep = target.n();
                // Restarting calls showTutorial() again, which replaces sequence with a new
                // instance.
                if (nextStep == 4) {
                    showTutorial();
                    sequence.e(4);
                    tutorialPrefs.setOfferTutorialPending(false);
                } else if (nextStep == 5) {
                    showTutorial();
                    sequence.e(5);
                    tutorialPrefs.setLastStep(4);
                    tutorialPrefs.setCheckInTutorialPending(false);
                } else if (lastStep == 3 && animationView.getLocalVisibleRect(visibleRect)
                        && !hasCheckInOffer) {
                    lastStep = 4;
                    tutorialPrefs.setLastStep(4);
                    tutorialPrefs.setCheckInTutorialPending(false);
                    // Request code 122 identifies the skip-tutorial dialog result in the activity.
                    activity.startActivityForResult(SkipTutorialDialog.newIntent(activity), 122);
                } else if (lastStep == 3 && hasCheckInOffer
                        && !badgeImage.getLocalVisibleRect(visibleRect)) {
                    // The badge is off screen, so the offer step waits for a scroll to bring it
                    // into view.
                    attachScrollListener();
                    tutorialPrefs.setLastStep(4);
                } else if (lastStep == 4 && !animationView.getLocalVisibleRect(visibleRect)) {
                    if (badgeImage.getLocalVisibleRect(visibleRect)
                            && !TutorialPreferences.getInstance(activity).isOfferTutorialDone()) {
                        tutorialPrefs.setOfferTutorialPending(false);
                    }
                    attachScrollListener();
                    tutorialPrefs.setLastStep(5);
                } else if (lastStep != 5 && nextStep != 6) {
                    if (TutorialPreferences.getInstance(activity).isRatingTutorialDone()) {
                        if (lastStep == 4) {
                            tutorialPrefs.setOfferTutorialPending(false);
                        }
                        activity.startActivityForResult(SkipTutorialDialog.newIntent(activity), 122);
                    } else {
                        tutorialPrefs.setVenueTutorialPending(false);
                    }
                } else if (lastStep == 5 || nextStep == 6 ||
                        (lastStep == 4 && tutorialPrefs.isRatingTutorialDone())) {
                    tutorialPrefs.setVenueTutorialPending(false);
                    tutorialPrefs.setCheckInTutorialPending(false);
                }
            }
        });

        sequence = newSequence;
    }

}
