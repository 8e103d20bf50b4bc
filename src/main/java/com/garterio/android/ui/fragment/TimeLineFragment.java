/*
 * Shows the signed-in user's timeline of events under a collapsing header with their name and
 * picture, or a login prompt when no user is signed in. onCreateView sets up the views and loads
 * the profile once. onResume reloads the timeline each time the fragment returns, and
 * pull-to-refresh reloads it as well. Both loads return at once when logged out, and both finish
 * by calling updateProfileViews, which fills the header from whatever profile has arrived so far.
 * An app-bar listener shows the compact toolbar when the header is fully collapsed and hides it
 * again when the header opens.
 */
package com.garterio.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.garterio.R;
import com.garterio.android.repository.NotificationRepository;
import com.garterio.android.repository.UserManager;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.ui.activity.BaseActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.SettingsActivity;
import com.garterio.android.ui.adapter.TimelineAdapter;
import com.garterio.android.ui.model.TimelineEvent;
import com.garterio.android.ui.model.UserProfileItem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TimeLineFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.recyclerViewEvents)
    RecyclerView recyclerViewEvents;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.swipeRefreshTimeLine)
    SwipeRefreshLayout swipeRefreshTimeLine;

    @BindView(R.id.textViewSetting)
    TextView textViewSetting;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewCollapsingTitle)
    TextView textViewCollapsingTitle;

    @BindView(R.id.textViewProfile)
    TextView textViewProfile;

    @BindView(R.id.textViewUserNameEvents)
    TextView textViewUserNameEvents;

    @BindView(R.id.imageViewProfile)
    ImageView imageViewProfile;

    @BindView(R.id.linearLayoutEmptyTimeLine)
    LinearLayout linearLayoutEmptyTimeLine;

    @BindView(R.id.linearLayoutLoginContainer)
    LinearLayout linearLayoutLoginContainer;

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    @BindView(R.id.submitLoginButton)
    Button submitLoginButton;

    TimelineAdapter timelineAdapter;

    /**
     * Starts empty and is handed to the adapter only during setup, so the list shows nothing until
     * the first timeline result arrives.
     */
    ArrayList<TimelineEvent> events = new ArrayList<>();
    private UserProfileItem userProfile;

    /**
     * Only the first timeline load shows the loading indicator; later loads from onResume or
     * pull-to-refresh leave it off.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_timeline;
    }

    /**
     * The profile request runs on the IO scheduler and delivers its result on the main thread,
     * because the callback updates views.
     */
    private void loadUserProfile() {
        if (!UserManager.isLoggedIn()) return;

        showLoading(true);
        UserManager.getInstance().getUserProfile(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(data -> {
                    userProfile = data;
                    updateProfileViews();
                    showLoading(false);
                }, e -> handleError(e));
    }

    private void loadTimeline() {
        if (!UserManager.isLoggedIn()) return;

        if (firstLoad) {
            firstLoad = false;
            showLoading(true);
        }
        // A success clears both the loading indicator and the swipe spinner, because this method
        // runs from onResume and from pull-to-refresh; an error clears only the spinner.
        NotificationRepository.getInstance().getTimeline()
                .compose(bindToLifecycle())
                .subscribe(e -> {
                    timelineAdapter.setEvents(e);
                    // Runs after setEvents so the empty-timeline check reads the new item count.
                    updateProfileViews();
                    showLoading(false);
                    swipeRefreshTimeLine.setRefreshing(false);
                }, exception -> {
                    swipeRefreshTimeLine.setRefreshing(false);
                    handleError(exception);
                });
    }

    private void setupViews() {
        swipeRefreshTimeLine.setOnRefreshListener(() -> {
            swipeRefreshTimeLine.setRefreshing(true);
            swipeRefreshTimeLine.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                    getResources().getColor(R.color.colorPrimaryDarker));
            loadTimeline();
        });
        setupAppBarListener();
        // These visibility choices read the login state once, at setup time.
        imageViewProfile.setVisibility(UserManager.isLoggedIn() ? View.VISIBLE : View.GONE);
        recyclerViewEvents.setVisibility(UserManager.isLoggedIn() ? View.VISIBLE : View.GONE);
        // Chooses one of two fixed titles depending on whether a user is logged in.
        textViewCollapsingTitle.setText(UserManager.isLoggedIn() ? "\u0631\u062e\u062f\u0627\u062f\u0647\u0627\u06cc"
                : "\u0631\u062e\u062f\u0627\u062f\u0647\u0627\u06cc \u0645\u0646");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewEvents.setLayoutManager(linearLayoutManager);
        timelineAdapter = new TimelineAdapter(getActivity());
        // The list is still empty here, so the check below shows the empty-timeline view for a
        // logged-in user until data arrives.
        timelineAdapter.setEvents(events);
        recyclerViewEvents.setAdapter(timelineAdapter);
        linearLayoutLoginContainer.setVisibility(UserManager.isLoggedIn() ? View.GONE : View.VISIBLE);
        linearLayoutEmptyTimeLine.setVisibility(UserManager.isLoggedIn() && timelineAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void setupAppBarListener() {
        // verticalOffset runs from 0 when fully expanded down to minus the total scroll range when
        // fully collapsed. With a range of 300, an offset of -300 gives 300 + -300 = 0, which
        // shows the toolbar. A later offset of -120 gives 180, which hides it again, but only if
        // collapsed is true, so each branch acts once per change.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean collapsed = false;
            // -1 means the scroll range has not been read yet; the first callback caches it and
            // hides the toolbar.
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                    toolbar.setVisibility(View.GONE);
                }
                if (totalScrollRange + verticalOffset == 0) {
                    toolbar.setVisibility(View.VISIBLE);
                    textViewTitle.setVisibility(View.VISIBLE);
                    textViewSetting.setVisibility(UserManager.isLoggedIn() ? View.VISIBLE : View.GONE);
                    textViewProfile.setVisibility(UserManager.isLoggedIn() ? View.VISIBLE : View.GONE);
                    collapsed = true;
                } else if (collapsed) {
                    toolbar.setVisibility(View.GONE);
                    collapsingToolbar.setTitle(" ");
                    collapsed = false;
                }
            }
        });
    }

    /**
     * When no profile has loaded yet, only the app-bar step runs: the header expands for a
     * logged-in user and collapses otherwise. A null gender falls back to the NOT_SPECIFIED
     * placeholder icon.
     */
    private void updateProfileViews() {
        try {
            if (userProfile != null) {
                textViewUserNameEvents.setText(userProfile.name);

                int noIcon = Gender.NOT_SPECIFIED.getIconPlaceHolder();
                int icon = userProfile.gender != null ? userProfile.gender.getIconPlaceHolder() : noIcon;

                // The image is cropped to fill the view and then to a circle, and the gender icon
                // shows while it loads.
                Glide.with(this).load(userProfile.profileImage).centerCrop().transform(new CenterCrop(), new CircleCrop()).placeholder(icon).into(imageViewProfile);
                linearLayoutEmptyTimeLine.setVisibility(UserManager.isLoggedIn() && timelineAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
            if (appbar != null) {
                appbar.setExpanded(UserManager.isLoggedIn());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPendingToast(getString(R.string.timeline));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View superView = super.onCreateView(inflater, viewGroup, savedInstanceState);
        setupViews();
        loadUserProfile();

        return superView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is released in onDestroy. The null check covers a fragment whose view was
        // never created, in which case setupViews never made the adapter.
        if (timelineAdapter != null) timelineAdapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first show this runs after onCreateView, so timelineAdapter and the swipe layout
        // already exist when the callbacks use them.
        loadTimeline();
    }

    @OnClick(R.id.submitLoginButton)
    public void onSubmitLoginButtonClicked() {
        ((BaseActivity) getActivity()).openIntroOrLogin(false);
    }

    /**
     * The name, the profile text and the picture all open the same profile screen. Taps are
     * ignored until the profile has loaded, because its id is needed to build the intent.
     */
    @OnClick({R.id.textViewUserNameEvents, R.id.textViewProfile, R.id.imageViewProfile})
    public void onTextViewProfileClicked(View view) {
        if (userProfile == null) return;

        startActivityForResult(ProfileActivity.getProfileIntent(getActivity(), userProfile.id), 3);
    }

    @OnClick(R.id.textViewSetting)
    public void onTextViewSettingClicked() {
        // Uses request code 3, the same code as the profile screen.
        startActivityForResult(SettingsActivity.newIntent(getActivity()), 3);
    }
}
