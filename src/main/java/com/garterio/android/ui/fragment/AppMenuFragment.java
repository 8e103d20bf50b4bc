/*
 * Drives the app's side menu screen: a header showing either a guest sign-in area or the signed-in
 * user's profile stats, coin count and unread-notification badge, above a list of menu rows whose
 * click position picks the destination. onCreateView loads the rows and draws the header, then
 * fetches the profile for signed-in users; each time the page becomes visible, setUserVisibleHint
 * builds the list and, after a delay, may start a first-run tutorial. The tutorial is two
 * tap-target sequences (steps 1 and 2 on the toolbar, 3 and 4 on menu rows) linked through
 * tutorialStep, a skip-confirmation screen and onActivityResult, which resumes at the next step
 * when the user declines to skip. userProfile is the shared cache that updateHeader redraws from;
 * the profile fetch replaces it and the store result patches its coins.
 */
package com.garterio.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.NotificationRepository;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.session.IntentHelper;
import com.garterio.android.session.UserSession;
import com.garterio.android.ui.activity.AddNewVenueActivity;
import com.garterio.android.ui.activity.AddPhoneActivity;
import com.garterio.android.ui.activity.BaseActivity;
import com.garterio.android.ui.activity.ClubActivity;
import com.garterio.android.ui.activity.CoinScoresActivity;
import com.garterio.android.ui.activity.ContactUsActivity;
import com.garterio.android.ui.activity.ContactsActivity;
import com.garterio.android.ui.activity.NotificationActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.SettingsActivity;
import com.garterio.android.ui.activity.StoreActivity;
import com.garterio.android.ui.activity.dialog.SkipTutorialDialog;
import com.garterio.android.ui.adapter.AppMenuAdapter;
import com.garterio.android.ui.model.AppMenuItem;
import com.garterio.android.ui.model.UserProfileItem;
import com.garterio.android.ui.model.event.CoinChangedEvent;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.util.AppUtils;
import com.garterio.android.utils.TutorialPreferences;
import com.nex3z.notificationbadge.NotificationBadge;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AppMenuFragment extends BaseFragment {

    /**
     * These view fields are filled by AppMenuFragment_ViewBinding's constructor and set back to
     * null by its unbind.
     */
    @BindView(R.id.recyclerViewMenuItems)
    RecyclerView recyclerViewMenuItems;
    @BindView(R.id.imageViewProfile)
    ImageView imageViewProfile;
    @BindView(R.id.imageViewCoinIcon)
    ImageView imageViewcoinIcon;
    @BindView(R.id.linearLayoutProfile)
    LinearLayout linearLayoutProfile;
    @BindView(R.id.textViewDash)
    TextView textViewDash;
    @BindView(R.id.textViewHeaderFollowers)
    TextView textViewHeaderFollowers;
    @BindView(R.id.textViewHeaderChecked)
    TextView textViewHeaderChecked;
    @BindView(R.id.textViewUserLevelColor)
    TextView textViewUserLevelColor;
    @BindView(R.id.textViewHeaderUserCoins)
    TextView textViewHeaderUserCoins;
    @BindView(R.id.textViewHeaderUserName)
    TextView textViewHeaderUserName;
    @BindView(R.id.textViewUserLevel)
    TextView textViewUserLevel;
    @BindView(R.id.textViewUserCity)
    TextView textViewUserCity;
    @BindView(R.id.textViewHeaderUserAlbums)
    TextView textViewHeaderUserAlbums;
    @BindView(R.id.textViewHeaderComments)
    TextView textViewHeaderComments;
    @BindView(R.id.linearLayoutGuestHeader)
    LinearLayout linearLayoutGuestHeader;
    @BindView(R.id.linearLayoutUserHeader)
    LinearLayout linearLayoutUserHeader;
    @BindView(R.id.imageButtonNotificationToolbar)
    ImageButton imageButtonNotificationToolbar;
    @BindView(R.id.notificationBadge)
    NotificationBadge notificationBadge;

    private AppMenuAdapter menuAdapter;
    /**
     * Holds the UserManager instance used by fetchUserProfile, while login checks go through the
     * static UserManager.isLoggedIn.
     */
    private UserManager userSession;
    private AnalyticsTracker analyticsTracker;
    private List<AppMenuItem> menuItems = new ArrayList<>();
    /**
     * Starts as an empty item so updateHeader can run before any fetch; fetchUserProfile replaces
     * it whole and the store result overwrites only userCoins.
     */
    UserProfileItem userProfile = new UserProfileItem();
    /**
     * Last unread total from the server; updateHeader writes it into the badge, so the badge shows
     * 0 until the first fetch succeeds.
     */
    private int unreadNotificationCount;
    private TapTargetSequence menuTutorial;
    private TapTargetSequence notificationTutorial;
    private Handler handler;
    private Handler tutorialHandler;
    /**
     * Tutorial anchors recorded by the layout listener in setupMenuList; storeItemView can be
     * re-pointed after the list scrolls during step 3.
     */
    private View addVenueItemView;
    private View storeItemView;
    /**
     * Created in onCreateView and attached in setupMenuList, so setupMenuList depends on
     * onCreateView having run.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Id of the tap target on which a sequence was last canceled, 1 to 4; onActivityResult reads
     * it to decide where to resume.
     */
    private int tutorialStep;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_app_menu;
    }

    /**
     * Reads the unread total on an IO thread and redraws the header with it on the main thread;
     * bindToLifecycle ends the subscription with the fragment. A failure only prints the stack
     * trace, leaving the previous count on the badge.
     */
    private void fetchUnreadNotifications() {
        NotificationRepository.getInstance().getNotificationCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(notificationCountResponse -> {
                    unreadNotificationCount = notificationCountResponse.totalUnread;
                    updateHeader();
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Each call builds a new adapter over the shared menuItems list and registers a one-shot
     * layout listener that records the tutorial anchors. Clicks are dispatched by adapter
     * position, so the order of R.array.app_menu_titles must match the cases below; position 7,
     * for example, opens the store with the cached coin string and expects its result under
     * request code 24.
     */
    private void setupMenuList() {
        recyclerViewMenuItems.setLayoutManager(layoutManager);
        menuAdapter = new AppMenuAdapter(getActivity(), menuItems);
        menuAdapter.setOnItemClickListener((view, position) -> {
            switch (position) {
                case 0:
                    ClubActivity.start(getActivity());
                    analyticsTracker.logContentEvent(EventContract.SELECT_CONTENT.App_Menu_Club, null);
                    break;
                case 1:
                    IntentHelper.openUrl(getActivity(), getString(R.string.mag_url));
                    analyticsTracker.logContentEvent(EventContract.SELECT_CONTENT.App_Menu_Magazine, null);
                    break;
                case 2:
                    // Guests get no navigation for positions 2, 3 and 7, but the analytics event
                    // is still logged for them.
                    if (isUserLoggedIn()) {
                        startActivity(AddNewVenueActivity.createIntent(getActivity()));
                    }
                    analyticsTracker.logContentEvent(EventContract.SELECT_CONTENT.App_Menu_Add_Venue, null);

                    break;
                case 3:
                    if (isUserLoggedIn()) {
                        ContactsActivity.start(getActivity(), ContactsActivity.ContactsMode.INVITE_FRIENDS);
                    }
                    AnalyticsTracker.getInstance().logContentEvent(EventContract.SHARE.App_Menu, null);

                    break;
                case 4:
                    startActivity(ContactUsActivity.createIntent(getActivity()));
                    analyticsTracker.logContentEvent(EventContract.SELECT_CONTENT.App_Menu_Contact_Us, null);
                    break;
                case 5:
                    IntentHelper.openRateApp(this, 21);
                    analyticsTracker.logContentEvent(EventContract.SELECT_CONTENT.App_Menu_Rate_Garterio, null);

                    break;
                case 6:
                    IntentHelper.openUrl(getActivity(), getString(R.string.ads_url));
                    analyticsTracker.logContentEvent(EventContract.SELECT_CONTENT.App_Menu_Request_Ad, null);
                    break;
                case 7:
                    analyticsTracker.logContentEvent(EventContract.SELECT_CONTENT.App_Menu_Store, null);
                    if (isUserLoggedIn()) {
                        // The store receives the current coin string; onActivityResult reads the
                        // new total back when request code 24 returns RESULT_OK.
                        startActivityForResult(StoreActivity.createIntent(getActivity(), userProfile.userCoins), 24);
                    }

                    break;
                case 8:
                    startActivityForResult(SettingsActivity.newIntent(getActivity()), 23);
                    analyticsTracker.logContentEvent(EventContract.SELECT_CONTENT.App_Menu_Settings, null);
                    break;
                default:
                    break;
            }
        });
        recyclerViewMenuItems.setAdapter(menuAdapter);

        recyclerViewMenuItems.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // getChildAt counts only rows currently attached on screen, not
                            // adapter positions, so index 7 exists only when at least eight rows
                            // are visible.
                            View holder = recyclerViewMenuItems.getChildAt(2);
                            if (holder != null) {
                                addVenueItemView = holder.findViewById(R.id.textViewMenuItem);
                            }

                            View holder2 = recyclerViewMenuItems.getChildAt(7);
                            if (holder2 != null) {
                                storeItemView = holder2.findViewById(R.id.textViewMenuItem);
                            } else {
                                // With the store row off screen, step 4 would point at the
                                // add-venue row; cancelling step 3 later scrolls and re-points
                                // this field.
                                storeItemView = addVenueItemView;
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // guarantee the listener is only called once
                        if (Build.VERSION.SDK_INT >= 16) {
                            recyclerViewMenuItems.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            //noinspection deprecation
                            recyclerViewMenuItems.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
    }

    /**
     * Pairs each title with the image at the same index. A missing image gives imageRes -1. Called
     * once per onCreateView and refills menuItems from scratch, so a recreated view does not
     * repeat the entries.
     */
    private void loadMenuItems() {
        menuItems.clear();
        String[] menuTitles = getActivity().getResources().getStringArray(R.array.app_menu_titles);
        TypedArray menuImages = getActivity().getResources().obtainTypedArray(R.array.app_menu_images);
        for (int i = 0; i < menuTitles.length; i++) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = menuTitles[i];
            menuItem.imageRes = menuImages.getResourceId(i, -1);
            menuItems.add(menuItem);
        }
    }

    /**
     * Builds the tutorial only, showing nothing. Callers start it with start() or resume at a step
     * with startWith(n). Targets must already hold views, so setupMenuList's layout pass has to have run
     * first.
     */
    private void showMenuTutorial() {
        // Each call makes a new sequence and replaces any earlier one held in menuTutorial.
        menuTutorial = new TapTargetSequence(getActivity());
        // tutorial steps 3 and 4: the add-venue and store menu items
        menuTutorial.targets(
                TapTarget.forView(addVenueItemView, getString(R.string.tutorial_menu_add_new_venue))
                        .id(3)
                        .outerCircleColor(R.color.tutorial_outter_circle)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(12)
                        .textColor(R.color.white)
                        .textTypeface(AppUtils.getAppTypeface(getActivity()))
                        .dimColor(R.color.black)
                        .drawShadow(true)
                        .cancelable(true)
                        .tintTarget(false)
                        .transparentTarget(true)
                        .targetRadius(50),
                TapTarget.forView(storeItemView, getString(R.string.tutorial_menu_store))
                        .id(4)
                        .outerCircleColor(R.color.tutorial_outter_circle)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(12)
                        .textColor(R.color.white)
                        .textTypeface(AppUtils.getAppTypeface(getActivity()))
                        .dimColor(R.color.black)
                        .drawShadow(true)
                        .cancelable(true)
                        .tintTarget(false)
                        .transparentTarget(true)
                        .targetRadius(30)
        );

        menuTutorial.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                // Finishing both menu steps marks the menu tutorial as seen.
                TutorialPreferences.getInstance(getActivity()).setFirstTimeEducatedMenu(false);
            }

            @Override
            public void onSequenceStep(TapTarget tapTargetView, boolean lastSeen) {
                // On SDK 19 and lower, hitting step 3 calls cancel() on the sequence.
                if (tapTargetView.id() == 3 && Build.VERSION.SDK_INT <= 19) {
                    menuTutorial.cancel();
                }
            }

            @Override
            public void onSequenceCanceled(TapTarget tapTargetView) {
                // Remembers the dismissed step so onActivityResult can resume from the one after
                // it.
                tutorialStep = tapTargetView.id();
                // Dismissing step 3 scrolls to row 7 and, 100 ms later, re-points storeItemView at
                // that row's text, so the step 4 built on resume targets the real store row rather
                // than the fallback; the skip question then opens under request code 122.
                if (tutorialStep == 3) {
                    recyclerViewMenuItems.smoothScrollToPosition(7);
                    tutorialHandler = new Handler();
                    tutorialHandler.postDelayed(() -> {
                        RecyclerView.ViewHolder storeRow = recyclerViewMenuItems.findViewHolderForLayoutPosition(7);
                        if (storeRow != null) {
                            storeItemView = storeRow.itemView.findViewById(R.id.textViewMenuItem);
                        }
                    }, 100);

                    startActivityForResult(SkipTutorialDialog.newIntent(getActivity()), 122); // show confirmation dialog
                } else {
                    // Dismissing step 4 ends the tutorial without asking for confirmation.
                    TutorialPreferences.getInstance(getActivity()).setFirstTimeEducatedMenu(false);
                }
            }
        });
        // The menu flag is cleared as soon as the sequence is built, before it is shown, so the
        // isFirstTimeEducatedMenu checks in setUserVisibleHint and the toolbar finish callback
        // read it as done from here on.
        TutorialPreferences.getInstance(getActivity()).setFirstTimeEducatedMenu(false);
    }

    /**
     * Builds the signed-in tutorial over the profile image (step 1) and the notification button
     * (step 2) without showing it; callers start it with start() or startWith(2).
     */
    private void showToolbarTutorial() {
        notificationTutorial = new TapTargetSequence(getActivity());
        // tutorial steps 1 and 2: the profile image and the notification button
        notificationTutorial.targets(
                TapTarget.forView(imageViewProfile, "", getString(R.string.tutorial_menu_profile))
                        .id(1)
                        .outerCircleColor(R.color.tutorial_outter_circle)
                        .targetCircleColor(R.color.white)
                        .descriptionTextSize(12)
                        .descriptionTextAlpha(1f)
                        .textColor(R.color.white)
                        .textTypeface(AppUtils.getAppTypeface(getActivity()))
                        .dimColor(R.color.black)
                        .drawShadow(true)
                        .cancelable(true)
                        .tintTarget(false)
                        .transparentTarget(true)
                        .targetRadius(40),
                TapTarget.forView(imageButtonNotificationToolbar, "", getString(R.string.tutorial_menu_notification))
                        .id(2)
                        .outerCircleColor(R.color.tutorial_outter_circle)
                        .targetCircleColor(R.color.white)
                        .descriptionTextSize(12)
                        .descriptionTextAlpha(1f)
                        .textColor(R.color.white)
                        .textTypeface(AppUtils.getAppTypeface(getActivity()))
                        .dimColor(R.color.black)
                        .drawShadow(true)
                        .cancelable(true)
                        .tintTarget(false)
                        .transparentTarget(true)
                        .targetRadius(40)
        );
        notificationTutorial.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                // After step 2 the menu steps follow at once if their flag is still set; the
                // toolbar tutorial, tracked by the add-venue flag, is then marked done.
                if (TutorialPreferences.getInstance(getActivity()).isFirstTimeEducatedMenu()) {
                    showMenuTutorial();
                    menuTutorial.start();
                }
                TutorialPreferences.getInstance(getActivity()).setFirstTimeEducatedMenuAddVenue(false);
            }

            @Override
            public void onSequenceStep(TapTarget tapTargetView, boolean lastSeen) {
            }

            @Override
            public void onSequenceCanceled(TapTarget tapTargetView) {
                // Cancelling step 1 always asks about skipping; cancelling step 2 asks only while
                // the menu steps are still pending, since continuing would lead into them, and
                // otherwise just marks the toolbar tutorial done.
                tutorialStep = tapTargetView.id();
                if (tutorialStep == 2 && TutorialPreferences.getInstance(getActivity()).isFirstTimeEducatedMenu()) {
                    startActivityForResult(SkipTutorialDialog.newIntent(getActivity()), 122);
                } else if (tutorialStep != 2) {
                    startActivityForResult(SkipTutorialDialog.newIntent(getActivity()), 122);
                } else {
                    TutorialPreferences.getInstance(getActivity()).setFirstTimeEducatedMenuAddVenue(false);
                }
            }
        });
    }

    /**
     * Listens on the app event bus and redraws the header on each CoinChangedEvent. The redraw
     * reads the cached userProfile, so it shows whatever coin value is already stored there; bus
     * errors are ignored.
     */
    private void observeCoinChanges() {
        RxBus.getInstance().getEvents()
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    if (event instanceof CoinChangedEvent) {
                        updateHeader();
                    }
                }, throwable -> {

                });
    }

    /**
     * Redraws the header from the login state, unreadNotificationCount and userProfile, then loads
     * the avatar with a gender-based placeholder. It runs from onCreateView, after each fetch, on
     * coin events and after the store returns; since it also trims the guest menu, loadMenuItems
     * must have run before the first call.
     */
    private void updateHeader() {
        boolean isUserLoggedIn = UserManager.isLoggedIn();
        imageButtonNotificationToolbar.setVisibility(isUserLoggedIn ? View.VISIBLE : View.GONE);
        notificationBadge.setVisibility(isUserLoggedIn ? View.VISIBLE : View.GONE);
        notificationBadge.setNumber(unreadNotificationCount);

        //set defaults
        int placeHolder = Gender.NOT_SPECIFIED.getIconPlaceHolder();
        String profileImageUrl = "";

        if (userProfile != null) {
            profileImageUrl = userProfile.profileImage;
            if (!isUserLoggedIn && menuItems.size() == getResources().getStringArray(R.array.app_menu_titles).length) {
                // Guest mode drops index 8 (Settings) from the list once, only while the full
                // list is still present.
                menuItems.remove(8);
            }

            linearLayoutUserHeader.setVisibility(isUserLoggedIn ? View.VISIBLE : View.GONE);
            linearLayoutGuestHeader.setVisibility(isUserLoggedIn ? View.GONE : View.VISIBLE);
            textViewHeaderFollowers.setText(userProfile.follower);
            textViewHeaderChecked.setText(userProfile.checkedIn);
            textViewUserLevelColor.setText(userProfile.userLevelColor);
            textViewHeaderUserCoins.setText(userProfile.userCoins);
            textViewHeaderUserName.setText(userProfile.name);
            textViewUserLevel.setText(userProfile.userLevel);
            textViewUserCity.setText(userProfile.userCityName);
            textViewHeaderUserAlbums.setText(userProfile.userPhotos);
            textViewHeaderComments.setText(userProfile.userComments);
            // The dash between city and level shows only when both are non-empty.
            textViewDash.setVisibility(!TextUtils.isEmpty(userProfile.userCityName) && !TextUtils.isEmpty(userProfile.userLevel) ? View.VISIBLE : View.GONE);
            // Visibility is judged from the text just set, so an empty level color hides this
            // view.
            textViewUserLevelColor.setVisibility(!TextUtils.isEmpty(textViewUserLevelColor.getText()) ? View.VISIBLE : View.GONE);

            if (userProfile.gender != null) {
                // A missing gender keeps the NOT_SPECIFIED placeholder chosen above.
                placeHolder = userProfile.gender.getIconPlaceHolder();
            }


            // Set again on every redraw, replacing the previous listener; it opens the signed-in
            // user's own profile.
            linearLayoutUserHeader.setOnClickListener(view -> {
                startActivityForResult(ProfileActivity.getProfileIntent(getActivity(), UserManager.getInstance().getUserId()), 23);
                analyticsTracker.logContentEvent(EventContract.SELECT_CONTENT.App_Menu_Profile, null);
            });
        }

        // CenterCrop followed by CircleCrop gives a round avatar, with the gender placeholder
        // shown while the image loads.
        Glide.with(this)
                .load(profileImageUrl)
                .centerCrop()
                .transform(new CenterCrop(), new CircleCrop())
                .placeholder(placeHolder)
                .into(imageViewProfile);
    }

    /**
     * Casts the host to BaseActivity, so this fragment has to be hosted by one.
     */
    @OnClick(R.id.buttonHeaderRegisterAndLogin)
    public void onButtonHeaderRegisterAndLoginClicked() {
        ((BaseActivity) getActivity()).openIntroOrLogin(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the rows are loaded before updateHeader, which compares their count with
        // the title array to drop Settings for guests, and the layout manager is created here for
        // setupMenuList to attach later.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        userSession = UserManager.getInstance();
        analyticsTracker = AnalyticsTracker.getInstance();
        observeCoinChanges();
        loadMenuItems();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        updateHeader();
        // Guests skip the profile fetch and keep the empty userProfile.
        if (UserManager.isLoggedIn()) {
            fetchUserProfile();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending delayed tutorial starts and the anchor refresh so they do not run after
        // the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (tutorialHandler != null) {
            tutorialHandler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick(R.id.imageButtonNotificationToolbar)
    public void onNotificationToolbarClicked() {
        startActivity(NotificationActivity.createIntent(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge count on every resume, for signed-in users only.
        if (UserManager.isLoggedIn()) {
            fetchUnreadNotifications();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the list is rebuilt and the tutorials are considered
        // again after 500 ms, which gives the list time to lay out so the anchors exist. Guests
        // get the menu steps; signed-in users get the toolbar steps, which lead into the menu
        // steps when they finish.
        if (isVisibleToUser) {
            setupMenuList();

            if (UserManager.isLoggedIn()) {
                fetchUnreadNotifications();
            }

            handler = new Handler();
            handler.postDelayed(() -> {
                if (!UserManager.isLoggedIn() && TutorialPreferences.getInstance(getActivity()).isFirstTimeEducatedMenu()) {
                    showMenuTutorial();
                    menuTutorial.start();
                }

                if (UserManager.isLoggedIn() && TutorialPreferences.getInstance(getActivity()).isFirstTimeEducatedMenuAddVenue()) {
                    showToolbarTutorial();
                    notificationTutorial.start();
                }
            }, 500);
        }
    }

    @OnClick({R.id.imageViewCoinIcon, R.id.textViewHeaderUserCoins})
    public void onCoinClicked() {
        CoinScoresActivity.start(getActivity());
    }

    /**
     * Shows loading, fetches the profile on an IO thread, caches it and redraws the header. When
     * the mobile number is not verified, the profile goes into UserSession with the complete-info
     * auth mode and phone entry opens under request code 1; failures go to handleError.
     */
    private void fetchUserProfile() {
        showLoading(true);
        userSession.getUserProfile(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(userProfileItem -> {
                    userProfile = userProfileItem;
                    updateHeader();

                    if (!userProfileItem.isMobileVerified) {
                        final UserSession session = UserSession.getInstance();
                        session.setUserProfile(userProfileItem);
                        session.setAuthMode(UserSession.AuthMode.OLD_USER_COMPLETE_INFO);
                        startActivityForResult(AddPhoneActivity.createAddPhoneIntent(getActivity()), 1);
                    }

                    showLoading(false);
                }, this::handleError);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPendingToast(getString(R.string.app_menu));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 122 is the skip-confirmation screen: RESULT_OK means skip, which marks the
        // toolbar tutorial done, and RESULT_CANCELED means continue from the step after the
        // dismissed one.
        if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            TutorialPreferences.getInstance(getActivity()).setFirstTimeEducatedMenuAddVenue(false);
        }
        if (requestCode == 122 && resultCode == Activity.RESULT_CANCELED) {
            // Dismissing step 1 leaves tutorialStep at 1, so declining to skip rebuilds the
            // toolbar steps and starts at 2; 2 marks the toolbar steps done and opens menu step 3;
            // 3 opens menu step 4 on the anchor refreshed after the scroll. Any other value does
            // nothing.
            switch (tutorialStep) {
                case 1:
                    showToolbarTutorial();
                    notificationTutorial.startWith(2);
                    break;
                case 2:
                    TutorialPreferences.getInstance(getActivity()).setFirstTimeEducatedMenuAddVenue(false);
                    showMenuTutorial();
                    menuTutorial.startWith(3);
                    break;
                case 3:
                    showMenuTutorial();
                    menuTutorial.startWith(4);
                    break;
            }
        }

        if (requestCode == 24 && resultCode == Activity.RESULT_OK) {
            // The store returns the new coin total as a string under this extra, and the header is
            // redrawn from it.
            userProfile.userCoins = data.getStringExtra("extra_user_coins");
            updateHeader();
        }
    }
}
