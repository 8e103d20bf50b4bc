/*
 * Shows a user's profile summary: activity counts, club level and points, introduction, badges,
 * and cards that lead to related screens. The profile arrives through setProfile, which stores it
 * and binds it at once only if the fragment is added; onCreateView binds any profile stored
 * earlier, so the call order does not matter. The card handlers either switch tabs on the hosting
 * ProfileActivity when ProfileActivity.isOwnProfile is true, or start screens keyed by
 * userProfile.id. Most of them also log an analytics event.
 */
package com.garterio.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.network.model.user.ClubLevel;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.ui.activity.BadgesActivity;
import com.garterio.android.ui.activity.ClubActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.UserActivitiesActivity;
import com.garterio.android.ui.activity.UserCommunicationsActivity;
import com.garterio.android.ui.activity.dialog.ShowUserListsDialog;
import com.garterio.android.ui.adapter.BadgesAdapter;
import com.garterio.android.ui.model.UserProfileItem;

public class ProfileStateFragment extends BaseFragment {

    @BindView(R.id.clubLevelContainer01)
    LinearLayout clubLevelContainer01;
    @BindView(R.id.clubLevelContainer02)
    TextView clubLevelContainer02;
    @BindView(R.id.textViewPhotoProfile)
    TextView textViewPhotoProfile;
    @BindView(R.id.textViewCommentsProfile)
    TextView textViewCommentsProfile;
    @BindView(R.id.textViewOverallRatingCountProfile)
    TextView textViewOverallRatingCountProfile;
    @BindView(R.id.textViewCheckedInProfile)
    TextView textViewCheckedInProfile;
    @BindView(R.id.textViewFollowingCommunicationProfile)
    TextView textViewFollowingCommunicationProfile;
    @BindView(R.id.textViewFollowersProfile)
    TextView textViewFollowersProfile;
    @BindView(R.id.textViewFollowingList)
    TextView textViewFollowingList;
    @BindView(R.id.linearLayoutProfileLists)
    LinearLayout linearLayoutProfileLists;
    @BindView(R.id.textViewPlacesListProfile)
    TextView textViewPlacesListProfile;
    @BindView(R.id.textViewListProfile)
    TextView textViewListProfile;
    @BindView(R.id.textViewClubPointsProfile)
    TextView textViewClubPointsProfile;
    @BindView(R.id.textViewLevelProfile)
    TextView textViewLevelProfile;
    @BindView(R.id.imageViewCoinLevel)
    ImageView imageViewCoinLevel;
    @BindView(R.id.textViewWeekScoreProfile)
    TextView textViewWeekScoreProfile;
    @BindView(R.id.buttonProfileTaste)
    Button buttonProfileTaste;
    @BindView(R.id.textViewProfileIntroduction)
    TextView textViewProfileIntroduction;
    @BindView(R.id.recyclerViewProfileBadges)
    RecyclerView recyclerViewProfileBadges;
    @BindView(R.id.cardViewActivitiesProfile)
    CardView cardViewActivitiesProfile;
    @BindView(R.id.cardViewClub)
    CardView cardViewClub;
    @BindView(R.id.cardViewCommunication)
    CardView cardViewCommunication;
    @BindView(R.id.cardViewList)
    CardView cardViewList;
    @BindView(R.id.cardViewIntroduction)
    CardView cardViewIntroduction;
    @BindView(R.id.cardViewBadgesProfile)
    CardView cardViewBadgesProfile;
    @BindView(R.id.containerListsFragment)
    FrameLayout containerListsFragment;

    /**
     * Null until setProfile is called. The activities, communication and list handlers check it
     * before using its id.
     */
    private UserProfileItem userProfile;
    private BadgesAdapter badgesAdapter;

    private void setupBadges() {

        // The badge row is horizontal and reversed, and canScrollHorizontally() is overridden to return false on this
        // manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerViewProfileBadges.setLayoutManager(layoutManager);
        // setupBadges runs from both onCreateView and setProfile, so each call installs a new
        // BadgesAdapter. bindProfile needs one to exist before it calls setBadges.
        badgesAdapter = new BadgesAdapter(getActivity(), true);
        recyclerViewProfileBadges.setAdapter(badgesAdapter);
        recyclerViewProfileBadges.setNestedScrollingEnabled(false);

    }

    private void bindProfile(UserProfileItem userProfile) {

        // Any exception thrown while binding is printed and swallowed. Views set before the
        // failure keep their new values, and the rest keep their old ones.
        try {

            // Fallback text for the level view when the profile has no club level.
            String levelUnknown = ClubLevel.UNKNOWN.getLevel();
            if (userProfile != null) {
                ClubLevel clubLevel = userProfile.clubLevel;

                // The club card is shown only when the profile has a userLevelColor.
                cardViewClub.setVisibility(userProfile.userLevelColor == null ? View.GONE : View.VISIBLE);
                textViewProfileIntroduction.setText(userProfile.aboutMe);
                // TextUtils.isEmpty treats null and "" alike, so the introduction card is hidden
                // for both.
                cardViewIntroduction.setVisibility(TextUtils.isEmpty(userProfile.aboutMe) ? View.GONE : View.VISIBLE);

                textViewPhotoProfile.setText(userProfile.userPhotos);
                textViewCommentsProfile.setText(userProfile.userComments);
                textViewOverallRatingCountProfile.setText(userProfile.totalVenuesUserRated);
                textViewCheckedInProfile.setText(userProfile.checkedIn);
                textViewWeekScoreProfile.setText(userProfile.clubWeeklyRate);
                textViewClubPointsProfile.setText(userProfile.clubPoint);
                textViewLevelProfile.setText(clubLevel != null ? clubLevel.getLevel() : levelUnknown);
                textViewFollowingCommunicationProfile.setText(userProfile.followingCount);
                textViewFollowersProfile.setText(userProfile.follower);
                textViewFollowingList.setText(userProfile.listFollowCount);
                textViewPlacesListProfile.setText(userProfile.listVenueCount);
                textViewListProfile.setText(userProfile.listCount);

                // The taste button is shown only for profiles with isVegan set.
                buttonProfileTaste.setVisibility(userProfile.isVegan ? View.VISIBLE : View.GONE);

                badgesAdapter.setBadges(userProfile.badges);

                // 0 stays as the resource id when clubLevel is null. Otherwise the level's icon
                // placeholder is used.
                int drawId = 0;
                if (clubLevel != null) {
                    drawId = userProfile.clubLevel.getIconPlaceHolder();
                }

                imageViewCoinLevel.setImageResource(drawId);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @OnClick(R.id.cardViewActivitiesProfile)
    public void onCardViewActivitiesProfileClicked() {

        // Inside ProfileActivity this switches to its tab 1 instead of opening a new screen;
        // elsewhere nothing opens until userProfile has been set.
        if (ProfileActivity.isOwnProfile.booleanValue()) {
            ((ProfileActivity) getActivity()).selectTab(1);
        } else if (userProfile != null) {
            startActivity(UserActivitiesActivity.createIntent(getActivity(), userProfile.id));
        }

        // The event is logged on every click, even when neither branch ran because the profile was
        // missing.
        AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Profile_Activities, null);

    }

    @OnClick(R.id.cardViewClub)
    public void onCardViewClubClicked() {

        // This card opens the club screen without needing a profile.
        ClubActivity.start(getActivity());
    }

    @OnClick(R.id.cardViewCommunication)
    public void onCardViewCommunicationClicked() {
        // When isOwnProfile is true, the host activity is cast to ProfileActivity, and this card
        // selects its tab 0.
        if (ProfileActivity.isOwnProfile.booleanValue()) {
            ((ProfileActivity) getActivity()).selectTab(0);
        } else if (userProfile != null) {
            startActivity(UserCommunicationsActivity.createIntent(getActivity(), userProfile.id, true));
        }

        AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Profile_Connection_Status, null);

    }

    @OnClick(R.id.cardViewIntroduction)
    public void onCardViewIntroductionClicked() {
    }

    @OnClick(R.id.cardViewList)
    public void onCardViewListClicked() {

        // Nothing opens until userProfile has been set.
        if (userProfile == null) {
            return;
        }
        // The lists screen is started with the profile's id, and only after the null check above.
        startActivity(ShowUserListsDialog.newIntent(getActivity(), userProfile.id));

        AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Profile_User_Lists, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The badges adapter is built before bindProfile runs, because bindProfile passes badges
        // to it.
        setupBadges();
        if (userProfile != null) {
            bindProfile(userProfile);
        }

        return view;
    }

    @OnClick(R.id.badgesContainer)
    public void onViewBadgesProfileClicked() {
        Intent intent = BadgesActivity.createBadgesIntent(getActivity());

        // The whole profile is passed to the badges screen as a JSON string. Gson writes a null
        // profile as "null".
        intent.putExtra("user_object", new com.google.gson.Gson().toJson(userProfile));
        startActivity(intent);

        AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Profile_Achievements, null);
    }

    public void setProfile(UserProfileItem userProfile) {
        this.userProfile = userProfile;
        // If the fragment is not added yet, the profile is only stored, and onCreateView binds it
        // later.
        if (isAdded()) {
            setupBadges();
            bindProfile(userProfile);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_state;
    }

}
