/*
 * Shows the badges from a user profile in a three-column grid, and tapping a badge opens a dialog
 * with its description. The profile comes from the user_object extra as Gson JSON when one is
 * given; otherwise the current user's profile is fetched through UserManager. Both paths end in
 * setupBadgesGrid, which needs userProfile to be set. The share button shares a fixed club URL,
 * and back closes the screen.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.IntentHelper;
import com.garterio.android.ui.activity.dialog.ConfirmDialog;
import com.garterio.android.ui.adapter.BadgesAdapter;
import com.garterio.android.ui.model.UserProfileItem;

import com.google.gson.Gson;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BadgesActivity extends BaseActivity {

    public static Intent createBadgesIntent(Context context) {
        return new Intent(context, BadgesActivity.class);
    }

    @BindView(R.id.recyclerViewBadgesCheckedIn)
    RecyclerView recyclerViewBadgesCheckedIn;
    @BindView(R.id.linearLayoutCheckedInText)
    LinearLayout linearLayoutCheckedInText;

    /**
     * Must be non-null before setupBadgesGrid runs, which reads its badges list.
     */
    private UserProfileItem userProfile;

    BadgesAdapter badgesAdapter;

    @OnClick(R.id.shareButtonToolbar)
    public void onShareClicked() {
        IntentHelper.shareText(this, getString(R.string.club_url));
    }

    @OnClick(R.id.backButtonToolbar)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badges);
        ButterKnife.bind(this);

        // The checked-in text block is hidden on every launch.
        linearLayoutCheckedInText.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String userProfileJson = extras.getString("user_object");
            // When the extra holds JSON, the grid is built immediately and no request is made.
            if (!TextUtils.isEmpty(userProfileJson)) {
                userProfile = new Gson().fromJson(userProfileJson, UserProfileItem.class);
                setupBadgesGrid();
            }
        }
        // Covers missing extras, a missing key and an empty string; all of these fall back to
        // fetching the current user's profile.
        if (userProfile == null) {
            loadUserProfile(UserManager.getInstance().getUserId());
        }
    }

    private void loadUserProfile(String userId) {
        showLoading(true);
        UserManager.getInstance()
                .getUserProfile(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(userProfileItem -> {
                    userProfile = userProfileItem;
                    setupBadgesGrid();
                    showLoading(false);
                }, this::handleError);
    }

    private void setupBadgesGrid() {
        // Three badges per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerViewBadgesCheckedIn.setLayoutManager(gridLayoutManager);
        badgesAdapter = new BadgesAdapter(this, false);
        badgesAdapter.setBadges(userProfile.badges);
        badgesAdapter.setOnItemClickListener((view, badgePosition) ->
                startActivity(ConfirmDialog.createIntent(BadgesActivity.this, userProfile.badges.get(badgePosition).description, getString(R.string.confirm), false)));
        recyclerViewBadgesCheckedIn.setAdapter(badgesAdapter);
        // With nested scrolling off, the grid does not scroll on its own; scrolling is left to the
        // containing layout.
        recyclerViewBadgesCheckedIn.setNestedScrollingEnabled(false);
    }

}
