/*
 * Wires ProfileStateFragment's fields to the views of an inflated layout, and sends clicks on five
 * cards and one badges container to the fragment's handler methods. The constructor finds each
 * view by resource id, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps the view in a field of this class, so the listener can be removed
 * later. unbind undoes all of this once: it nulls every target field, detaches each stored
 * listener and drops the stored views. The constructor must run before unbind, and a second unbind
 * throws.
 */
package com.garterio.android.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class ProfileStateFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, which sets it to null; that null is how a repeated unbind
     * is detected.
     */
    private ProfileStateFragment target;

    /**
     * The six views that received click listeners, kept only so unbind can detach those listeners
     * without searching the layout again.
     */
    private View cardViewIntroductionView;
    private View cardViewListView;
    private View cardViewCommunicationView;
    private View cardViewClubView;
    private View cardViewActivitiesView;
    private View badgesContainerView;

    /**
     * Every lookup here is required: a missing id makes Utils throw instead of leaving a field
     * null, and the description string names the field or method so the error shows which binding
     * failed. castView also throws if the view found is not of the expected class.
     */
    public ProfileStateFragment_ViewBinding(final ProfileStateFragment target, View source) {
        this.target = target;

        // One local is reused for each clickable view, so the same view can be cast into the
        // target field and also kept in this class.
        View view;
        view = Utils.findRequiredView(source, R.id.cardViewIntroduction, "field 'cardViewIntroduction' and method 'onCardViewIntroductionClicked'");
        target.cardViewIntroduction = Utils.castView(view, R.id.cardViewIntroduction, "field 'cardViewIntroduction'", CardView.class);
        cardViewIntroductionView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a quick double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the constructor's final target parameter, not this.target,
                // so nulling the field would not stop it; that is why unbind detaches the
                // listeners.
                target.onCardViewIntroductionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardViewList, "field 'cardViewList' and method 'onCardViewListClicked'");
        target.cardViewList = Utils.castView(view, R.id.cardViewList, "field 'cardViewList'", CardView.class);
        cardViewListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardViewListClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardViewCommunication, "field 'cardViewCommunication' and method 'onCardViewCommunicationClicked'");
        target.cardViewCommunication = Utils.castView(view, R.id.cardViewCommunication, "field 'cardViewCommunication'", CardView.class);
        cardViewCommunicationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardViewCommunicationClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardViewClub, "field 'cardViewClub' and method 'onCardViewClubClicked'");
        target.cardViewClub = Utils.castView(view, R.id.cardViewClub, "field 'cardViewClub'", CardView.class);
        cardViewClubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardViewClubClicked();
            }
        });
        // This card is bound as a field only, with no listener; taps on the badges area are
        // handled through badgesContainer at the end of the constructor.
        target.cardViewBadgesProfile = Utils.findRequiredViewAsType(source, R.id.cardViewBadgesProfile, "field 'cardViewBadgesProfile'", CardView.class);
        view = Utils.findRequiredView(source, R.id.cardViewActivitiesProfile, "field 'cardViewActivitiesProfile' and method 'onCardViewActivitiesProfileClicked'");
        target.cardViewActivitiesProfile = Utils.castView(view, R.id.cardViewActivitiesProfile, "field 'cardViewActivitiesProfile'", CardView.class);
        cardViewActivitiesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardViewActivitiesProfileClicked();
            }
        });
        target.linearLayoutProfileLists = Utils.findRequiredViewAsType(source, R.id.linearLayoutProfileLists, "field 'linearLayoutProfileLists'", LinearLayout.class);
        target.textViewProfileIntroduction = Utils.findRequiredViewAsType(source, R.id.textViewProfileIntroduction, "field 'textViewProfileIntroduction'", TextView.class);
        target.textViewPhotoProfile = Utils.findRequiredViewAsType(source, R.id.textViewPhotoProfile, "field 'textViewPhotoProfile'", TextView.class);
        target.textViewCommentsProfile = Utils.findRequiredViewAsType(source, R.id.textViewCommentsProfile, "field 'textViewCommentsProfile'", TextView.class);
        target.textViewOverallRatingCountProfile = Utils.findRequiredViewAsType(source, R.id.textViewOverallRatingCountProfile, "field 'textViewOverallRatingCountProfile'", TextView.class);
        target.textViewCheckedInProfile = Utils.findRequiredViewAsType(source, R.id.textViewCheckedInProfile, "field 'textViewCheckedInProfile'", TextView.class);
        target.textViewWeekScoreProfile = Utils.findRequiredViewAsType(source, R.id.textViewWeekScoreProfile, "field 'textViewWeekScoreProfile'", TextView.class);
        target.textViewClubPointsProfile = Utils.findRequiredViewAsType(source, R.id.textViewClubPointsProfile, "field 'textViewClubPointsProfile'", TextView.class);
        // The two club level containers differ in type, LinearLayout and TextView, so the layout
        // must keep those view classes or castView throws.
        target.clubLevelContainer01 = Utils.findRequiredViewAsType(source, R.id.clubLevelContainer01, "field 'clubLevelContainer01'", LinearLayout.class);
        target.clubLevelContainer02 = Utils.findRequiredViewAsType(source, R.id.clubLevelContainer02, "field 'clubLevelContainer02'", TextView.class);
        target.textViewLevelProfile = Utils.findRequiredViewAsType(source, R.id.textViewLevelProfile, "field 'textViewLevelProfile'", TextView.class);
        target.textViewFollowingCommunicationProfile = Utils.findRequiredViewAsType(source, R.id.textViewFollowingCommunicationProfile, "field 'textViewFollowingCommunicationProfile'", TextView.class);
        target.textViewFollowersProfile = Utils.findRequiredViewAsType(source, R.id.textViewFollowersProfile, "field 'textViewFollowersProfile'", TextView.class);
        target.textViewFollowingList = Utils.findRequiredViewAsType(source, R.id.textViewFollowingList, "field 'textViewFollowingList'", TextView.class);
        target.textViewPlacesListProfile = Utils.findRequiredViewAsType(source, R.id.textViewPlacesListProfile, "field 'textViewPlacesListProfile'", TextView.class);
        target.textViewListProfile = Utils.findRequiredViewAsType(source, R.id.textViewListProfile, "field 'textViewListProfile'", TextView.class);
        target.buttonProfileTaste = Utils.findRequiredViewAsType(source, R.id.buttonProfileTaste, "field 'buttonProfileTaste'", Button.class);
        target.imageViewCoinLevel = Utils.findRequiredViewAsType(source, R.id.imageViewCoinLevel, "field 'imageViewCoinLevel'", ImageView.class);
        target.recyclerViewProfileBadges = Utils.findRequiredViewAsType(source, R.id.recyclerViewProfileBadges, "field 'recyclerViewProfileBadges'", RecyclerView.class);
        target.containerListsFragment = Utils.findRequiredViewAsType(source, R.id.containerListsFragment, "field 'containerListsFragment'", FrameLayout.class);

        // badgesContainer has a click binding but no fragment field, so its description names only
        // the method, and the view is kept here only to detach its listener.
        view = Utils.findRequiredView(source, R.id.badgesContainer, "method 'onViewBadgesProfileClicked'");
        badgesContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewBadgesProfileClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field before any other work, so a second call
        // hits the null check and throws instead of clearing twice.
        ProfileStateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, fragment code that touches a view field fails with a
        // NullPointerException rather than using a view from a destroyed layout.
        target.cardViewIntroduction = null;
        target.cardViewList = null;
        target.cardViewCommunication = null;
        target.cardViewClub = null;
        target.cardViewBadgesProfile = null;
        target.cardViewActivitiesProfile = null;
        target.linearLayoutProfileLists = null;
        target.textViewProfileIntroduction = null;
        target.textViewPhotoProfile = null;
        target.textViewCommentsProfile = null;
        target.textViewOverallRatingCountProfile = null;
        target.textViewCheckedInProfile = null;
        target.textViewWeekScoreProfile = null;
        target.textViewClubPointsProfile = null;
        target.clubLevelContainer01 = null;
        target.clubLevelContainer02 = null;
        target.textViewLevelProfile = null;
        target.textViewFollowingCommunicationProfile = null;
        target.textViewFollowersProfile = null;
        target.textViewFollowingList = null;
        target.textViewPlacesListProfile = null;
        target.textViewListProfile = null;
        target.buttonProfileTaste = null;
        target.imageViewCoinLevel = null;
        target.recyclerViewProfileBadges = null;
        target.containerListsFragment = null;

        // Each stored view is dereferenced here, which relies on the constructor having assigned
        // all six; dropping the listeners also releases their captured reference to the fragment.
        cardViewIntroductionView.setOnClickListener(null);
        cardViewIntroductionView = null;
        cardViewListView.setOnClickListener(null);
        cardViewListView = null;
        cardViewCommunicationView.setOnClickListener(null);
        cardViewCommunicationView = null;
        cardViewClubView.setOnClickListener(null);
        cardViewClubView = null;
        cardViewActivitiesView.setOnClickListener(null);
        cardViewActivitiesView = null;
        badgesContainerView.setOnClickListener(null);
        badgesContainerView = null;
    }
}
