/*
 * Shows one venue's details screen, filled from a network load and kept in sync with several side
 * requests. onCreate binds views, gets the shared repositories and helpers, sets up the empty
 * lists and slider, then calls loadVenue. loadVenue works out the venue key from a deep link, a
 * slug or a plain id, fetches the venue, and stores it in the venue field, which every click
 * handler and view-binding method reads. Rating, similar venues, the lists holding the venue, and
 * reviews load on their own and each calls updateVenueViews or showReviews when it returns. Child
 * screens are opened with numeric request codes that onActivityResult turns back into rating,
 * review, tutorial or close-report steps.
 */
package com.garterio.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.util.AppUtils;
import com.garterio.android.session.ImageHelper;
import com.garterio.android.session.IntentHelper;
import com.garterio.android.tutorial.VenueTutorial;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.CampaignLocationRepository;
import com.garterio.android.repository.PhotoUploadRepository;
import com.garterio.android.repository.ReviewDraft;
import com.garterio.android.repository.UserManager;
import com.garterio.android.repository.VenueRepository;
import com.garterio.android.network.RetrofitException;
import com.garterio.android.network.model.ApiError;
import com.garterio.android.network.model.UploadingType;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.network.model.campaign.LogType;
import com.garterio.android.network.model.venue.checkin.CheckinError;
import com.garterio.android.ui.activity.dialog.AddVenueToListDialog;
import com.garterio.android.ui.activity.dialog.ConfirmDialog;
import com.garterio.android.ui.activity.dialog.OverallRatingReviewDialog;
import com.garterio.android.ui.activity.dialog.VenueAfterCheckinDialogActivity;
import com.garterio.android.ui.activity.dialog.VenueOfferDialogActivity;
import com.garterio.android.ui.activity.dialog.VenueRatingDetailsDialog;
import com.garterio.android.ui.activity.dialog.VenueWorkingTimesDialog;
import com.garterio.android.ui.adapter.ImageSliderPagerAdapter;
import com.garterio.android.ui.adapter.ListsVenueAdapter;
import com.garterio.android.ui.adapter.ReviewsAdapter;
import com.garterio.android.ui.adapter.SimilarVenuesAdapter;
import com.garterio.android.ui.model.list.ItemList;
import com.garterio.android.ui.model.venue.Reviews;
import com.garterio.android.ui.model.venue.Venue;
import com.garterio.android.ui.model.venue.VenueType;
import com.garterio.android.ui.view.CircleIndicatorNavigator;
import com.garterio.android.ui.view.PriceLevelView;
import com.garterio.android.ui.view.ProfileImageGroupView;
import com.garterio.android.utils.LocationHelper;
import com.garterio.android.utils.TutorialPreferences;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import display.util.common.DisplayUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import media.picker.core.PickerResults;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Activity for a single venue. Most Rx subscriptions are tied to the activity lifecycle through
 * bindToLifecycle, so their callbacks stop once the screen is gone; the campaign log in
 * logVenueEvent is the one call without it.
 */
@SuppressLint("CheckResult")
public class VenueActivity extends BaseActivity {
    @BindView(R.id.venuePlaceholderImageView)
    ImageView venuePlaceholderImageView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.adReportageLinkTextView)
    TextView adReportageLinkTextView;
    @BindView(R.id.isOpenedNowTextView)
    TextView isOpenedNowTextView;
    @BindView(R.id.venueRatingTextView)
    TextView venueRatingTextView;
    @BindView(R.id.expandTextView)
    ExpandableTextView expandTextView;
    @BindView(R.id.venueOfferBadgeVenue)
    ImageView venueOfferBadgeVenue;
    @BindView(R.id.venueOfferTextViewVenue)
    TextView venueOfferTextViewVenue;
    @BindView(R.id.venueOfferContainerVenue)
    RelativeLayout venueOfferContainerVenue;
    @BindView(R.id.clubOfferTextViewVenue)
    TextView clubOfferTextViewVenue;
    @BindView(R.id.clubOfferContainerVenue)
    LinearLayout clubOfferContainerVenue;
    @BindView(R.id.distanceBadge)
    ImageView distanceBadge;
    @BindView(R.id.addressTextView)
    TextView addressTextView;
    @BindView(R.id.checkInProfiles)
    ProfileImageGroupView checkInProfiles;
    @BindView(R.id.distanceTextView)
    TextView distanceTextView;
    @BindView(R.id.phoneBadge)
    LinearLayout phoneBadge;
    @BindView(R.id.phoneNumberTextView)
    TextView phoneNumberTextView;
    @BindView(R.id.facilitiesTextView)
    TextView facilitiesTextView;
    @BindView(R.id.facilitiesContainer)
    LinearLayout facilitiesContainer;
    @BindView(R.id.onlineOrder)
    ImageView onlineOrder;
    @BindView(R.id.toolbarTitleTextView)
    TextView toolbarTitleTextView;
    @BindView(R.id.rateButtonContainer)
    LinearLayout rateButtonContainer;
    @BindView(R.id.rateButtonImageView)
    ImageView rateButtonImageView;
    @BindView(R.id.promotionImageView)
    ImageView promotionImageView;
    @BindView(R.id.callButtonContainer)
    LinearLayout callButtonContainer;
    @BindView(R.id.checkInButton)
    LottieAnimationView checkInButton;
    @BindView(R.id.venueTypeBadgeContainer)
    LinearLayout venueTypeBadgeContainer;
    @BindView(R.id.reviewsContainer)
    LinearLayout reviewsContainer;
    @BindView(R.id.addPictureContainer)
    LinearLayout addPictureContainer;
    @BindView(R.id.menuButtonContainer)
    LinearLayout menuButtonContainer;
    @BindView(R.id.listsVenueContainer)
    LinearLayout listsVenueContainer;
    @BindView(R.id.commentButtonContainer)
    LinearLayout commentButtonContainer;
    @BindView(R.id.addToListButtonContainer)
    LinearLayout addToListButtonContainer;
    @BindView(R.id.imageButtonMore)
    ImageButton imageButtonMore;
    @BindView(R.id.sliderViewPager)
    ViewPager sliderViewPager;
    @BindView(R.id.sliderIndicator)
    MagicIndicator sliderIndicator;
    @BindView(R.id.recyclerViewReview)
    RecyclerView recyclerViewReview;
    /**
     * Despite its name this is a RecyclerView; setupListsVenues gives it a horizontal, reversed
     * layout and the lists adapter.
     */
    @BindView(R.id.listsVenueViewPager)
    RecyclerView listsVenueViewPager;
    @BindView(R.id.viewAllReviewsButton)
    Button viewAllReviewsButton;
    @BindView(R.id.expandableText)
    TextView expandableText;
    @BindView(R.id.mapImage)
    ImageView mapImage;
    @BindView(R.id.mapOverlay)
    View mapOverlay;
    @BindView(R.id.priceLevelView)
    PriceLevelView priceLevelView;
    @BindView(R.id.venuePromotionContainer)
    ViewGroup venuePromotionContainer;
    /**
     * Bound to the traitsLayout id; showTags clears and refills it with one text chip per venue
     * style.
     */
    @BindView(R.id.traitsLayout)
    LinearLayout tagsLayout;
    @BindView(R.id.similarVenuesContainer)
    LinearLayout similarVenuesContainer;
    @BindView(R.id.similarVenuesRecyclerView)
    RecyclerView similarVenuesRecyclerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.mapContainerVenue)
    RelativeLayout mapContainerVenue;
    @BindView(R.id.discountBadgeClubOfferVenue)
    ImageView discountBadgeClubOfferVenue;
    @BindView(R.id.backButtonToolbar)
    ImageButton backButtonToolbar;
    @BindView(R.id.expandCollapse)
    ImageButton expandCollapse;
    /**
     * Holds an empty Venue until loadVenue replaces it, so handlers that run before the load
     * finishes read default fields instead of a null reference.
     */
    private Venue venue = new Venue();

    /**
     * The repository from the advertising package, bound to this activity in onCreate; the
     * repository-package VenueRepository is used only for its static extractSlug.
     */
    private com.garterio.android.advertising.VenueRepository venueRepository;
    private ReviewsAdapter reviewsAdapter;
    /**
     * Shared ReviewDraft singleton; it keeps the user's rating for the current venue and is
     * cleared by ReviewDraft.reset in finish.
     */
    private ReviewDraft ratingManager;
    private LocationHelper locationProvider;
    /**
     * Read from the intent in setupViews; only start() puts true here, so screens opened through
     * newIntent never send campaign logs.
     */
    private boolean shouldLogCampaign;
    /**
     * Set by loadSimilarVenues and read by updateVenueViews to show or hide the similar-venues
     * section.
     */
    private boolean hasSimilarVenues;
    private SimilarVenuesAdapter similarVenuesAdapter;
    /**
     * Same role as hasSimilarVenues, for the section listing the lists that contain this venue.
     */
    private boolean hasListsVenues;
    private ListsVenueAdapter listsVenueAdapter;
    /**
     * Replaced on each scheduleCheckInTutorial call; onDestroy clears its pending callbacks so the
     * delayed tutorial cannot run on a destroyed screen.
     */
    private Handler handler;
    private VenueTutorial checkInHelper;
    private TutorialPreferences checkInPreferences;
    /**
     * Reused as the out parameter of getLocalVisibleRect, which fills it with the visible part of
     * a view and returns false when none of the view is on screen.
     */
    private Rect visibleRect = new Rect();

    /**
     * Builds a plain intent with only the id extra, so campaign logging stays off and loadVenue
     * follows the id path.
     */
    public static Intent newIntent(Context context, String venueId) {
        Intent intent = new Intent(context, VenueActivity.class);
        intent.putExtra("id", venueId);
        return intent;
    }

    /**
     * Starts the screen for a result with id, slug and campaign logging on; a non-empty slug makes
     * loadVenue fetch by slug and delay the extras until the venue arrives.
     */
    public static void start(Activity activity, String venueId, String slug, int request) {
        Intent intent = new Intent(activity, VenueActivity.class);
        intent.putExtra("id", venueId);
        intent.putExtra("Slug", slug);
        intent.putExtra("shouldLogCampaign", true);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Guests skip the fetch. On success only the smiley icon changes, since updateRateButton reads
     * the rating back from ratingManager rather than from the emitted value.
     */
    private void loadUserRating(String venueId) {
        if (!UserManager.isLoggedIn()) return;
        ratingManager.fetchRating(venueId).compose(bindToLifecycle())
                .subscribe((rating) -> updateRateButton(), Throwable::printStackTrace);
    }

    /**
     * Fire-and-forget: the result is ignored and errors are only printed.
     */
    private void logVenueEvent(LogType logType) {
        if (shouldLogCampaign) {
            CampaignLocationRepository.getInstance()
                    .logCampaign(logType, venue.id)
                    .subscribe(empty -> {
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Shows the loading animation, takes the current location, and posts a check-in with its
     * latitude and longitude; results are moved to the main thread before any view is touched.
     */
    private void performCheckIn() {
        setCheckInLoading(true);
        locationProvider.getCurrentLocation(true)
                .flatMap(locationEnabled -> {
                    Location location = locationEnabled.location;
                    return venueRepository.checkIn(venue.id, location.getLatitude(), location.getLongitude());
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(checkinResponse -> {
                    setCheckInLoading(false);
                    // A zero-point reply ends quietly with only the button animation restored; any
                    // other value opens the coin dialog, e.g. 20 points shows the coin state with
                    // 20.
                    if (checkinResponse.points == 0) return;
                    this.startActivity(VenueAfterCheckinDialogActivity.createIntent(this, VenueAfterCheckinDialogActivity.DisplayState.SHOW_COIN, checkinResponse.points));
                }, throwable -> {
                    setCheckInLoading(false);
                    if (throwable instanceof RetrofitException) {
                        RetrofitException exception = (RetrofitException) throwable;
                        // HTTP 409 is the check-in rejection case. The three-hour error code opens
                        // the timer dialog only when the venue has a check-in offer; any other 409
                        // shows the server's message text instead.
                        if (exception.getResponse() != null && exception.getResponse().code() == 409) {
                            ApiError apiError = exception.getErrorBody();
                            if (CheckinError.parseError(apiError.code()) == CheckinError.ThreeHours
                                    && venue.venueOffer != null && venue.venueOffer.hasCheckInOffer) {
                                this.startActivity(VenueAfterCheckinDialogActivity.createIntent(this, VenueAfterCheckinDialogActivity.DisplayState.SHOW_TIMER, 0));
                                return;
                            }
                            showMessage(apiError.message());
                            return;
                        }
                    }
                    // Non-HTTP failures and other status codes go to the shared error handling.
                    handleError(throwable);
                });
    }

    /**
     * Triggered only after the confirmation dialog returns OK under request code 8; on success an
     * alert confirms that the report was sent.
     */
    private void reportVenueClosed() {
        showLoading(true);
        venueRepository.reportVenueAsClosed(venue.id).compose(bindToLifecycle())
                .subscribe(venueSummary -> {
                    showLoading(false);
                    showAlertDialog(getString(R.string.report_venue_is_close), getString(R.string.report_venue_is_close_description));
                }, throwable -> {
                    handleRequestError(throwable, false);
                });
    }

    /**
     * The three side loads run independently; each updates its own section when it returns, in any
     * order.
     */
    private void loadVenueExtras(String venueId) {
        loadUserRating(venueId);
        loadSimilarVenues(venueId);
        loadListsVenues(venueId);
    }

    private void loadPromotionImage(String promotionImage) {
        Glide.with(this)
                .load(promotionImage)
                .centerCrop()
                .into(promotionImageView);
    }

    /**
     * Updates the adapter before toggling the flag so the section becomes visible with its items
     * in place. A failed request hides the section, as an empty result does.
     */
    private void loadSimilarVenues(String venueId) {
        venueRepository.getNearbyVenues(venueId)
                .compose(bindToLifecycle())
                .subscribe((venues) -> {
                    similarVenuesAdapter.setVenues(venues);
                    hasSimilarVenues = venues.size() > 0;
                    updateVenueViews();
                }, throwable -> {
                    hasSimilarVenues = false;
                    updateVenueViews();
                    throwable.printStackTrace();
                });
    }

    /**
     * The view argument is null when onActivityResult calls this after the rating details dialog;
     * that path skips the analytics event because the details-rate event is logged there instead.
     */
    @OnClick(R.id.rateButtonContainer)
    public void onRateClicked(View view) {
        if (checkLoggedIn()) {
            ratingManager.setVenue(venue);
            openRatingDialog(false);
        }
        if (view != null)
            AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Rate, venue.title);
    }

    /**
     * Walks the tags from last to first, so the chips appear in reverse order: tags [a, b, c] are
     * added as c, b, a. A null list leaves the layout empty.
     */
    private void showTags(List<String> tags) {
        tagsLayout.removeAllViews();
        if (tags != null) {
            for (int i = tags.size() - 1; i >= 0; i--) {
                String tag = tags.get(i);
                TextView textView = new TextView(this);
                textView.setText(tag);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins and padding are raw pixels, while the width cap is 100 dp converted for
                // the screen density; longer tags are cut to one line with an ellipsis.
                params.setMargins(10, 15, 10, 15);
                textView.setLayoutParams(params);
                textView.setPadding(15, 10, 15, 10);
                textView.setTextColor(Color.DKGRAY);
                textView.setMaxWidth(DisplayUtils.dpToPx(this, 100));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setBackgroundResource(R.drawable.background_gray_round);
                textView.setTypeface(AppUtils.getAppTypeface(this));
                tagsLayout.addView(textView);

            }
        }
    }
    /**
     * Picks the key to fetch: a deep link uses the slug extracted from the intent's URI, a slug
     * extra uses the slug, and otherwise the id extra. Only in the plain-id case are the extras
     * loaded straight away, because the real venue id is already known.
     */
    private void loadVenue() {
        String id = getIntent().getStringExtra("id");
        String slug = getIntent().getStringExtra("Slug");
        if (isOpenedFromLink()) {
            if (getIntent().getData() != null) {
                id = VenueRepository.extractSlug(getIntent().getData().toString());
            }
        } else if (hasSlug()) {
            id = slug;
        } else {
            loadVenueExtras(id);
        }
        // An empty or missing key closes the screen with a toast before any venue request is made.
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(this, getString(R.string.no_venue_with_this_details_found), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        showLoading(true);
        venueRepository.loadVenue(id)
                .compose(bindToLifecycle())
                .subscribe(venue -> {
                    this.venue = venue;
                    updateVenueViews();
                    showLoading(false);
                    scheduleCheckInTutorial();
                    // For link and slug opens the venue id is known only now, so the rating,
                    // similar venues and lists load here.
                    if (isOpenedFromLink() || hasSlug()) {
                        loadVenueExtras(venue.id);
                    }
                    // Reviews need venue.id and venue.title from the loaded venue, so they always
                    // load after it.
                    loadReviews();

                    //log event
                    logVenueEvent(LogType.Visit);
                    Bundle params = new Bundle();
                    params.putString("item_id", this.venue.id);
                    params.putString("item_name", this.venue.title);
                    params.putString("destination", this.venue.cityName);
                    params.putString("price", String.valueOf(this.venue.priceLevel));
                    AnalyticsTracker.getInstance().logItemEvent(EventContract.VIEW_ITEM.Venue_View, params);
                    // Two screen views are tracked: one named by the venue's types list and one by
                    // its title.
                    trackScreen(this.venue.types.toString());
                    trackScreen(this.venue.title);
                }, this::handleError);
    }

    /**
     * Swaps the Lottie animation between the loading and the normal check-in asset, both named by
     * string resources, and plays it.
     */
    private void setCheckInLoading(boolean show) {
        checkInButton.setAnimation(getString(show ? R.string.loading_animation : R.string.checkin_animation));
        checkInButton.playAnimation();
    }

    /**
     * Same pattern as loadSimilarVenues, for the lists that include this venue.
     */
    private void loadListsVenues(String venueId) {
        venueRepository.getVenueList(venueId)
                .compose(bindToLifecycle())
                .subscribe((venues) -> {
                    listsVenueAdapter.setItems(venues);
                    hasListsVenues = venues.size() > 0;
                    updateVenueViews();
                }, throwable -> {
                    hasListsVenues = false;
                    updateVenueViews();
                    throwable.printStackTrace();
                });
    }

    @OnClick(R.id.imageButtonMore)
    public void onMoreClicked() {
        showMoreMenu();
    }

    /**
     * Builds the overflow popup from a two-item layout. The whole setup sits in a try block, so a
     * failure here only prints the stack trace and no menu appears.
     */
    private void showMoreMenu() {
        try {

            View menuItemLayout = LayoutInflater.from(this).inflate(R.layout.menu_item_layout, null);
            TextView textViewClose = (TextView) menuItemLayout.findViewById(R.id.textViewMenuItem);
            TextView textViewSuggestEdit = (TextView) menuItemLayout.findViewById(R.id.textViewMenuItem2);

            textViewClose.setText(R.string.report_venue_is_close);
            textViewSuggestEdit.setText(R.string.suggest_edit);
            // Measures the content with unspecified specs so the wrap-content popup knows its size
            // before it is shown.
            menuItemLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // The last argument makes the popup focusable, so a touch outside dismisses it.
            final PopupWindow popupWindow = new PopupWindow(menuItemLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.white));
            popupWindow.showAsDropDown(imageButtonMore, 10, 5);

            textViewClose.setOnClickListener(v -> {
                // Closing the venue is confirmed first; the report is sent from onActivityResult
                // when request 8 returns OK.
                startActivityForResult(ConfirmDialog.createIntent(this, getString(R.string.confirm_venue_is_closed_description), "", true), 8);
                popupWindow.dismiss();
            });
            textViewSuggestEdit.setOnClickListener(v -> {
                // Suggesting an edit requires login; the popup closes either way.
                if (checkLoggedIn())
                    startActivity(SuggestEditVenueActivity.createIntent(this, venue));
                popupWindow.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Hides the section first so reviews from an earlier load do not show while the new request is
     * pending; a failure leaves it hidden.
     */
    private void loadReviews() {
        showReviews(null);
        venueRepository.getVenueComments(venue.id, venue.title)
                .compose(bindToLifecycle())
                .subscribe(this::showReviews, throwable -> {
                    showReviews(null);
                    throwable.printStackTrace();
                });
    }

    private void showReviews(Reviews reviews) {
        // Null reviews or an empty item list hide the whole container and skip the adapter and
        // button updates.
        boolean isEmpty = reviews == null || reviews.reviewItems.size() == 0;
        reviewsContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty)
            return;
        reviewsAdapter.setReviews(reviews.reviewItems);

        viewAllReviewsButton.setOnClickListener(view -> {
            this.startActivityForResult(ReviewListActivity.newIntent(this, this.venue.id, this.venue.title), 7);
        });

        // The all-reviews button shows only when the server reports more reviews than were sent;
        // its label carries the total count.
        viewAllReviewsButton.setVisibility(reviews.hasMore ? View.VISIBLE : View.GONE);
        viewAllReviewsButton.setText(getString(R.string.view_all_reviews_, reviews.numberOfAllReviews));
    }

    private void openAddReview() {
        // Request code 4; onActivityResult has no branch for it. isReviewable decides the flag
        // passed to the add-review screen.
        startActivityForResult(AddReviewActivity.createAddReviewIntent(this, isReviewable(), venue), 4);
    }

    private void updateRateButton() {
        rateButtonImageView.setImageResource(ratingManager.getSmileyIcon());
    }

    private void openRatingDialog(boolean isReview) {
        // Request 33 marks the rating dialog opened from the comment button, so its OK result also
        // opens the add-review screen; 3 only refreshes the rate button. For a plain rating,
        // (int)(Math.random() * 3) gives 0, 1 or 2 with equal chance, so the last flag is true
        // about one time in three, e.g. 1.7 becomes 1.
        startActivityForResult(OverallRatingReviewDialog.createIntent(this, venue.id, venue.title, !isReview && (int) (Math.random() * 3.0) == 1), isReview ? 33 : 3);
    }

    /**
     * Rebinds every venue view from the venue field and is called again by each side load. Binding
     * sits in a try block so one failing view stops the rest of that block, while the two section
     * toggles at the end still run.
     */
    private void updateVenueViews() {
        try {
            Glide.with(this)
                    .load(R.drawable.venue_placeholder).centerCrop()
                    .into(venuePlaceholderImageView);

            if (venue != null) {
                toolbarTitleTextView.setText(venue.title);
                if (venue.rate != null) {
                    DisplayUtils.dpToPx(this, 50);
                    // mutate gives this view its own copy of the background so tinting it by
                    // rating does not recolor other views sharing the drawable.
                    GradientDrawable drawable = (GradientDrawable) venueRatingTextView.getBackground().mutate();
                    drawable.setColor(AppUtils.getPinColor(this, venue.rate));
                    // A rating of "0" is shown as "-"; any other string is shown as it is.
                    venueRatingTextView.setText(venue.rate.equals("0") ? "-" : venue.rate);
                    venueRatingTextView.setOnClickListener(v -> {
                        VenueRatingDetailsDialog.start(this, 6);
                        AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Detailed_Rating, venue.title);
                    });

                }
                // Cleared before adding icons so repeated calls do not stack badges, one 24 dp
                // white icon per venue type.
                venueTypeBadgeContainer.removeAllViews();
                if (venue.types != null) {
                    for (VenueType type : venue.types) {
                        ImageView imageView = new ImageView(this);
                        int size = DisplayUtils.dpToPx(this, 24);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                        imageView.setImageResource(type.getIconWhite());
                        venueTypeBadgeContainer.addView(imageView);
                    }
                }

                // With no phones the call button is drawn at half alpha and its listener is null;
                // otherwise it dials the first number.
                boolean hasPhoneNumber = venue.phones != null && venue.phones.size() > 0;
                callButtonContainer.setAlpha(hasPhoneNumber ? 1.0f : 0.5f);
                callButtonContainer.setOnClickListener(hasPhoneNumber ? view -> {
                    logVenueEvent(LogType.Call);
                    IntentHelper.dial(this, venue.phones.get(0));
                    AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Call, venue.title);
                } : null);

                expandTextView.setText(venue.description);

                adReportageLinkTextView.setVisibility(TextUtils.isEmpty(venue.adReportageLink) ? View.GONE : View.VISIBLE);
                adReportageLinkTextView.setOnClickListener(view -> IntentHelper.openUrl(this, venue.adReportageLink));
                onlineOrder.setVisibility(TextUtils.isEmpty(venue.reyhoonUrl) ? View.GONE : View.VISIBLE);
                Glide.with(this)
                        .load(venue.onlineDeliverLogo)
                        .centerCrop()
                        .into(onlineOrder);
                onlineOrder.setOnClickListener(view -> IntentHelper.openUrl(this, venue.reyhoonUrl));

                setupSlider();
                // isOpenNow is a Boolean object; null hides the label, while true or false pick
                // the text, the color and the working-hours dialog.
                boolean hasOpenStatus = venue.isOpenNow != null;
                isOpenedNowTextView.setVisibility(hasOpenStatus ? View.VISIBLE : View.GONE);
                if (hasOpenStatus) {
                    isOpenedNowTextView.setText(venue.isOpenNow ? R.string.is_opened_now : R.string.is_closed_now);
                    isOpenedNowTextView.setTextColor(getResources().getColor(venue.isOpenNow ? R.color.green_buttons : R.color.colorPrimary));
                    isOpenedNowTextView.setOnClickListener(view -> {
                        startActivity(VenueWorkingTimesDialog.createIntent(this, venue.workingTimes));
                        AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Working_Hours, venue.title);
                    });
                }
                priceLevelView.setPriceLevel(venue.priceLevel);

                clubOfferTextViewVenue.setText(getString(R.string.club_discount_percent_, venue.garterioClubDiscount));
                // The club discount text is always set, but its container shows only for a
                // discount above zero.
                clubOfferContainerVenue.setVisibility(venue.garterioClubDiscount > 0 ? View.VISIBLE : View.GONE);
                String offerTitle = "";
                // A check-in offer's title takes precedence over a promotion title. When
                // venueOffer is null the container's visibility is not changed here and the title
                // stays empty.
                if (venue.venueOffer != null) {
                    venueOfferContainerVenue.setVisibility((venue.venueOffer.hasCheckInOffer || venue.venueOffer.hasPromotionOffer) ? View.VISIBLE : View.GONE);
                    if (venue.venueOffer.hasCheckInOffer) {
                        offerTitle = venue.venueOffer.checkInOfferTitle;
                    } else if (venue.venueOffer.hasPromotionOffer) {
                        offerTitle = venue.venueOffer.promotionTitle;
                    }
                }
                venueOfferTextViewVenue.setText(offerTitle);
                setupMap(venue.title, venue.location);
                distanceTextView.setText(venue.distance);
                // An empty distance hides both the text and its badge.
                distanceTextView.setVisibility(TextUtils.isEmpty(venue.distance) ? View.GONE : View.VISIBLE);
                distanceBadge.setVisibility(TextUtils.isEmpty(venue.distance) ? View.GONE : View.VISIBLE);
                addressTextView.setText(venue.address);
                phoneNumberTextView.setText(venue.phonesText);
                // Uses INVISIBLE rather than GONE, so the phone badge keeps its space in the
                // layout.
                phoneBadge.setVisibility(!TextUtils.isEmpty(venue.phonesText) ? View.VISIBLE : View.INVISIBLE);

                showTags(venue.styles);
                facilitiesTextView.setText(venue.facilitiesText);
                facilitiesContainer.setVisibility(TextUtils.isEmpty(venue.facilitiesText) ? View.GONE : View.VISIBLE);

                venuePromotionContainer.setVisibility(TextUtils.isEmpty(venue.promotionImageUrl) ? View.GONE : View.VISIBLE);
                loadPromotionImage(venue.promotionImageUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // These run after the try block, so the two sections follow their flags even when venue
        // binding throws.
        listsVenueContainer.setVisibility(hasListsVenues ? View.VISIBLE : View.GONE);
        similarVenuesContainer.setVisibility(hasSimilarVenues ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns false only when the venue has exactly one type and it is CONFECTIONERY; any other
     * mix of types is reviewable.
     */
    private boolean isReviewable() {
        return !(venue.types.size() == 1 && venue.types.get(0).equals(VenueType.CONFECTIONERY));
    }

    @OnClick({R.id.addPictureContainer, R.id.addToListButtonContainer, R.id.checkInButton,
            R.id.commentButtonContainer, R.id.menuButtonContainer, R.id.venueOfferContainerVenue})
    public void onViewClicked(View view) {
        // In each login-gated case the analytics event is logged whether or not checkLoggedIn
        // passes; the menu and offer actions need no login.
        switch (view.getId()) {
            case R.id.addPictureContainer:
                if (checkLoggedIn())
                    ImageHelper.showPickerDialog(this, 15, 1, value -> {
                        ArrayList<Uri> uris = new ArrayList<>();
                        uris.add(value);
                        uploadPhotos(uris);
                    });
                AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Upload_Photo, venue.title);
                break;
            case R.id.commentButtonContainer:
                // Without a stored rating the user rates first through request 33, which then
                // opens the add-review screen; with one, the add-review screen opens directly.
                if (checkLoggedIn()) {
                    ratingManager.setVenue(venue);
                    if (!ratingManager.hasRating())
                        openRatingDialog(true);
                    else
                        openAddReview();
                }
                AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Review, venue.title);
                break;
            case R.id.checkInButton:
                if (checkLoggedIn())
                    performCheckIn();
                AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Check_In, venue.title);
                break;
            case R.id.addToListButtonContainer:
                if (checkLoggedIn())
                    startActivity(AddVenueToListDialog.newIntent(this, venue.id));
                AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Add_To_List, venue.title);
                break;
            case R.id.menuButtonContainer:
                MenuActivity.start(this, venue.id, venue.title, shouldLogCampaign);
                AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Menu, venue.title);
                break;

            case R.id.venueOfferContainerVenue:
                VenueOfferDialogActivity.start(this, venue.venueOffer);
                break;
        }
    }

    /**
     * Uploads all given URIs as venue photos under the loading overlay; the overlay is hidden on
     * both success and failure.
     */
    private void uploadPhotos(List<Uri> uris) {
        showLoadingWithText(true, getString(R.string.uploading_));
        PhotoUploadRepository.getInstance().uploadPhotos(this, UploadingType.VENUE, venue.id, uris)
                .compose(bindToLifecycle())
                .subscribe((empty) -> {
                    showMessage(getString(R.string.photo_uploaded_successfully));
                    showLoading(false);
                }, throwable -> {
                    showLoading(false);
                    handleError(throwable);
                });
    }

    /**
     * True only for a non-empty Slug extra; start() always sets it, but callers may pass null, as
     * setupSimilarVenues does.
     */
    private boolean hasSlug() {
        String slug = getIntent().getStringExtra("Slug");
        return !TextUtils.isEmpty(slug);
    }

    /**
     * A null location hides the map container and skips the image load and click setup.
     */
    private void setupMap(String title, LatLng latLng) {
        mapContainerVenue.setVisibility((latLng == null) ? View.GONE : View.VISIBLE);
        if (latLng == null) return;
        Glide.with(this)
                .load(venue.staticMapImage)
                .centerCrop()
                .into(mapImage);
        mapOverlay.setOnClickListener(view -> {
            logVenueEvent(LogType.MapVisit);
            IntentHelper.openMap(VenueActivity.this, venue.location, venue.title);
            AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Map, venue.title);
        });
    }

    /**
     * Horizontal list with reverse layout, so the first venue sits at the end of the row. Tapping
     * an item opens another VenueActivity for result with campaign logging on and no slug.
     */
    private void setupSimilarVenues() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        similarVenuesRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setReverseLayout(true);
        similarVenuesAdapter = new SimilarVenuesAdapter(this);
        similarVenuesAdapter.setListener((position, item) -> {
            VenueActivity.start(this, item.id, null, 5);
        });
        similarVenuesRecyclerView.setAdapter(similarVenuesAdapter);
    }

    /**
     * Builds a fresh adapter from the current venue's images and video each time, and sizes the
     * dot indicator to the adapter's page count. setupViews calls it with the empty venue and
     * updateVenueViews calls it again on every refresh.
     */
    private void setupSlider() {
        ImageSliderPagerAdapter adapter = new ImageSliderPagerAdapter(getSupportFragmentManager(), venue.imageUrls, venue.videoUrl, venue.videoImageUrl, venue.id);
        sliderViewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // while swiping.
        sliderViewPager.setOffscreenPageLimit(5);

        CircleIndicatorNavigator indicator = new CircleIndicatorNavigator(this);
        indicator.setCircleCount(adapter.getCount());
        indicator.setNormalCircleColor(Color.parseColor("#ccffffff"));
        indicator.setSelectedCircleColor(Color.WHITE);
        indicator.setCircleClickListener(index -> sliderViewPager.setCurrentItem(index));
        sliderIndicator.setNavigator(indicator);

        // Binding keeps the dots in step with swipes, while the click listener above moves the
        // pager when a dot is tapped.
        ViewPagerHelper.bind(sliderIndicator, sliderViewPager);
    }

    /**
     * Tapping a review opens its details screen under request code 1.
     */
    private void setupReviews() {
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewReview.setLayoutManager(llm);
        reviewsAdapter = new ReviewsAdapter();
        reviewsAdapter.setOnReviewClickListener((view, position, reviewItem) -> ReviewDetailsActivity.startForResult(VenueActivity.this, 1, reviewItem.id, venue.id, venue.title));
        recyclerViewReview.setAdapter(reviewsAdapter);

    }

    // Shows the tutorial step that fits the stored stage once the layout has settled.
    private void scheduleCheckInTutorial() {
        // Waits one second before measuring visibility. Stage 4 with the first check-in flag
        // points at the offer badge when a check-in offer exists and at the check-in button
        // otherwise; stage 5 points at the check-in button. If the target is not on screen, a
        // scroll listener takes over; otherwise the sequence starts at that step.
        handler = new Handler();
        handler.postDelayed(() -> {
            checkInHelper = new VenueTutorial(this, checkInButton, venueOfferBadgeVenue, nestedScrollView, venue);
            checkInHelper.showTutorial();
            if (checkInPreferences.getStartVenueFrom() == 4 && TutorialPreferences.getInstance(this).isFirstTimeEducatedVenueCheckIn()) {
                if (venue.venueOffer != null && venue.venueOffer.hasCheckInOffer) {
                    if (!venueOfferBadgeVenue.getLocalVisibleRect(visibleRect))
                        new VenueTutorial(this, checkInButton, venueOfferBadgeVenue, nestedScrollView, venue).attachScrollListener();
                    else {
                        checkInHelper.getSequence().startWith(4);
                        checkInPreferences.setFirstTimeEducatedVenueCheckIn(false);
                        checkInPreferences.setFirstTimeEducatedVenueOffer(false);
                    }
                } else {
                    if (!checkInButton.getLocalVisibleRect(visibleRect))
                        new VenueTutorial(this, checkInButton, venueOfferBadgeVenue, nestedScrollView, venue).attachScrollListener();
                    else {
                        if (checkInPreferences.isFirstTimeEducatedVenue()) {
                            checkInHelper.getSequence().startWith(5);
                            checkInPreferences.setFirstTimeEducatedVenue(true);

                        }
                    }
                }

            } else if (checkInPreferences.getStartVenueFrom() == 5 && checkInPreferences.isFirstTimeEducatedVenue()) {
                if (!checkInButton.getLocalVisibleRect(visibleRect))
                    new VenueTutorial(this, checkInButton, venueOfferBadgeVenue, nestedScrollView, venue).attachScrollListener();
                else {
                    checkInHelper.getSequence().startWith(5);
                    checkInPreferences.setFirstTimeEducatedVenue(true);
                }

            } else if (checkInPreferences.isFirstTimeEducatedVenue())
                checkInHelper.getSequence().startWith(1);
        }, 1000);
    }

    private void setupViews() {
        // Read here so that logVenueEvent has the flag before loadVenue's first callback.
        shouldLogCampaign = getIntent().getBooleanExtra("shouldLogCampaign", false);
        setSupportActionBar(toolbar);
        // A transparent expanded title hides the collapsing toolbar's own title; the venue name
        // goes in toolbarTitleTextView instead.
        toolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        setTitle("");
        backButtonToolbar.setOnClickListener(v -> onBackPressed());
        // The offset is 0 when the bar is fully expanded and grows more negative as it collapses.
        // Between -100 and 0 the type badges fade linearly, e.g. -50 gives alpha -50/100 + 1 =
        // 0.5; below -100 they are hidden, and at -1 or above they are fully opaque.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if ((verticalOffset >= -100 && verticalOffset < 0)) {
                venueTypeBadgeContainer.setAlpha((float) verticalOffset / 100 + 1);
            }
            if ((verticalOffset < -100)) {
                venueTypeBadgeContainer.setAlpha((float) 0);
            }
            if (verticalOffset >= -1) {
                venueTypeBadgeContainer.setAlpha((float) 1);
            }
        });
        // Adapters must exist before loadVenue runs, because its side loads call setVenues and
        // setItems on them.
        setupSlider();
        setupReviews();
        setupListsVenues();
        setupSimilarVenues();

    }

    /**
     * Same reversed horizontal layout as the similar venues; a tap opens the list's details from
     * an ItemList that carries only the id.
     */
    private void setupListsVenues() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        listsVenueViewPager.setLayoutManager(layoutManager);
        layoutManager.setReverseLayout(true);
        listsVenueAdapter = new ListsVenueAdapter(this);
        listsVenueAdapter.setOnItemClickListener((position, item) -> {
            ItemList list = new ItemList();
            list.id = item.id;
            this.startActivity(ListDetailsActivity.createIntent(list, this));
        });
        listsVenueViewPager.setAdapter(listsVenueAdapter);
    }

    /**
     * A deep link arrives with a data URI, so a non-null scheme marks a link open.
     */
    private boolean isOpenedFromLink() {
        return getIntent().getScheme() != null;
    }

    @Override
    public void showNoInternetDialog(boolean show) {
        super.showNoInternetDialog(show);
        // Dismissing the no-internet dialog closes the screen.
        if (!show)
            finish();
    }

    @Override
    public void finish() {
        // For link opens MainActivity is started before finishing. The location helper is released
        // and the shared review draft is cleared, so the next venue does not inherit this one's
        // rating state.
        if (isOpenedFromLink()) MainActivity.start(this);
        locationProvider.release();
        ReviewDraft.reset();
        super.finish();
    }

    /**
     * Request codes here match the ones used in startActivityForResult across this class: 1 from
     * the gallery picker, 6 from rating details, 3 and 33 from the rating dialog, 8 from the
     * close-report confirmation, and 122 from the tutorial.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uploads every URI the picker result carries.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            uploadPhotos(PickerResults.obtainUris(data));
        }
        if (requestCode == 6 && resultCode == RESULT_OK) {
            // After rating details return OK, the normal rate flow runs as if the rate button were
            // tapped, with a null view.
            onRateClicked(null);
            AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Detailed_Rating_Rate, venue.title);

        }

        if (requestCode == 3 && resultCode == RESULT_OK) {
            updateRateButton();
        }
        if (requestCode == 33 && resultCode == RESULT_OK) {
            updateRateButton();
            openAddReview();
        }

        // OK marks every tutorial stage as done. Cancel resumes at the step after
        // VenueTutorial.lastStep, so cancelling at step 2 restarts at 3; a last step outside 1 to
        // 4 does nothing.
        if (requestCode == 122) {
            if (resultCode == RESULT_OK) {
                TutorialPreferences.getInstance(this).setFirstTimeEducatedVenueOffer(false);
                TutorialPreferences.getInstance(this).setFirstTimeEducatedVenueCheckIn(false);
                TutorialPreferences.getInstance(this).setFirstTimeEducatedVenue(false);
            } else if (resultCode == RESULT_CANCELED) {
                switch (VenueTutorial.lastStep) {
                    case 1:
                        checkInHelper.showTutorial();
                        checkInHelper.getSequence().startWith(2);
                        break;
                    case 2:
                        checkInHelper.showTutorial();
                        checkInHelper.getSequence().startWith(3);
                        break;
                    case 3:
                        checkInHelper.showTutorial();
                        checkInHelper.getSequence().startWith(4);
                        break;
                    case 4:
                        checkInHelper.showTutorial();
                        checkInHelper.getSequence().startWith(5);
                        break;
                }
            }
        }

        if (requestCode == 8 && resultCode == RESULT_OK) {
            reportVenueClosed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before setupViews touches any view, and the repository and helpers
        // must be set before loadVenue uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue);
        ButterKnife.bind(this);
        // Registers this screen's link name with the base activity through setPendingLink.
        setPendingLink(getString(R.string.venue_activity));
        venueRepository = com.garterio.android.advertising.VenueRepository.attachActivity(this);
        ratingManager = ReviewDraft.getInstance();
        locationProvider = LocationHelper.getInstance(this);
        checkInPreferences = TutorialPreferences.getInstance(this);
        setupViews();
        loadVenue();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed tutorial callback, then releases the reviews adapter and the tutorial
        // helper, each only if it was created.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (reviewsAdapter != null) reviewsAdapter.dispose();
        if (checkInHelper != null) checkInHelper.release();
    }

    @OnClick(R.id.shareButtonToolbar)
    public void onViewClicked() {
        // Shares the venue's URL; the share event carries no venue title.
        IntentHelper.share(this, venue.url);
        AnalyticsTracker.getInstance().logContentEvent(EventContract.SHARE.Venue, null);
    }


}
