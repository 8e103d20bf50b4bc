/*
 * Shows the club screen: the category grid always, plus either a member card (points, remaining
 * subscription days, the user's cards) or a non-member layout, depending on whether a club profile
 * has loaded. onCreate binds the views, builds both lists and draws the non-member state. It then
 * starts the category and profile requests from ClubRepository, each tied to the activity
 * lifecycle through bindToLifecycle. Results land on the views through the shared userClubCards
 * list and the clubProfile field. Taps on categories, cards and the member card open
 * ClubProvidersActivity, ClubTransactionActivity and ClubScoreboardActivity.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garterio.android.GarterioApplication;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.advertising.ClubRepository;
import com.garterio.android.session.IntentHelper;
import com.garterio.android.network.RetrofitException;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.ui.adapter.ListsClubAdapter;
import com.garterio.android.ui.adapter.ListsUserCardClubAdapter;
import com.garterio.android.ui.fragment.PremiumFragment;
import com.garterio.android.ui.model.club.ClubItem;
import com.garterio.android.ui.model.club.ClubProfile;
import com.garterio.android.ui.model.club.UserClubCard;
import com.garterio.android.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ClubActivity extends BaseActivity {
    @BindView(com.garterio.R.id.buttonRegister)
    Button buttonRegister;
    @BindView(com.garterio.R.id.cardViewClubUser)
    CardView cardViewClubUser;
    @BindView(com.garterio.R.id.clubUserContent)
    LinearLayout clubUserContent;
    @BindView(com.garterio.R.id.imageButtonMoreToolbar)
    ImageButton imageButtonMoreToolbar;
    @BindView(com.garterio.R.id.imageButtonVideoPlayer)
    ImageView imageButtonVideoPlayer;
    @BindView(com.garterio.R.id.imageViewUserImageCard)
    ImageView imageViewUserImageCard;
    @BindView(com.garterio.R.id.linearLayoutContainer)
    LinearLayout linearLayoutContainer;
    @BindView(com.garterio.R.id.listsClubRecyclerView)
    RecyclerView listsClubRecyclerView;
    ListsClubAdapter listsClubAdapter;
    @BindView(com.garterio.R.id.listsUserCardsRecyclerView)
    RecyclerView listsUserCardsRecyclerView;
    ListsUserCardClubAdapter userCardsAdapter;
    @BindView(com.garterio.R.id.textViewCardColor)
    TextView textViewCardColor;
    @BindView(com.garterio.R.id.textViewCardUserName)
    TextView textViewCardUserName;
    @BindView(com.garterio.R.id.textViewCurrentScore)
    TextView textViewCurrentScore;
    @BindView(com.garterio.R.id.textViewGarterioPremium)
    TextView textViewGarterioPremium;
    @BindView(com.garterio.R.id.textViewRemainingScore)
    TextView textViewRemainingScore;
    @BindView(com.garterio.R.id.textViewRemainingTime)
    TextView textViewRemainingTime;

    /**
     * The same list object is handed to userCardsAdapter in setupLists. loadProfile refills it in
     * place and updateViews then notifies the adapter, so the field must not be reassigned.
     */
    List<UserClubCard> userClubCards = new ArrayList<>();


    /**
     * Null until a profile request succeeds; updateViews treats null as the non-member state and a
     * value as the member state.
     */
    ClubProfile clubProfile;

    private ClubRepository clubManager;
    /**
     * Static, so one value is shared by every instance of this class; it is only written right
     * before the video player starts.
     */
    private static String videoUrl;

    /**
     * Needs no extras, because onCreate fetches everything the screen shows.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ClubActivity.class));
    }

    /**
     * Fetches the profile and refreshes the card views. A 404 (not a club member) reports no
     * error.
     */
    private void loadProfile() {
        showLoading(true);
        clubManager.getClubProfile()
                .compose(bindToLifecycle())
                .subscribe(resultProfile -> {
                    clubProfile = resultProfile;
                    // Cleared and refilled rather than replaced, so the adapter keeps seeing the
                    // same list.
                    userClubCards.clear();
                    userClubCards.addAll(clubProfile.userClubCardList);
                    updateViews();
                    showLoading(false);
                }, throwable -> {
                    // On failure clubProfile keeps its previous value, so the screen is redrawn in
                    // its last state before the error is looked at; on the first load that is the
                    // non-member layout.
                    updateViews();
                    showLoading(false);
                    // Only a RetrofitException with a response whose code is 404 returns quietly
                    // here. One with no response, and every other throwable, reaches handleError.
                    if (throwable instanceof RetrofitException)
                        if (((RetrofitException) throwable).getResponse() != null && ((RetrofitException) throwable).getResponse().code() == 404)
                            return;


                    ClubActivity.this.handleError(throwable);
                });
    }

    /**
     * Hands the fetched categories to listsClubAdapter, which setupLists must already have
     * created. On error the grid keeps whatever items it had.
     */
    private void loadCategories() {
        showLoading(true);
        clubManager.getClubCategories()
                .compose(bindToLifecycle())
                .subscribe(clubItems -> {
                    showLoading(false);
                    listsClubAdapter.setItems(clubItems);
                }, throwable -> {
                    ClubActivity.this.handleError(throwable);
                    showLoading(false);
                });
    }

    private void setupLists() {
        // Two columns for the category grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        listsClubRecyclerView.setLayoutManager(gridLayoutManager);
        listsClubAdapter = new ListsClubAdapter(this);
        // The title and id extras are the keys ClubProvidersActivity reads for its heading and for
        // requesting that category's provider cards. The tapped title is also logged as an
        // analytics content event.
        listsClubAdapter.setOnItemClickListener((v, position) -> {
            Intent intent = new Intent(GarterioApplication.appContext, ClubProvidersActivity.class);
            ClubItem item = listsClubAdapter.getItem(position);
            intent.putExtra("EXTRA_CLUB_CATEGORY_TITLE", item.title);
            intent.putExtra("EXTRA_CLUB_CATEGORY_ID", item.id);
            startActivity(intent);

            AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Club_Category, item.title);
        });
        listsClubRecyclerView.setAdapter(listsClubAdapter);
        // Scrolling is left to the enclosing layout, so this list moves with the rest of the
        // screen.
        listsClubRecyclerView.setNestedScrollingEnabled(false);

        //card list
        LinearLayoutManager l = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        listsUserCardsRecyclerView.setLayoutManager(l);
        // Vertical list over the shared userClubCards list. Any card tap opens
        // ClubTransactionActivity with no extras; that screen loads the profile again itself.
        userCardsAdapter = new ListsUserCardClubAdapter(this, userClubCards);
        userCardsAdapter.setOnItemClickListener((v, position) -> {
            Intent intent = new Intent(GarterioApplication.appContext, ClubTransactionActivity.class);
            startActivity(intent);
        });
        listsUserCardsRecyclerView.setAdapter(userCardsAdapter);
        listsUserCardsRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Loads clubProfile.profileImageUrl into the given view, center-cropped and then clipped to a
     * circle. It reads clubProfile directly, so it may only be called once that field is set.
     */
    private void loadProfileImage(ImageView imageViewUserImageCard) {
        Glide.with(this).load(clubProfile.profileImageUrl).centerCrop()
                .transform(new CenterCrop(), new CircleCrop())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load hides the view but keeps its space (INVISIBLE, not GONE).
                        // Returning false still lets Glide do its default failure handling.
                        imageViewUserImageCard.setVisibility(View.INVISIBLE);
                        return false;

                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Made visible again on success, undoing the hiding from an earlier failed
                        // load.
                        imageViewUserImageCard.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(imageViewUserImageCard);
    }

    /**
     * Fills the member card from clubProfile when present, then switches layouts. With a profile,
     * the more button and member content show and the non-member container is hidden; without one
     * it is the reverse. Finally it notifies userCardsAdapter, so setupLists must have run before
     * the first call.
     */
    private void updateViews() {
        if (clubProfile != null) {
            textViewCardColor.setText(clubProfile.CardColor);

            //remaining time:
            int remainingTime = clubProfile.RemainingTime;
            String message;
            // A positive RemainingTime counts days left; anything else counts days since the end.
            // For example, 12 fills the "until" text with "12", while -5 fills the "from" text
            // with 5. Zero takes the "from" branch and shows 0.
            if (remainingTime > 0) {
                message = getString(com.garterio.R.string.days_until_subscription_end_, String.valueOf(remainingTime));
            } else {
                message = getString(com.garterio.R.string.days_from_subscription_end_, -remainingTime);
            }
            textViewRemainingTime.setText(message);

            textViewRemainingScore.setText(clubProfile.requiredPointToNextLevel);
            textViewCurrentScore.setText(clubProfile.CurrentPoint);
            textViewCardUserName.setText(clubProfile.CardUserName);

            // The photo is requested again on every refresh that has a profile.
            loadProfileImage(imageViewUserImageCard);
        }

        boolean updateMode = clubProfile != null;

        imageButtonMoreToolbar.setVisibility(updateMode ? View.VISIBLE : View.GONE);
        linearLayoutContainer.setVisibility(updateMode ? View.GONE : View.VISIBLE);
        clubUserContent.setVisibility(updateMode ? View.VISIBLE : View.GONE);


        userCardsAdapter.notifyDataSetChanged();
    }

    @OnClick(com.garterio.R.id.backButtonToolbar)
    public void onBackClicked() {
        onBackPressed();
    }

    @OnClick(com.garterio.R.id.buttonRegister)
    public void onButtonRegisterClicked() {
        // Opens the club_url resource through IntentHelper; it is the same address onShareClicked
        // shares.
        IntentHelper.openUrl(this, getString(com.garterio.R.string.club_url));
    }

    @OnClick(com.garterio.R.id.cardViewClubUser)
    public void onCardViewClubUserClicked() {
        // The member card leads to the scoreboard screen, which fetches its own data.
        startActivity(new Intent(GarterioApplication.appContext, ClubScoreboardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garterio.R.layout.activity_club);

        // Binding must come before setupLists and updateViews, which both use the bound views.
        ButterKnife.bind(this);
        setPendingLink(getString(com.garterio.R.string.club));

        clubManager = ClubRepository.getInstance();

        // setupLists runs before updateViews because updateViews notifies userCardsAdapter, which
        // setupLists creates. The two requests then run concurrently and may finish in either
        // order.
        setupLists();
        updateViews();
        loadCategories();
        loadProfile();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only the superclass runs here and in onSaveInstanceState. This activity keeps nothing in
        // the bundle, so a recreated instance fetches its profile and categories again in
        // onCreate.
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick(com.garterio.R.id.textViewGarterioPremium)
    public void onGarterioPremiumClicked() {
        // Puts a new PremiumFragment into the intro container, replacing whatever it held. The
        // transaction is not added to the back stack, so back does not bring the previous content
        // back.
        PremiumFragment premiumFragment = new PremiumFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.garterio.R.id.intro, premiumFragment);
        transaction.commit();
    }

    @OnClick(com.garterio.R.id.imageButtonVideoPlayer)
    public void onImageButtonVideoPlayer() {
        // The address is stored in the static field, passed to VideoPlayerActivity, and followed
        // by an analytics event with no label.
        videoUrl = "https://club.example/Content/new-home/video/FC.mp4";
        VideoPlayerActivity.start(this, videoUrl);
        AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Club_Video, null);
    }

    @OnClick(com.garterio.R.id.imageButtonMoreToolbar)
    public void onMoreClicked() {
        // Builds a dialog from the dialog_call layout through DialogUtils. Tapping its text opens
        // the dialer with a fixed number filled in; ACTION_DIAL leaves placing the call to the
        // user.
        Dialog dialog = new Dialog(this);
        DialogUtils.setupDialog(dialog, com.garterio.R.layout.dialog_call);
        TextView textViewDialog = (TextView) dialog.findViewById(com.garterio.R.id.textViewDialog);
        textViewDialog.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "02155550123", null));
            startActivity(intent);
        });
    }


    @OnClick(com.garterio.R.id.shareButtonToolbar)
    public void onShareClicked() {
        // Shares the club_url text and logs a share event with no label.
        IntentHelper.share(this, getString(com.garterio.R.string.club_url));
        AnalyticsTracker.getInstance().logContentEvent(EventContract.SHARE.Club,null);
    }
}
