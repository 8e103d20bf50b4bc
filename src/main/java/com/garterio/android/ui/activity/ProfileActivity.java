/*
 * Shows one user's profile, either the current user's own or another user's. onCreate picks the
 * mode by asking UserManager whether the intent's user id is the current user. It then sets up the
 * header, pager and tabs for that mode and binds the profile it holds, which starts as an empty
 * item. Next it fetches the real profile off the main thread and binds again when it arrives.
 * bindProfileData copies the profile into the header views and the pager, and it also runs on
 * follow and coin events from RxBus. A delayed post shows one-time coach marks, and their dialogs
 * and follow-up steps are settled in onActivityResult.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.garterio.R;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.FollowRepository;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.session.UserSession;
import com.garterio.android.util.AppUtils;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.network.model.user.ClubLevel;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.ui.activity.dialog.SignOutDialog;
import com.garterio.android.ui.activity.dialog.SkipTutorialDialog;
import com.garterio.android.ui.adapter.ProfilePagerAdapter;
import com.garterio.android.ui.model.UserProfileItem;
import com.garterio.android.ui.model.event.CoinChangedEvent;
import com.garterio.android.ui.model.event.FollowUserEvent;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.ui.model.event.userInfoIsChanged;
import com.garterio.android.ui.model.event.userLoginStatusIsChanged;
import com.garterio.android.utils.CustomViewPager;
import com.garterio.android.utils.TutorialPreferences;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

public class ProfileActivity extends BaseActivity {


    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.imageViewCoinHistory)
    ImageView imageViewCoinHistory;
    @BindView(R.id.textViewDash)
    TextView textViewDash;
    @BindView(R.id.textViewUserLevelColor)
    TextView textViewUserLevelColor;
    @BindView(R.id.textViewUserCity)
    TextView textViewUserCity;
    @BindView(R.id.textViewUserLevel)
    TextView textViewUserLevel;
    @BindView(R.id.textViewHeaderUserName)
    TextView textViewHeaderUserName;
    @BindView(R.id.textViewHeaderUserCoins)
    TextView textViewHeaderUserCoins;
    @BindView(R.id.textViewHeaderOtherUserFollowers)
    TextView textViewHeaderOtherUserFollowers;
    @BindView(R.id.textViewHeaderOtherUserChecked)
    TextView textViewHeaderOtherUserChecked;
    @BindView(R.id.textViewHeaderOtherUserComments)
    TextView textViewHeaderOtherUserComments;
    @BindView(R.id.textViewHeaderOtherUserAlbums)
    TextView textViewHeaderOtherUserAlbums;
    @BindView(R.id.textViewFollow)
    TextView textViewFollow;
    @BindView(R.id.textViewFollowForTutorial)
    TextView textViewFollowForTutorial;
    @BindView(R.id.backButtonToolbar)
    ImageButton backButtonToolbar;
    @BindView(R.id.imageViewUserProfile)
    ImageView imageViewUserProfile;
    @BindView(R.id.linearLayoutOtherUserHeader)
    LinearLayout linearLayoutOtherUserHeader;
    @BindView(R.id.imageButtonMoreToolbar)
    ImageButton imageButtonMoreToolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPagerUserProfile)
    CustomViewPager viewPagerUserProfile;
    /**
     * Static, so every ProfileActivity instance reads the value written by the most recent
     * onCreate; the click handlers and showTutorials use it to tell the own-profile mode from the
     * other-user mode.
     */
    public static Boolean isOwnProfile;

    /**
     * Read from the intent in onCreate and handed to ProfilePagerAdapter, so the pages are built
     * for this user.
     */
    private String userId;
    /**
     * Starts as an empty item so the first bindProfileData in onCreate has something to show;
     * loadUserProfile replaces it with the fetched profile.
     */
    UserProfileItem userProfile = new UserProfileItem();
    ProfilePagerAdapter pagerAdapter;
    /**
     * Holds the delayed showTutorials post, so onDestroy can remove it if the activity closes
     * first.
     */
    private Handler handler;

    /**
     * Builds the intent that opens this screen; the id is stored under "extra_user_id", the same
     * key onCreate reads back.
     */
    public static Intent getProfileIntent(Context context, String userId) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("extra_user_id", userId);
        return intent;
    }

    private Context context = this;

    /**
     * Fetches the profile on the io scheduler and delivers it on the main thread. bindToLifecycle
     * stops delivery once the activity's lifecycle ends. On success the held profile is replaced,
     * the views are rebound and the loading state is cleared; any error goes to handleError
     * instead.
     */
    private void loadUserProfile(String userId) {
        showLoading(true);
        UserManager.getInstance().
                getUserProfile(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(userProfileItem -> {
                    // After this swap, the FollowUserEvent handler compares incoming ids against
                    // the loaded profile's id.
                    userProfile = userProfileItem;
                    bindProfileData();
                    showLoading(false);
                }, this::handleError);
    }

    /**
     * The own profile shows the more menu and the tabs. Another user's profile shows the follow
     * button and the stats header, hides the tabs and locks swiping. With tabs hidden and swiping
     * locked, another user's profile stays on the last page, which the last step of this method
     * selects.
     */
    private void setupProfileView(boolean isOwnProfile) {
        setupCollapsingToolbar();
        imageButtonMoreToolbar.setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);
        textViewFollow.setVisibility(isOwnProfile ? View.GONE : View.VISIBLE);
        linearLayoutOtherUserHeader.setVisibility(isOwnProfile ? View.GONE : View.VISIBLE);
        tabs.setVisibility(!isOwnProfile ? View.GONE : View.VISIBLE);
        // The adapter must exist before setupTabs, because setupTabs reads each tab's title from
        // it.
        pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager(), userId);
        // Keeps up to three pages on either side of the current one alive, so switching tabs does
        // not recreate them.
        viewPagerUserProfile.setOffscreenPageLimit(3);
        viewPagerUserProfile.setAdapter(pagerAdapter);
        // Must follow setAdapter, because setupWithViewPager builds the tabs from the adapter's
        // pages.
        setupTabs();
        if (!isOwnProfile)
            viewPagerUserProfile.setSwipeLocked(true);
        // Opens on the last page, for example page 2 when there are three; this relies on the
        // adapter supplying at least one page.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        backButtonToolbar.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Shows the app name in the collapsing toolbar and reveals textViewTitle only while the app
     * bar is fully collapsed; while it is expanded, the title is a single space and textViewTitle
     * is hidden.
     */
    private void setupCollapsingToolbar() {
        CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            boolean collapsed = false;
            // -1 means the scroll range has not been measured yet; the first offset callback fills
            // it in.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Runs once, on the first callback: it records the bar's total scroll range and
                // starts with the plain title hidden.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                    textViewTitle.setVisibility(View.GONE);
                }
                // The offset is zero when the bar is expanded and goes negative as it collapses.
                // With a range of 300, an offset of -300 sums to 0, which means fully collapsed;
                // -299 does not.
                if (scrollRange + i == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    textViewTitle.setVisibility(View.VISIBLE);
                    collapsed =
                            true;
                } else if (collapsed) {
                    textViewTitle.setVisibility(View.GONE);
                    collapsingToolbar.setTitle(" ");
                    collapsed =
                            false;
                }
            }
        });
    }

    /**
     * Opens a two-item popup below the more button, offset by 10 and 5 pixels. The items are edit
     * profile and sign out, and each one dismisses the popup after it starts its screen and logs
     * an analytics event.
     */
    private void showMoreMenu() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.menu_item_layout, null);
            TextView editText = (TextView) view.findViewById(R.id.textViewMenuItem);
            TextView signoutText = (TextView) view.findViewById(R.id.textViewMenuItem2);

            editText.setText(R.string.edit_profile);
            signoutText.setText(R.string.sign_out);


            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The last argument makes the popup focusable.
            PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(getResources().getDrawable(android.R.color.white));

            window.showAsDropDown(imageButtonMoreToolbar, 10, 5);

            editText.setOnClickListener(v -> {
                // The edit screen is started only after the current profile is stored in
                // UserSession.
                UserSession.getInstance().setUserProfile(userProfile);
                startActivityForResult(UserInfoActivity.createIntent(ProfileActivity.this, true), 1);
                window.dismiss();
                AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Profile_Edit_Profile, null);
            });

            signoutText.setOnClickListener(v -> {
                // Started with request code 125; onActivityResult treats RESULT_OK for that code
                // as a completed sign-out.
                startActivityForResult(SignOutDialog.newIntent(ProfileActivity.this), 125);
                window.dismiss();
                AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Sign_out_Profile, null);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links the tabs to the pager and replaces each tab's default view with a centered, bold,
     * white, 14sp TextView that shows the adapter's page title. bindProfileData calls this again
     * after it notifies the adapter, so the refreshed tabs get their custom views back.
     */
    private void setupTabs() {
        tabs.setupWithViewPager(viewPagerUserProfile);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView view = new TextView(ProfileActivity.this);
            view.setText(pagerAdapter.getPageTitle(i));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setGravity(Gravity.CENTER);
            view.setTypeface(AppUtils.getAppTypeface(ProfileActivity.this), Typeface.BOLD);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(Color.WHITE);
            tabs.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * Highlights the view with the given id and shows the string as the description, with an empty
     * title. Tapping the target chains on to the coins coach mark if it has not been shown yet.
     * Dismissing the target instead can open the skip dialog under request code 122.
     */
    private void showTutorial(int viewId, int stringId) {
        TapTarget tapTarget = TapTarget.forView(findViewById(viewId), "", getString(stringId));
        tapTarget.outerCircleColor(R.color.tutorial_outter_circle);
        tapTarget.targetCircleColor(R.color.white);
        tapTarget.descriptionTextSize(12);
        tapTarget.descriptionTextAlpha(1.0f);
        tapTarget.textColor(R.color.white);
        tapTarget.textTypeface(AppUtils.getAppTypeface(this));
        tapTarget.dimColor(R.color.black);
        tapTarget.drawShadow(true);
        tapTarget.cancelable(true);
        tapTarget.tintTarget(false);
        tapTarget.transparentTarget(true);
        tapTarget.targetRadius(50);
        TapTargetView.showFor(this, tapTarget, new TapTargetView.Listener() {
            @Override
            public void onTargetCancel(TapTargetView tapTargetView) {
                super.onTargetCancel(tapTargetView);
                // Dismissing the coins coach mark never opens the skip dialog. Dismissing any
                // other coach mark opens it only while the coins coach mark is still pending.
                if (viewId != R.id.textViewHeaderUserCoins)
                    if (TutorialPreferences.getInstance(getApplicationContext()).isFirstTimeEducatedProfileCoin()) {
                        startActivityForResult(SkipTutorialDialog.newIntent(getApplicationContext()), 122);
                    }
            }

            @Override
            public void onTargetClick(TapTargetView tapTargetView) {
                super.onTargetClick(tapTargetView);
                // Shows the coins coach mark next, then clears its flag so it is not chained
                // again.
                if (TutorialPreferences.getInstance(getApplicationContext()).isFirstTimeEducatedProfileCoin()) {
                    showTutorial(R.id.textViewHeaderUserCoins, R.string.tutorial_profile_coins);
                    TutorialPreferences.getInstance(getApplicationContext()).setFirstTimeEducatedProfileCoin(false);
                }
            }
        });
    }

    /**
     * On the own profile it shows the coins coach mark, and on another user's profile the follow
     * coach mark, each only while its TutorialPreferences flag is set. The flag is cleared right
     * after the coach mark is shown, so later calls skip it.
     */
    private void showTutorials() {
        if (isOwnProfile && TutorialPreferences.getInstance(context).isFirstTimeEducatedProfileCoin()) {
            showTutorial(R.id.textViewHeaderUserCoins, R.string.tutorial_profile_coins);
            TutorialPreferences.getInstance(ProfileActivity.this).setFirstTimeEducatedProfileCoin(false);
        }
        if (!isOwnProfile && TutorialPreferences.getInstance(context).isFirstTimeEducatedProfileFollow()) {
            showTutorial(R.id.textViewFollowForTutorial, R.string.tutorial_profile_follow);
            TutorialPreferences.getInstance(this).setFirstTimeEducatedProfileFollow(false);
        }
    }

    /**
     * Listens on RxBus for as long as the lifecycle binding allows, and any stream error goes to
     * an empty handler. A follow event for this profile's id updates the follow state and rebinds,
     * and a coin change also rebinds. A user-info change restarts the activity through
     * SessionUtils.
     */
    private void subscribeToEvents() {
        RxBus.getInstance()
                .getEvents()
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(item -> {
                    if (item instanceof FollowUserEvent) {
                        FollowUserEvent followEvent = (FollowUserEvent) item;
                        // Only events whose id matches the shown profile change this screen;
                        // follow events about other users are ignored.
                        if (userProfile != null && userProfile.id.equals(followEvent.getId())) {
                            userProfile.isFollowed = followEvent.isFollowed();
                            bindProfileData();
                        }
                    }
                    if (item instanceof userInfoIsChanged) {
                        SessionUtils.restartActivity(ProfileActivity.this);
                    }
                    if (item instanceof CoinChangedEvent) {
                        bindProfileData();
                    }
                }, throwable -> {
                });
    }

    /**
     * Starts from defaults: the NOT_SPECIFIED placeholder, the UNKNOWN level and an empty URL.
     * These are overwritten from userProfile when it is not null. The image load below runs in
     * both cases, so the avatar is always reloaded.
     */
    private void bindProfileData() {
        int gender = Gender.NOT_SPECIFIED.getIconPlaceHolder();
        ClubLevel clubLevel;
        String level = ClubLevel.UNKNOWN.getLevel();
        String url = "";

        if (userProfile != null) {
            url = userProfile.profileImage;
            // A null gender keeps the NOT_SPECIFIED placeholder icon.
            gender = userProfile.gender == null ? gender : userProfile.gender.getIconPlaceHolder();


            textViewHeaderUserCoins.setText(userProfile.userCoins);
            textViewUserLevel.setText(userProfile.userLevel);

            textViewHeaderOtherUserFollowers.setText(userProfile.follower);
            textViewHeaderOtherUserChecked.setText(userProfile.checkedIn);
            textViewHeaderOtherUserComments.setText(userProfile.userComments);
            textViewHeaderOtherUserAlbums.setText(userProfile.userPhotos);

            textViewFollow.setText(userProfile.isFollowed ? R.string.unfollow : R.string.follow);

            textViewTitle.setText(userProfile.name);
            textViewHeaderUserName.setText(userProfile.name);
            textViewUserCity.setText(userProfile.userCityName);
            // The separator dash shows only when both city and level have text. For example, a
            // city with an empty level hides it.
            textViewDash.setVisibility(
                    (TextUtils.isEmpty(userProfile.userCityName) || TextUtils.isEmpty(userProfile.userLevel)) ? View.GONE : View.VISIBLE);


            // A null club level falls back to UNKNOWN, and the coloured level label is hidden
            // whenever the resulting text is empty.
            clubLevel = userProfile.clubLevel != null ? userProfile.clubLevel : ClubLevel.UNKNOWN;
            level = clubLevel.getLevel();
            textViewUserLevelColor.setText(level);
            textViewUserLevelColor.setVisibility(
                    (TextUtils.isEmpty(textViewUserLevelColor.getText())) ? View.GONE : View.VISIBLE);

            // Hands the profile to the pages and refreshes them, then rebuilds the custom tab
            // views.
            if (pagerAdapter != null) {
                pagerAdapter.setProfile(userProfile);
                pagerAdapter.notifyDataSetChanged();
                setupTabs();
            }
        }
        // The image is first cropped to fill the view and then cut to a circle; the gender icon is
        // the placeholder shown while it loads.
        Glide.with(ProfileActivity.this).load(url)
                .centerCrop()
                .transform(new CenterCrop(), new CircleCrop())
                .placeholder(gender)
                .into(imageViewUserProfile);
    }

    /**
     * pos must be a valid tab index.
     */
    public void selectTab(int pos) {
        tabs.getTabAt(pos).select();
    }

    @OnClick(R.id.textViewUserLevelColor)
    public void onUserLevelColorClicked() {
        // Opens ClubActivity only on the own profile; on another user's profile the click does
        // nothing.
        if (isOwnProfile)
            ClubActivity.start(this);
    }

    @OnClick({R.id.imageViewCoinHistory, R.id.textViewHeaderUserCoins})
    public void onUserCoinsClicked() {
        // Opens the coin history only on the own profile, but the analytics event below is logged
        // on either profile.
        if (isOwnProfile)
            CoinScoresActivity.start(this);
        AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Profile_Coins_details, null);
    }

    @OnClick(R.id.textViewFollow)
    public void onTextViewFollowClicked() {
        // Acts only when checkLoggedIn returns true. It passes the current follow state to
        // FollowRepository and ignores the callback. The button label changes only when
        // bindProfileData runs again, for example on a matching FollowUserEvent.
        if (checkLoggedIn())
            FollowRepository.getInstance().setFollowState(userProfile.id, userProfile.isFollowed,
                    aBoolean -> {
                    });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed sign-out (125) posts a login status change on RxBus and closes this screen.
        if (requestCode == 125 && resultCode == RESULT_OK) {
            RxBus.getInstance().postEvent(new userLoginStatusIsChanged());
            finish();
        }
        // For the skip dialog (122), OK marks the follow coach mark as done. Cancel goes on to the
        // coins coach mark and marks that one done.
        if (requestCode == 122 && resultCode == RESULT_OK)
            TutorialPreferences.getInstance(this).setFirstTimeEducatedProfileFollow(false);
        if (requestCode == 122 && resultCode == RESULT_CANCELED) {
            showTutorial(R.id.textViewHeaderUserCoins, R.string.tutorial_profile_coins);
            TutorialPreferences.getInstance(this).setFirstTimeEducatedProfileCoin(false);
        }
    }

    /**
     * Views must be bound before setupProfileView touches them. After that the steps run in order:
     * bind the placeholder profile, start the fetch, subscribe to events, then post the coach
     * marks 300 ms later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);

        userId = getIntent().getStringExtra("extra_user_id");
        String currentUserid = UserManager.getInstance().getUserId();
        isOwnProfile = (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(currentUserid) && currentUserid.equalsIgnoreCase(userId));

        String userId = getIntent().getStringExtra("extra_user_id");
        // This value replaces the case-insensitive comparison just above, and it is the one passed
        // to setupProfileView.
        isOwnProfile = UserManager.getInstance().isCurrentUser(userId);
        setupProfileView(isOwnProfile);
        // Binds the empty profile first, so the header shows defaults and the placeholder avatar
        // until the fetch finishes.
        bindProfileData();
        loadUserProfile(userId);
        subscribeToEvents();
        handler = new Handler();
        handler.postDelayed(() -> {
            showTutorials();
        }, 300);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending callback, so showTutorials cannot run after the activity is
        // destroyed.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.imageButtonMoreToolbar)
    public void onMoreToolbarClicked() {
        showMoreMenu();
    }

    /**
     * Opens a screen for userProfile.id, which stays the empty item's id until loadUserProfile
     * succeeds. The followers container opens UserCommunicationsActivity with the flag true, and
     * the header opens UserActivitiesActivity.
     */
    @OnClick({R.id.containerHeaderOtherUserFollowers, R.id.linearLayoutOtherUserHeader})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.containerHeaderOtherUserFollowers:
                startActivity(UserCommunicationsActivity.createIntent(ProfileActivity.this, userProfile.id, true));
                break;
            case R.id.linearLayoutOtherUserHeader:
                startActivity(UserActivitiesActivity.createIntent(ProfileActivity.this, userProfile.id));
                break;
        }
    }
}
