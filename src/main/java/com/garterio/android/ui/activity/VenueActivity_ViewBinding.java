/*
 * Connects VenueActivity's fields to the views of its inflated layout and routes their clicks to
 * the activity's handlers. The constructor looks up each view by id in source, checks its type and
 * assigns it to a field on target. For clickable views it also keeps the view in a private field
 * and installs a debouncing listener that calls back into target. unbind reverses this: it nulls
 * every assigned field on target and detaches each stored listener, and it can run only once per
 * binding.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garterio.R;
import com.garterio.android.ui.view.PriceLevelView;
import com.garterio.android.ui.view.ProfileImageGroupView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VenueActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null marks the binding as already
   * released.
   */
  private VenueActivity target;

  /**
   * The view fields from here down hold each clickable view only so unbind can remove its
   * listener. They are needed because unbind nulls the target fields first, and because the share
   * button has no target field at all.
   */
  private View viewAddPictureContainer;

  private View viewCheckInButton;

  private View viewAddToListButtonContainer;

  private View viewRateButtonContainer;

  private View viewCommentButtonContainer;

  private View viewMenuButtonContainer;

  private View viewImageButtonMore;

  private View viewVenueOfferContainerVenue;

  private View viewShareButtonToolbar;

  /**
   * Every lookup is required: Utils.findRequiredView throws IllegalStateException when the id is
   * absent from source, and castView or findRequiredViewAsType throw when the view has another
   * class. The quoted description strings only feed those error messages. A layout change that
   * drops or retypes any of these ids therefore fails here at bind time, not later with a null
   * field. source must already hold the inflated layout when this runs.
   */
  public VenueActivity_ViewBinding(final VenueActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view: looked up once, cast into the target field, stored
    // for unbind, then given its listener.
    View view;
    // Views without a click handler are bound in one step by findRequiredViewAsType, which
    // combines the lookup and the type check.
    target.sliderViewPager = Utils.findRequiredViewAsType(source, R.id.sliderViewPager, "field 'sliderViewPager'", ViewPager.class);
    target.sliderIndicator = Utils.findRequiredViewAsType(source, R.id.sliderIndicator, "field 'sliderIndicator'", MagicIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitleTextView'", TextView.class);
    target.venueTypeBadgeContainer = Utils.findRequiredViewAsType(source, R.id.venueTypeBadgeContainer, "field 'venueTypeBadgeContainer'", LinearLayout.class);
    target.backButtonToolbar = Utils.findRequiredViewAsType(source, R.id.backButtonToolbar, "field 'backButtonToolbar'", ImageButton.class);
    target.venuePlaceholderImageView = Utils.findRequiredViewAsType(source, R.id.venuePlaceholderImageView, "field 'venuePlaceholderImageView'", ImageView.class);
    target.venueRatingTextView = Utils.findRequiredViewAsType(source, R.id.venueRatingTextView, "field 'venueRatingTextView'", TextView.class);
    // addPictureContainer is one of six views sharing onViewClicked(View); the handler receives
    // the clicked view as its argument, which is what lets it tell them apart.
    view = Utils.findRequiredView(source, R.id.addPictureContainer, "field 'addPictureContainer' and method 'onViewClicked'");
    target.addPictureContainer = Utils.castView(view, R.id.addPictureContainer, "field 'addPictureContainer'", LinearLayout.class);
    viewAddPictureContainer = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This calls the final constructor parameter captured by the listener, not this.target, so
        // it still reaches the activity after unbind nulls this.target; that is why unbind must
        // also remove the listener.
        target.onViewClicked(v);
      }
    });
    // The expandable text view and its inner expandableText and expandCollapse views are bound as
    // three separate fields from three ids.
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.priceLevelView = Utils.findRequiredViewAsType(source, R.id.priceLevelView, "field 'priceLevelView'", PriceLevelView.class);
    target.mapContainerVenue = Utils.findRequiredViewAsType(source, R.id.mapContainerVenue, "field 'mapContainerVenue'", RelativeLayout.class);
    // mapOverlay is bound as a plain View with no type check, so any view class may carry this id.
    target.mapOverlay = Utils.findRequiredView(source, R.id.mapOverlay, "field 'mapOverlay'");
    target.mapImage = Utils.findRequiredViewAsType(source, R.id.mapImage, "field 'mapImage'", ImageView.class);
    target.checkInProfiles = Utils.findRequiredViewAsType(source, R.id.checkInProfiles, "field 'checkInProfiles'", ProfileImageGroupView.class);
    target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.tagsLayout, "field 'tagsLayout'", LinearLayout.class);
    target.promotionImageView = Utils.findRequiredViewAsType(source, R.id.promotionImageView, "field 'promotionImageView'", ImageView.class);
    target.recyclerViewReview = Utils.findRequiredViewAsType(source, R.id.recyclerViewReview, "field 'recyclerViewReview'", RecyclerView.class);
    target.listsVenueViewPager = Utils.findRequiredViewAsType(source, R.id.listsVenueViewPager, "field 'listsVenueViewPager'", RecyclerView.class);
    // similarVenuesRecyclerView is read from the similarVenuesViewPager id, so renaming either the
    // field or the id means checking this line.
    target.similarVenuesRecyclerView = Utils.findRequiredViewAsType(source, R.id.similarVenuesViewPager, "field 'similarVenuesRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.checkInButton, "field 'checkInButton' and method 'onViewClicked'");
    // checkInButton is a LottieAnimationView, yet its click goes to the same onViewClicked(View)
    // as the containers.
    target.checkInButton = Utils.castView(view, R.id.checkInButton, "field 'checkInButton'", LottieAnimationView.class);
    viewCheckInButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addToListButtonContainer, "field 'addToListButtonContainer' and method 'onViewClicked'");
    target.addToListButtonContainer = Utils.castView(view, R.id.addToListButtonContainer, "field 'addToListButtonContainer'", LinearLayout.class);
    viewAddToListButtonContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // callButtonContainer is only bound, with no listener here; any click handling for it has to
    // be set up by the activity itself.
    target.callButtonContainer = Utils.findRequiredViewAsType(source, R.id.callButtonContainer, "field 'callButtonContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rateButtonContainer, "field 'rateButtonContainer' and method 'onRateClicked'");
    // The rate container is the one view routed to onRateClicked(View) instead of onViewClicked.
    target.rateButtonContainer = Utils.castView(view, R.id.rateButtonContainer, "field 'rateButtonContainer'", LinearLayout.class);
    viewRateButtonContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentButtonContainer, "field 'commentButtonContainer' and method 'onViewClicked'");
    target.commentButtonContainer = Utils.castView(view, R.id.commentButtonContainer, "field 'commentButtonContainer'", LinearLayout.class);
    viewCommentButtonContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuButtonContainer, "field 'menuButtonContainer' and method 'onViewClicked'");
    target.menuButtonContainer = Utils.castView(view, R.id.menuButtonContainer, "field 'menuButtonContainer'", LinearLayout.class);
    viewMenuButtonContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.isOpenedNowTextView = Utils.findRequiredViewAsType(source, R.id.isOpenedNowTextView, "field 'isOpenedNowTextView'", TextView.class);
    target.onlineOrder = Utils.findRequiredViewAsType(source, R.id.onlineOrder, "field 'onlineOrder'", ImageView.class);
    target.adReportageLinkTextView = Utils.findRequiredViewAsType(source, R.id.adReportageLinkTextView, "field 'adReportageLinkTextView'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.venueOfferTextViewVenue = Utils.findRequiredViewAsType(source, R.id.venueOfferTextViewVenue, "field 'venueOfferTextViewVenue'", TextView.class);
    target.venueOfferBadgeVenue = Utils.findRequiredViewAsType(source, R.id.venueOfferBadgeVenue, "field 'venueOfferBadgeVenue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.venueOfferContainerVenue, "field 'venueOfferContainerVenue' and method 'onViewClicked'");
    // The venue offer container is clickable, while the club offer views bound below get no
    // listener.
    target.venueOfferContainerVenue = Utils.castView(view, R.id.venueOfferContainerVenue, "field 'venueOfferContainerVenue'", RelativeLayout.class);
    viewVenueOfferContainerVenue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clubOfferTextViewVenue = Utils.findRequiredViewAsType(source, R.id.clubOfferTextViewVenue, "field 'clubOfferTextViewVenue'", TextView.class);
    target.discountBadgeClubOfferVenue = Utils.findRequiredViewAsType(source, R.id.discountBadgeClubOfferVenue, "field 'discountBadgeClubOfferVenue'", ImageView.class);
    target.clubOfferContainerVenue = Utils.findRequiredViewAsType(source, R.id.clubOfferContainerVenue, "field 'clubOfferContainerVenue'", LinearLayout.class);
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.distanceTextView, "field 'distanceTextView'", TextView.class);
    target.distanceBadge = Utils.findRequiredViewAsType(source, R.id.distanceBadge, "field 'distanceBadge'", ImageView.class);
    target.phoneBadge = Utils.findRequiredViewAsType(source, R.id.phoneBadge, "field 'phoneBadge'", LinearLayout.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumberTextView, "field 'phoneNumberTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.facilitiesTextView = Utils.findRequiredViewAsType(source, R.id.facilitiesTextView, "field 'facilitiesTextView'", TextView.class);
    target.viewAllReviewsButton = Utils.findRequiredViewAsType(source, R.id.viewAllReviewsButton, "field 'viewAllReviewsButton'", Button.class);
    target.reviewsContainer = Utils.findRequiredViewAsType(source, R.id.reviewsContainer, "field 'reviewsContainer'", LinearLayout.class);
    target.facilitiesContainer = Utils.findRequiredViewAsType(source, R.id.facilitiesContainer, "field 'facilitiesContainer'", LinearLayout.class);
    // venuePromotionContainer is typed only as ViewGroup, so the layout may use any ViewGroup
    // subclass for it.
    target.venuePromotionContainer = Utils.findRequiredViewAsType(source, R.id.venuePromotionContainer, "field 'venuePromotionContainer'", ViewGroup.class);
    target.listsVenueContainer = Utils.findRequiredViewAsType(source, R.id.listsVenueContainer, "field 'listsVenueContainer'", LinearLayout.class);
    target.similarVenuesContainer = Utils.findRequiredViewAsType(source, R.id.similarVenuesContainer, "field 'similarVenuesContainer'", LinearLayout.class);
    target.rateButtonImageView = Utils.findRequiredViewAsType(source, R.id.rateButtonImageView, "field 'rateButtonImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageButtonMore, "field 'imageButtonMore' and method 'onMoreClicked'");
    // imageButtonMore calls onMoreClicked() with no argument, so the clicked view is not passed
    // on.
    target.imageButtonMore = Utils.castView(view, R.id.imageButtonMore, "field 'imageButtonMore'", ImageButton.class);
    viewImageButtonMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClicked();
      }
    });
    // The share button is looked up only to attach a listener. No field on target is set, and its
    // click calls the no-argument onViewClicked(), a different overload from the one the
    // containers use.
    view = Utils.findRequiredView(source, R.id.shareButtonToolbar, "method 'onViewClicked'");
    viewShareButtonToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before any clearing means a second unbind
    // call throws IllegalStateException, even if the first one stopped partway.
    VenueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields sees null, so it must not use them
    // once unbind has run.
    target.sliderViewPager = null;
    target.sliderIndicator = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.toolbarTitleTextView = null;
    target.venueTypeBadgeContainer = null;
    target.backButtonToolbar = null;
    target.venuePlaceholderImageView = null;
    target.venueRatingTextView = null;
    target.addPictureContainer = null;
    target.expandTextView = null;
    target.nestedScrollView = null;
    target.priceLevelView = null;
    target.mapContainerVenue = null;
    target.mapOverlay = null;
    target.mapImage = null;
    target.checkInProfiles = null;
    target.tagsLayout = null;
    target.promotionImageView = null;
    target.recyclerViewReview = null;
    target.listsVenueViewPager = null;
    target.similarVenuesRecyclerView = null;
    target.checkInButton = null;
    target.addToListButtonContainer = null;
    target.callButtonContainer = null;
    target.rateButtonContainer = null;
    target.commentButtonContainer = null;
    target.menuButtonContainer = null;
    target.isOpenedNowTextView = null;
    target.onlineOrder = null;
    target.adReportageLinkTextView = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.venueOfferTextViewVenue = null;
    target.venueOfferBadgeVenue = null;
    target.venueOfferContainerVenue = null;
    target.clubOfferTextViewVenue = null;
    target.discountBadgeClubOfferVenue = null;
    target.clubOfferContainerVenue = null;
    target.distanceTextView = null;
    target.distanceBadge = null;
    target.phoneBadge = null;
    target.phoneNumberTextView = null;
    target.addressTextView = null;
    target.facilitiesTextView = null;
    target.viewAllReviewsButton = null;
    target.reviewsContainer = null;
    target.facilitiesContainer = null;
    target.venuePromotionContainer = null;
    target.listsVenueContainer = null;
    target.similarVenuesContainer = null;
    target.rateButtonImageView = null;
    target.imageButtonMore = null;

    // Listeners are removed through the privately kept views because the target fields are already
    // null. Each anonymous listener holds the activity, so removing it stops late clicks from
    // calling into an unbound activity.
    viewAddPictureContainer.setOnClickListener(null);
    viewAddPictureContainer = null;
    viewCheckInButton.setOnClickListener(null);
    viewCheckInButton = null;
    viewAddToListButtonContainer.setOnClickListener(null);
    viewAddToListButtonContainer = null;
    viewRateButtonContainer.setOnClickListener(null);
    viewRateButtonContainer = null;
    viewCommentButtonContainer.setOnClickListener(null);
    viewCommentButtonContainer = null;
    viewMenuButtonContainer.setOnClickListener(null);
    viewMenuButtonContainer = null;
    viewVenueOfferContainerVenue.setOnClickListener(null);
    viewVenueOfferContainerVenue = null;
    viewImageButtonMore.setOnClickListener(null);
    viewImageButtonMore = null;
    // The share button is detached like the rest, even though it never had a target field.
    viewShareButtonToolbar.setOnClickListener(null);
    viewShareButtonToolbar = null;
  }
}
