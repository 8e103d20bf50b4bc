/*
 * Covers the refusals and branches around the review, rating, photo and menu features. These are a
 * rating that needs a smiley and fails for an unknown venue, a rating that leads on to a review, a
 * blank review, and a confectionery review without follow-up questions. Also covered are cancelled
 * star ratings, actions that need a login, an empty reply and a venue without a menu. The helpers
 * come from ReviewJobsTest through its static import.
 */
package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garterio.R;
import com.garterio.android.repository.ReviewDraft;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.activity.AddReviewActivity;
import com.garterio.android.ui.activity.MenuActivity;
import com.garterio.android.ui.activity.ReviewDetailsActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.activity.dialog.AskForLoginDialog;
import com.garterio.android.ui.activity.dialog.AskForReplyToReviewDialog;
import com.garterio.android.ui.activity.dialog.AskForReviewDialog;
import com.garterio.android.ui.activity.dialog.OverallRatingReviewDialog;
import com.garterio.android.ui.activity.dialog.ReviewAdditionalQuestionDialogActivity;
import com.garterio.android.ui.activity.dialog.StarRatingsDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.garterio.android.ReviewJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, branches and refusals the review, rating, photo and menu jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ReviewRulesTest {

    @Before
    public void setUp() {
        StandIn.server();
        ReviewDraft.reset();
        UserManager.getInstance().logout();
    }

    @Test
    public void ratingNeedsASmileyAndARefusedRatingKeepsTheDialogOpen() {
        login("unlucky");
        OverallRatingReviewDialog dialog = open(OverallRatingReviewDialog.class,
                OverallRatingReviewDialog.createIntent(RuntimeEnvironment.getApplication(), "no-such-venue", "Nowhere", false));
        // Submit stays disabled until a smiley is chosen.
        assertFalse(dialog.findViewById(R.id.submitButtonDialog).isEnabled());

        click(dialog, R.id.smileyToggleButton2);
        assertTrue(dialog.findViewById(R.id.submitButtonDialog).isEnabled());
        click(dialog, R.id.submitButtonDialog);
        StandIn.await("the refusal", () -> dialog.findViewById(R.id.errorViewDialog).getVisibility() == View.VISIBLE);
        // On refusal the server's message appears as a toast, the dialog stays open and the draft
        // keeps no rating.
        assertEquals("No such venue", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
        assertEquals(0, ReviewDraft.getInstance().getRating());
    }

    @Test
    public void ratingThatAsksForAReviewLeadsToTheReviewScreen() {
        login("asked");
        VenueActivity venue = venuePage("v2", "Roma Pizza");
        click(venue, R.id.rateButtonContainer);
        // the one-in-three case in which the rating dialog asks for a review afterwards
        Intent rating = next(venue, OverallRatingReviewDialog.class).putExtra("shouldGoToAddReview", true);
        OverallRatingReviewDialog dialog = open(OverallRatingReviewDialog.class, rating);
        // With the extra set, a sent rating is followed by AskForReviewDialog, which the rating
        // dialog itself starts.
        rate(dialog, R.id.smileyToggleButton3);

        AskForReviewDialog ask = open(AskForReviewDialog.class, next(dialog, AskForReviewDialog.class));
        // The ask dialog shows the smiley just chosen, 3, and names the venue.
        assertEquals(R.drawable.ic_smiley_3, drawableRes(ask.findViewById(R.id.smileyToggleButton1)));
        assertTrue(text(ask, R.id.textViewDescriptionDialog).contains("Roma Pizza"));
        click(ask, R.id.submitCommentButton);
        assertTrue(ask.isFinishing());
        // Confirming finishes the ask dialog and opens the review screen.
        next(ask, AddReviewActivity.class);
    }

    @Test
    public void blankReviewIsRefusedAndAConfectioneryReviewHasNoQuestions() {
        login("sweet");
        VenueActivity venue = venuePage("v5", "Saadi Sweets");
        click(venue, R.id.commentButtonContainer);
        Intent rating = next(venue, OverallRatingReviewDialog.class);
        rate(open(OverallRatingReviewDialog.class, rating), R.id.smileyToggleButton5);
        shadowOf(venue).receiveResult(rating, Activity.RESULT_OK, null);
        AddReviewActivity add = open(AddReviewActivity.class, next(venue, AddReviewActivity.class));
        // v5 gets no star ratings: the stars row is INVISIBLE on its review screen.
        assertEquals(View.INVISIBLE, add.findViewById(R.id.rateContainerComment).getVisibility());

        int reviews = where("reviews", "venueId", "v5").size();
        TextView comment = add.findViewById(R.id.commentEditText);
        View confirm = add.findViewById(R.id.confirmButtonToolbar);
        assertFalse(confirm.isEnabled()); // nothing typed yet
        comment.setText("   ");
        // Whitespace alone does not enable Confirm.
        assertFalse(confirm.isEnabled());
        comment.setText("Best saffron cookies");
        assertTrue(confirm.isEnabled());
        click(add, R.id.confirmButtonToolbar);
        StandIn.await("the review to be sent", add::isFinishing);
        assertEquals(add.getString(R.string.your_review_is_submitted), ShadowToast.getTextOfLatestToast());
        // After sending, only a toast follows: no questions dialog is started for this venue, and
        // the server holds one more review for v5.
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(reviews + 1, where("reviews", "venueId", "v5").size());
    }

    @Test
    public void cancelledStarRatingsAreRestoredAndQuestionsWaitForAnAnswer() {
        login("fickle");
        VenueActivity venue = venuePage("v4", "Hafez Garden");
        click(venue, R.id.commentButtonContainer);
        Intent rating = next(venue, OverallRatingReviewDialog.class);
        rate(open(OverallRatingReviewDialog.class, rating), R.id.smileyToggleButton4);
        shadowOf(venue).receiveResult(rating, Activity.RESULT_OK, null);
        AddReviewActivity add = open(AddReviewActivity.class, next(venue, AddReviewActivity.class));
        int[] bars = {R.id.starRating1, R.id.starRating2, R.id.starRating3, R.id.starRating4};

        // a new review asks the star ratings among the questions, and Next waits for a situation
        ReviewAdditionalQuestionDialogActivity questions = open(ReviewAdditionalQuestionDialogActivity.class,
                new Intent(add, ReviewAdditionalQuestionDialogActivity.class));
        View nextButton = questions.findViewById(R.id.positiveButtonDialog);
        // Next is enabled by a chosen situation and disabled again when that situation is
        // unselected.
        assertFalse(nextButton.isEnabled());
        click(questions, R.id.suitableForToggleButton2);
        assertTrue(nextButton.isEnabled());
        click(questions, R.id.suitableForToggleButton2);
        assertFalse(nextButton.isEnabled());

        // The first star dialog is confirmed with 4 on every bar, which becomes the saved state.
        click(add, R.id.rateContainerComment);
        StarRatingsDialogActivity stars = open(StarRatingsDialogActivity.class, next(add, StarRatingsDialogActivity.class));
        idle();
        for (int bar : bars) {
            tapStars(stars.findViewById(bar), 4);
        }
        click(stars, R.id.positiveButtonDialog);

        click(add, R.id.rateContainerComment);
        StarRatingsDialogActivity again = open(StarRatingsDialogActivity.class, next(add, StarRatingsDialogActivity.class));
        idle();
        // Tapping a bar writes to the draft at once, so bar 1 reads 1 before the dialog is closed.
        tapStars(again.findViewById(R.id.starRating1), 1);
        assertEquals(1, (int) ReviewDraft.getInstance().getStarRating().get("1"));
        // Cancelling puts back the ratings saved before the dialog opened, so bar 1 is 4 again.
        click(again, R.id.negativeButtonDialog);
        assertTrue(again.isFinishing());
        assertEquals(4, (int) ReviewDraft.getInstance().getStarRating().get("1"));
    }

    @Test
    public void likeAndRateAskForLoginAndAnEmptyReplyIsRefused() {
        login("poster");
        String venueId = newVenue("Reply Cafe");
        String reviewId = postReview(venueId, "Quiet corner");
        // The review is posted by one user, then the test goes on logged out.
        UserManager.getInstance().logout();

        VenueActivity venue = venuePage("v2", "Roma Pizza");
        click(venue, R.id.rateButtonContainer);
        // Logged out, the rate button opens the login dialog and starts nothing after it.
        next(venue, AskForLoginDialog.class);
        assertNull(shadowOf(venue).getNextStartedActivity());

        ReviewDetailsActivity details = open(ReviewDetailsActivity.class,
                ReviewDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), reviewId, venueId, "Reply Cafe"));
        StandIn.await("the review", () -> "Quiet corner".equals(text(details, R.id.userCommentTextView)));
        click(details, R.id.likeImageButton);
        next(details, AskForLoginDialog.class);
        // The like tap made while logged out does not reach the server.
        assertEquals(0, api().getVenueReviewDetails(venueId, reviewId).blockingFirst().likeCount);

        // Logging in while the details screen stays open is enough for the reply button to open
        // the reply dialog.
        login("replier");
        click(details, R.id.buttonReply);
        AskForReplyToReviewDialog reply = open(AskForReplyToReviewDialog.class, next(details, AskForReplyToReviewDialog.class));
        // Submitting with no text is refused with a toast. The dialog stays open and the review
        // keeps no comments.
        click(reply, R.id.submitCommentButton);
        StandIn.await("the refusal", () -> "A reply needs a text".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reply.isFinishing());
        assertEquals(0, api().getVenueReviewDetails(venueId, reviewId).blockingFirst().comments.size());
    }

    @Test
    public void venueWithoutMenuShowsTheEmptyViewAndAddingAPhotoAsksForLogin() {
        login("owner");
        String venueId = newVenue("Bare Kitchen");
        UserManager.getInstance().logout();
        VenueActivity venue = venuePage(venueId, "Bare Kitchen");
        click(venue, R.id.menuButtonContainer);
        MenuActivity menu = open(MenuActivity.class, next(venue, MenuActivity.class));
        // A venue with no menu shows the empty view and hides the tabs.
        StandIn.await("the empty menu without tabs", () -> menu.findViewById(R.id.linearLayoutEmptyTimeLine).getVisibility() == View.VISIBLE
                && menu.findViewById(R.id.tabs).getVisibility() == View.GONE);
        // Adding a menu photo while logged out opens the login dialog.
        click(menu, R.id.addPictureButton);
        next(menu, AskForLoginDialog.class);
    }
}
