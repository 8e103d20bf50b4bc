/*
 * Drives the review, rating, photo and menu features end to end under Robolectric. Each test logs
 * a fresh user in, opens real activities, taps their views, and checks both the screens and what
 * the StandIn server recorded. Activities never start each other here: next reads the intent an
 * activity asked to start, open builds that activity, and receiveResult delivers results back by
 * hand. Asynchronous work is waited for with StandIn.await, and idle drains the main looper after
 * taps. The static helpers are also used by ReviewRulesTest.
 */
package com.garterio.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garterio.R;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.auth.IsVerificationCodeMatch;
import com.garterio.android.network.model.body.SMSMessageBody;
import com.garterio.android.network.model.user.UserInfo;
import com.garterio.android.network.model.venue.NewVenue;
import com.garterio.android.network.model.venue.VenuePhoto;
import com.garterio.android.network.model.venue.rating.MemberComment;
import com.garterio.android.network.model.UploadingType;
import com.garterio.android.repository.PhotoUploadRepository;
import com.garterio.android.ui.activity.GalleryActivity;
import com.garterio.android.ui.activity.GalleryViewActivity;
import com.garterio.android.ui.activity.MenuActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.ReviewDetailsActivity;
import com.garterio.android.ui.activity.ReviewListActivity;
import com.garterio.android.ui.activity.VideoPlayerActivity;
import com.garterio.android.ui.activity.dialog.AddMenuPhotoDialogActivity;
import com.garterio.android.ui.activity.dialog.AskForReplyToReviewDialog;
import com.garterio.android.ui.model.venue.menu.Category;
import com.garterio.android.ui.model.venue.menu.MenuItem;
import com.garterio.android.repository.ReviewDraft;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.ui.activity.AddReviewActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.activity.dialog.OverallRatingReviewDialog;
import com.garterio.android.ui.activity.dialog.ReviewAdditionalQuestionDialogActivity;
import com.garterio.android.ui.activity.dialog.StarRatingsDialogActivity;
import com.garterio.android.ui.view.RatingBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review, rating, photo and menu jobs, each from the screen and button a user starts at. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {

    /**
     * Each test starts from an empty ReviewDraft and a logged-out UserManager. Both are reached
     * through getInstance, and later assertions read the draft's rating and star ratings.
     */
    @Before
    public void setUp() {
        StandIn.server();
        ReviewDraft.reset();
        UserManager.getInstance().logout();
    }

    /** Signs a new user up through the app's service calls (SMS code included) and logs in. */
    static String login(String prefix) {
        // nanoTime keeps each username different from those of earlier logins.
        String name = prefix + System.nanoTime();
        // The mobile number is derived from the name: its hash modulo 10^7, padded to seven
        // digits. A hash of 123 gives 09380000123, eleven digits in all.
        String mobile = "0938" + String.format("%07d", Math.abs(name.hashCode()) % 10000000);
        SMSMessageBody sms = new SMSMessageBody();
        sms.setPhoneNumber(mobile);
        // The SMS code is requested, read back from the server and confirmed, in that order,
        // before sign-up.
        api().sendSmsToUser(sms).blockingFirst();
        IsVerificationCodeMatch match = new IsVerificationCodeMatch();
        match.setNumber(mobile);
        match.setVerificationCode(StandIn.server().smsCode(mobile));
        api().IsMobileVerificationCodeMatch(match).blockingFirst();
        UserInfo info = new UserInfo();
        info.username = name;
        info.firstName = prefix;
        info.mobile = mobile;
        info.passwordHash = SessionUtils.md5Hex("secret");
        api().signUp(info).blockingFirst();
        Object[] done = new Object[1];
        // login is asynchronous. The one-element array lets the lambdas record either the result
        // or the error, and await polls until one of them arrives. That value is the message of
        // the next assertion, so a failed login shows its error.
        UserManager.getInstance().login(name, "secret").subscribe(p -> done[0] = p, e -> done[0] = e);
        StandIn.await("login of " + name, () -> done[0] != null);
        assertTrue(String.valueOf(done[0]), UserManager.isLoggedIn());
        return name;
    }

    static GarterioService api() {
        return RestClient.getInstance().getGarterioService();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible before it
        // is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started last, checked to be of the given class. */
    static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be read once. When nothing was started, the assertion fails on the null
        // class name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    static VenueActivity venuePage(String venueId, String title) {
        VenueActivity venue = open(VenueActivity.class, VenueActivity.newIntent(RuntimeEnvironment.getApplication(), venueId));
        // The page counts as loaded once its toolbar shows the expected title.
        StandIn.await("the venue page of " + title, () -> title.equals(text(venue, R.id.toolbarTitle)));
        return venue;
    }

    static void idle() {
        // Runs everything posted to the main looper, such as work scheduled by a tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when no click listener handled the click. A CompoundButton is
        // let through because toggling it is the wanted effect even without a listener.
        assertTrue("no listener on " + view, view.performClick() || view instanceof CompoundButton);
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int drawableRes(ImageView view) {
        // Returns the resource id the drawable was created from, or 0 when the view shows no
        // drawable.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Rates in the open rating dialog by tapping a smiley and the submit button. */
    static void rate(OverallRatingReviewDialog dialog, int smileyId) {
        click(dialog, smileyId);
        click(dialog, R.id.submitButtonDialog);
        // Waiting for the dialog to finish covers the round trip to the server before the result
        // code is checked.
        StandIn.await("the rating to be sent", dialog::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }

    /** A small PNG in the app's cache, as a picker would hand it back. */
    static Uri picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes an 8 by 8 ARGB bitmap as PNG, so the file holds real image data.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Chooses "gallery" in the app's picture dialog and answers the picker with the picture. */
    static void pickFromGallery(Activity activity, Uri picture) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of the latest AlertDialog's list is taken as the gallery choice.
        // performItemClick needs a view for that row, which the adapter builds.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        idle();
        // The app must have asked for ACTION_GET_CONTENT. The answer carries the picture's file
        // URI as data, and idle lets the app handle it.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
    }

    /** Taps a star bar at the given number of stars. */
    static void tapStars(RatingBar bar, int stars) {
        int w = bar.getWidth();
        int h = bar.getHeight();
        // The five stars are taken to span five times the bar's height, centred, when that is
        // narrower than the view, and the whole width otherwise. x is the middle of the wanted
        // star. For w 500 and h 50: 50 < 100, so the row is 250 wide, and 4 stars give x = 125 +
        // 250 × 3.5 / 5 = 300.
        int barWidth = h < w / 5 ? h * 5 : w;
        float x = (w - barWidth) / 2f + barWidth * (stars - 0.5f) / 5;
        // No ACTION_DOWN precedes it: the tap is a single up event at mid height.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, h / 2f, 0));
    }

    /** What the stand-in holds of a kind whose key has the value. */
    static List<JsonObject> where(String kind, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        // snapshot gives the server's list of that kind as a JSON array. Entries missing the key
        // or holding JSON null are skipped, and values compare as strings, so a number 6 matches
        // "6".
        for (JsonElement e : StandIn.server().snapshot(kind).getAsJsonArray()) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Every view with the id under the root, in layout order. */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        // Depth-first, the root before its children, so the list follows layout order. A view that
        // is not a ViewGroup checks only itself.
        if (root.getId() == id) {
            out.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** A venue of its own for a test that counts its reviews. */
    static String newVenue(String name) {
        // Adds a venue through the service and returns the id the server assigned. The name is
        // what venuePage later waits for as the toolbar title.
        NewVenue venue = new NewVenue();
        venue.name = name;
        venue.types = Collections.singletonList(1);
        return api().addNewVenue(venue).blockingFirst().venueId;
    }

    static String postReview(String venueId, String text) {
        MemberComment comment = new MemberComment();
        comment.text = text;
        // Posts straight through the service, without the review screen, and returns the server's
        // review id.
        return api().postMemberComment(venueId, comment).blockingFirst().reviewId;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void rateVenueWithSmileyReachesServerAndShowsOnVenuePage() {
        // The returned name is used below to read this user's record back from the server.
        String user = login("rater");
        VenueActivity venue = venuePage("v2", "Roma Pizza");

        assertTrue(StandIn.tap(venue.findViewById(R.id.rateButtonContainer)));
        idle();
        Intent rating = next(venue, OverallRatingReviewDialog.class);
        OverallRatingReviewDialog dialog = open(OverallRatingReviewDialog.class, rating);
        // The dialog must name the venue it rates.
        assertTrue(StandIn.texts(dialog.getWindow().getDecorView()).toString().contains("Roma Pizza"));
        rate(dialog, R.id.smileyToggleButton4);

        // The server keeps the rating in the user's ratings object, keyed by venue id.
        assertEquals(4, StandIn.server().user(user).getAsJsonObject("ratings").get("v2").getAsInt());
        // The dialog's OK result is delivered back by hand; after it, the rate icon must show the
        // chosen smiley.
        shadowOf(venue).receiveResult(rating, Activity.RESULT_OK, null);
        assertEquals(R.drawable.ic_smiley_4, drawableRes(venue.findViewById(R.id.rateButtonImageView)));
    }

    @Test
    public void writeReviewWithPhotoStarsAndAnswersReachesServer() throws Exception {
        login("writer");
        VenueActivity venue = venuePage("v4", "Hafez Garden");

        // no rating yet: the comment button asks for one first, then opens the review screen
        assertTrue(StandIn.tap(venue.findViewById(R.id.commentButtonContainer)));
        idle();
        Intent rating = next(venue, OverallRatingReviewDialog.class);
        rate(open(OverallRatingReviewDialog.class, rating), R.id.smileyToggleButton5);
        // The result goes back before next is read, because the review screen is started in answer
        // to it.
        shadowOf(venue).receiveResult(rating, Activity.RESULT_OK, null);
        AddReviewActivity add = open(AddReviewActivity.class, next(venue, AddReviewActivity.class));

        assertTrue(StandIn.tap(add.findViewById(R.id.addPictureContainerComment)));
        idle();
        pickFromGallery(add, picture("garden"));
        // One picked picture adds one thumbnail to the review's image list.
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.commentImagesRecyclerView)).getAdapter().getItemCount());

        click(add, R.id.rateContainerComment);
        Intent starsIntent = next(add, StarRatingsDialogActivity.class);
        StarRatingsDialogActivity stars = open(StarRatingsDialogActivity.class, starsIntent);
        idle();
        int[] bars = {R.id.starRating1, R.id.starRating2, R.id.starRating3, R.id.starRating4};
        // The first two bars get 4 stars and the last two get 2, so the average shown is (4 + 4 +
        // 2 + 2) / 4 = 3.
        for (int i = 0; i < bars.length; i++) {
            tapStars(stars.findViewById(bars[i]), i < 2 ? 4 : 2);
        }
        click(stars, R.id.positiveButtonDialog);
        assertTrue(stars.isFinishing());
        // The star dialog's own result code is passed back, so the review screen reacts as it
        // would after a real dialog.
        shadowOf(add).receiveResult(starsIntent, shadowOf(stars).getResultCode(), null);
        assertEquals("3", text(add, R.id.averageStarRating));

        ((TextView) add.findViewById(R.id.commentEditText)).setText("Lovely garden, slow service");
        click(add, R.id.confirmButtonToolbar);
        // Finishing marks that the review went through; the server record is then found by its
        // text.
        StandIn.await("the review to be sent", add::isFinishing);
        JsonObject review = where("reviews", "text", "Lovely garden, slow service").get(0);
        assertEquals("v4", review.get("venueId").getAsString());
        // All four star bars are stored with the review, and the photo linked to it by reviewId
        // has type 6.
        assertEquals(4, review.getAsJsonArray("starRating").size());
        assertEquals("6", where("photos", "reviewId", review.get("id").getAsString()).get(0).get("type").getAsString());

        // the follow-up questions: star ratings are known, so situations, price and facilities
        ReviewAdditionalQuestionDialogActivity questions = open(ReviewAdditionalQuestionDialogActivity.class,
                next(add, ReviewAdditionalQuestionDialogActivity.class));
        // Two situations are picked; their values add up in the stored answer checked below.
        click(questions, R.id.suitableForToggleButton1);
        click(questions, R.id.suitableForToggleButton2);
        click(questions, R.id.positiveButtonDialog);
        // Each step's container becomes visible after Next, and the test waits for that before
        // answering.
        StandIn.await("the price question", () -> questions.findViewById(R.id.questions2Container).getVisibility() == View.VISIBLE);
        // The price choices sit in the first child of priceLevelView; the second of them is
        // tapped.
        ViewGroup prices = (ViewGroup) ((ViewGroup) questions.findViewById(R.id.priceLevelView)).getChildAt(0);
        assertTrue(prices.getChildAt(1).performClick());
        click(questions, R.id.positiveButtonDialog);
        StandIn.await("the facilities question", () -> questions.findViewById(R.id.questions3Container).getVisibility() == View.VISIBLE);
        click(questions, R.id.parkingToggleButtonDialog);
        click(questions, R.id.positiveButtonDialog);
        StandIn.await("the answers to be sent", questions::isFinishing);
        // The review is read again by id, because the answers are stored on the same record after
        // the dialog has finished.
        review = where("reviews", "id", review.get("id").getAsString()).get(0);
        // the answers of a question go as the sum of their values: family 1 + friends 2
        Map<String, Integer> answers = new HashMap<>();
        review.getAsJsonArray("complementaryQuestions").forEach(a -> answers.put(
                a.getAsJsonObject().get("key").getAsString(), a.getAsJsonObject().get("value").getAsInt()));
        assertEquals(3, (int) answers.get("6"));
        assertEquals(2, (int) answers.get("9"));
        assertEquals(3, answers.size());
    }

    @Test
    public void allReviewsOfAVenuePageByPage() {
        login("critic");
        String venueId = newVenue("Paged Diner");
        // 23 reviews are more than one page. The list shows 20 first, and scrolling to the 20th
        // row loads the remaining 3.
        for (int i = 1; i <= 23; i++) {
            postReview(venueId, "Visit number " + i);
        }
        VenueActivity venue = venuePage(venueId, "Paged Diner");
        TextView viewAll = venue.findViewById(R.id.viewAllReviewsButton);
        StandIn.await("the view-all button with the review count",
                () -> viewAll.getVisibility() == View.VISIBLE && viewAll.getText().toString().contains("23"));

        assertTrue(StandIn.tap(venue.findViewById(R.id.viewAllReviewsButton)));
        idle();
        ReviewListActivity list = open(ReviewListActivity.class, next(venue, ReviewListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerViewReviews);
        StandIn.await("the first page", () -> rows.getAdapter().getItemCount() == 20);
        // Visit number 23 must be on the first page of 20, so the list does not start with the
        // oldest review.
        assertTrue(StandIn.texts(rows).contains("Visit number 23"));
        rows.scrollToPosition(19);
        StandIn.await("the second page", () -> rows.getAdapter().getItemCount() == 23);
    }

    @Test
    public void reviewDetailsLikeDislikeReplyPhotoAndAuthor() throws Exception {
        String author = login("author");
        String venueId = newVenue("Detail Bistro");
        String reviewId = postReview(venueId, "Crispy bread");
        // The photo is uploaded through the repository with the review's id, and the array catches
        // either outcome.
        Object[] uploaded = new Object[1];
        PhotoUploadRepository.getInstance().uploadPhotos(RuntimeEnvironment.getApplication(), UploadingType.REVIEW,
                reviewId, Collections.singletonList(picture("bread"))).subscribe(r -> uploaded[0] = r, e -> uploaded[0] = e);
        StandIn.await("the review photo", () -> uploaded[0] != null);
        // The author's id is read before logging out, so the test can later check that the
        // review's name links to this profile.
        String authorId = StandIn.server().user(author).get("userId").getAsString();
        UserManager.getInstance().logout();
        // A second user reads the review, so the like and dislike below come from someone other
        // than the author.
        login("reader");

        VenueActivity venue = venuePage(venueId, "Detail Bistro");
        RecyclerView reviews = venue.findViewById(R.id.recyclerViewReview);
        // The venue is new, so its page lists this one review.
        StandIn.await("the review on the venue page", () -> reviews.getChildCount() == 1);
        assertTrue(reviews.getChildAt(0).performClick());
        ReviewDetailsActivity details = open(ReviewDetailsActivity.class, next(venue, ReviewDetailsActivity.class));
        StandIn.await("the review", () -> "Crispy bread".equals(text(details, R.id.userCommentTextView)));

        assertTrue(StandIn.tap(details.findViewById(R.id.likeImageButton)));
        idle();
        // The server is polled until it counts the like; idle then lets the screen apply the
        // response.
        StandIn.await("the like", () -> api().getVenueReviewDetails(venueId, reviewId).blockingFirst().likeCount == 1);
        idle();
        assertEquals("1", text(details, R.id.likeCountTextView));
        assertTrue(StandIn.tap(details.findViewById(R.id.dislikeImageButton)));
        idle();
        StandIn.await("the dislike", () -> api().getVenueReviewDetails(venueId, reviewId).blockingFirst().disLikes == 1);
        idle();
        // Disliking after a like takes the like away. The server holds 0 likes and 1 dislike, and
        // the screen shows the same.
        assertEquals(0, api().getVenueReviewDetails(venueId, reviewId).blockingFirst().likeCount);
        assertEquals("0", text(details, R.id.likeCountTextView));
        assertEquals("1", text(details, R.id.dislikeCountTextView));

        click(details, R.id.buttonReply);
        Intent replyIntent = next(details, AskForReplyToReviewDialog.class);
        AskForReplyToReviewDialog reply = open(AskForReplyToReviewDialog.class, replyIntent);
        ((TextView) reply.findViewById(R.id.editTextTextOfReply)).setText("Agreed, try the soup too");
        click(reply, R.id.submitCommentButton);
        StandIn.await("the reply to be sent", reply::isFinishing);
        // The reply dialog's result code is handed back to the details screen, after which the
        // reply must appear in its comment list.
        shadowOf(details).receiveResult(replyIntent, shadowOf(reply).getResultCode(), null);
        StandIn.await("the reply on the review", () -> StandIn.texts(details.findViewById(R.id.recyclerViewComments)).contains("Agreed, try the soup too"));

        RecyclerView photos = details.findViewById(R.id.recyclerViewReviewImage);
        assertEquals(1, photos.getAdapter().getItemCount());
        // The first imageView in the photo list opens the gallery viewer, which shows the review's
        // text as its caption.
        assertTrue(all(photos, R.id.imageView).get(0).performClick());
        GalleryViewActivity gallery = open(GalleryViewActivity.class, next(details, GalleryViewActivity.class));
        assertEquals("Crispy bread", text(gallery, R.id.textViewLargeText));

        click(details, R.id.userNameTextView);
        assertEquals(authorId, next(details, ProfileActivity.class).getStringExtra("extra_user_id"));
    }

    @Test
    public void headerSliderVideoGalleryLikeAndNewVenuePhoto() throws Exception {
        login("viewer");
        VenueActivity venue = venuePage("v1", "Golestan Kitchen");

        // Photos are counted before and after the upload, so the test does not depend on how many
        // v1 already has.
        int before = where("photos", "itemId", "v1").size();
        assertTrue(StandIn.tap(venue.findViewById(R.id.addPictureContainer)));
        idle();
        pickFromGallery(venue, picture("hall"));
        StandIn.await("the venue photo upload", () -> where("photos", "itemId", "v1").size() == before + 1);

        ViewPager slider = venue.findViewById(R.id.sliderViewPager);
        StandIn.await("the video and two photo slides", () -> all(slider, R.id.slideImageView).size() == 3);
        View playButton = null;
        View photoSlide = null;
        // The slide whose play button is visible is the video. For the other slides the image
        // beside the hidden button is kept, the last one winning.
        for (View play : all(slider, R.id.playVideoButton)) {
            if (play.getVisibility() == View.VISIBLE) {
                playButton = play;
            } else {
                photoSlide = ((View) play.getParent()).findViewById(R.id.slideImageView);
            }
        }
        assertTrue(StandIn.tap(playButton));
        Intent play = next(venue, VideoPlayerActivity.class);
        Uri video = Uri.parse(play.getStringExtra("VIDEO_URL"));
        // Robolectric's media player knows no media by itself. Registering a 5000 ms duration with
        // no preparation delay for this URI lets the player prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video, null),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // The create listener catches the player the activity builds, so the test can ask whether
        // it is playing.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
        open(VideoPlayerActivity.class, play);
        StandIn.await("the video to play", () -> player[0] != null && player[0].isPlaying());

        assertTrue(photoSlide.performClick());
        GalleryActivity gallery = open(GalleryActivity.class, next(venue, GalleryActivity.class));
        RecyclerView grid = gallery.findViewById(R.id.recyclerViewImageGallery);
        StandIn.await("the venue photos", () -> grid.getAdapter() != null);
        // The grid is expected to hold one photo fewer than the service returns for v1.
        assertEquals(api().getVenuePhotos("v1").blockingFirst().size(), grid.getAdapter().getItemCount() + 1);

        click(gallery, R.id.imageViewHeader);
        GalleryViewActivity view = open(GalleryViewActivity.class, next(gallery, GalleryViewActivity.class));
        ViewPager photos = view.findViewById(R.id.viewPager);
        // The photo counts as drawn once the first page's SubsamplingScaleImageView has an image.
        StandIn.await("the photo drawn", () -> ((SubsamplingScaleImageView) photos.getChildAt(0).findViewById(R.id.imageView)).hasImage());
        assertEquals("Dining room", text(view, R.id.textViewLargeText));
        int likes = Integer.parseInt(text(view, R.id.textViewLikeCount));
        assertTrue(StandIn.tap(view.findViewById(R.id.imageViewHeart)));
        idle();
        // The heart serves as the sign that the like has finished: the test waits until it is
        // enabled before reading the count.
        StandIn.await("the photo like", () -> view.findViewById(R.id.imageViewHeart).isEnabled());
        assertEquals(String.valueOf(likes + 1), text(view, R.id.textViewLikeCount));
        // The server's record of photo p1 must show the like and the raised count.
        VenuePhoto liked = api().getVenuePhotos("v1").blockingFirst().stream().filter(p -> p.id.equals("p1")).findFirst().get();
        assertTrue(liked.liked);
        assertEquals(likes + 1, liked.likes);
    }

    @Test
    public void menuByCategoryLikeItemAndAddMenuPhoto() throws Exception {
        login("diner");
        VenueActivity venue = venuePage("v1", "Golestan Kitchen");
        assertTrue(StandIn.tap(venue.findViewById(R.id.menuButtonContainer)));
        idle();
        MenuActivity menu = open(MenuActivity.class, next(venue, MenuActivity.class));
        TabLayout tabs = menu.findViewById(R.id.tabs);
        // Two categories are expected for v1, with Main dishes selected first.
        StandIn.await("the menu categories", () -> tabs.getTabCount() == 2);
        assertEquals("Main dishes", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        idle();
        RecyclerView mains = null;
        // The pager can hold several category lists at once; the one whose texts include Kebab is
        // taken as the main dishes list.
        for (View list : all(menu.findViewById(R.id.container), R.id.menuRecyclerView)) {
            if (StandIn.texts(list).contains("Kebab")) {
                mains = (RecyclerView) list;
            }
        }
        assertEquals(Arrays.asList("Kebab", "Ghormeh sabzi"), all(mains, R.id.textViewTitle).stream()
                .map(title -> ((TextView) title).getText().toString()).collect(Collectors.toList()));

        View kebab = mains.getChildAt(0);
        int likes = Integer.parseInt(((TextView) kebab.findViewById(R.id.textViewLikeCount)).getText().toString());
        assertTrue(StandIn.tap(kebab.findViewById(R.id.likeContainer)));
        // Item m1 belongs to the Kebab row tapped; the test polls the menu from the service until
        // that item is marked liked.
        StandIn.await("the item like", () -> menuItem("m1").userLiked);
        assertEquals(likes + 1, menuItem("m1").likes);
        idle();
        assertEquals(String.valueOf(likes + 1), ((TextView) mains.getChildAt(0).findViewById(R.id.textViewLikeCount)).getText().toString());

        // Photos of type 7 are counted before and after, so photos already on the server do not
        // matter.
        int before = where("photos", "type", "7").size();
        click(menu, R.id.addPictureButton);
        Intent addIntent = next(menu, AddMenuPhotoDialogActivity.class);
        AddMenuPhotoDialogActivity add = open(AddMenuPhotoDialogActivity.class, addIntent);
        click(add, R.id.addPictureButton);
        pickFromGallery(add, picture("menu-page"));
        click(add, R.id.positiveButtonDialog);
        assertTrue(add.isFinishing());
        // Both the result code and the result intent go back to the menu, after which the upload
        // must show on the server.
        shadowOf(menu).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        StandIn.await("the menu photo upload", () -> where("photos", "type", "7").size() == before + 1);
        JsonArray photos = StandIn.server().snapshot("photos").getAsJsonArray();
        // The newest photo is taken as the last entry of the snapshot, and it must belong to v1.
        assertEquals("v1", photos.get(photos.size() - 1).getAsJsonObject().get("itemId").getAsString());
    }

    /**
     * Reads the v1 menu fresh from the service and scans every category. A later match replaces an
     * earlier one, and null comes back when no item has the id.
     */
    static MenuItem menuItem(String id) {
        MenuItem found = null;
        for (Category category : api().getVenueMenu("v1").blockingFirst().categories) {
            for (MenuItem item : category.menuItemes) {
                found = item.menuItemId.equals(id) ? item : found;
            }
        }
        return found;
    }
}
