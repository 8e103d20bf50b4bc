/*
 * Shows one user list: its title, creator, follower count, header images and venues. The list
 * arrives as JSON in the "list_object" extra, is bound right away and is then replaced by a fresh
 * copy from ListRepository. The follow button, the edit and delete dialogs and ListChangeEvents
 * from RxBus all update itemList and rebind it. Follow, edit and delete also set listChanged, and
 * when that flag is set, finish returns RESULT_OK and posts a ListChangeEvent for other screens.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.garterio.R;
import com.garterio.android.advertising.ListRepository;
import com.garterio.android.repository.UserManager;
import com.garterio.android.network.model.lists.UserListType;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.ui.activity.dialog.AskForDeleteListDialog;
import com.garterio.android.ui.activity.dialog.AskForEditListDialog;
import com.garterio.android.ui.model.event.ListChangeEvent;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.ui.model.list.ItemList;
import com.garterio.android.ui.model.venue.VenueCard;
import com.garterio.android.util.AppUtils;
import com.garterio.android.utils.TutorialPreferences;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ListDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.imageButtonMoreToolbar)
    ImageButton imageButtonMoreToolbar;
    @BindView(R.id.backButtonToolbar)
    ImageButton backButtonToolbar;
    @BindView(R.id.imageButtonFollowToolbar)
    TextView imageButtonFollowToolbar;
    @BindView(R.id.shareButtonToolbar)
    ImageButton shareButtonToolbar;
    @BindView(R.id.imageViewListCreator)
    ImageView imageViewListCreator;
    @BindView(R.id.textViewUserName)
    TextView textViewUserName;
    @BindView(R.id.userContainer)
    LinearLayout userContainer;
    @BindView(R.id.relativeLayoutCreatorHeader)
    RelativeLayout relativeLayoutCreatorHeader;
    @BindView(R.id.textViewFollowers)
    TextView textViewFollowers;
    @BindView(R.id.followersItem)
    LinearLayout followersItem;
    @BindView(R.id.textViewTitleHeader)
    TextView textViewTitleHeader;
    @BindView(R.id.textViewClubItem)
    TextView textViewClubItem;
    @BindView(R.id.imageViewHeader01)
    ImageView imageViewHeader01;
    @BindView(R.id.imageViewHeader02)
    ImageView imageViewHeader02;
    @BindView(R.id.imageViewHeader03)
    ImageView imageViewHeader03;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.recyclerViewListItems)
    RecyclerView recyclerViewListItems;
    /**
     * Holds the venue cards; it is refilled by bindListData whenever the list has a non-null
     * venueList.
     */
    FastItemAdapter<VenueCard> venueAdapter;
    /**
     * Null when the intent carried no list JSON; replaced by fetchList results and by matching
     * ListChangeEvents.
     */
    ItemList itemList;
    /**
     * Overwritten by every showMoreMenu call, so it refers only to the last popup created.
     */
    private PopupWindow popupWindow = null;

    /**
     * Computed in bindListData and read in fetchList to decide whether to show the follow
     * tutorial, so it is only meaningful after a bind.
     */
    private boolean showCreatorSection;
    /**
     * Set by follow toggles, title edits and deletion; finish reads it to decide on RESULT_OK and
     * the ListChangeEvent broadcast.
     */
    private boolean listChanged;

    /**
     * On success the flag is set and finish is called, which broadcasts the current itemList;
     * loading is left on because the screen closes. On failure loading is hidden and the error
     * handled.
     */
    private void deleteListById(String listId) {
        showLoading(true);
        ListRepository.getInstance()
                .deleteList(listId)
                .compose(bindToLifecycle())
                .subscribe(jsonObject -> {
                    listChanged = true;
                    finish();
                }, e1 -> {
                    showLoading(false);
                    handleError(e1);
                });
    }

    /**
     * The list travels as Gson JSON under "list_object", which setupContent parses back.
     */
    public static Intent createIntent(ItemList list, Context context) {
        Intent intent = new Intent(context, ListDetailsActivity.class);
        intent.putExtra("list_object", new Gson().toJson(list));
        return intent;
    }

    /**
     * Replaces itemList with the loaded detail. Binding runs before the tutorial check because
     * that check reads showCreatorSection, which bindListData sets. Errors go to handleError only.
     */
    private void fetchList() {
        showLoading(true);
        ListRepository.getInstance()
                .loadListDetail(itemList)
                .compose(bindToLifecycle())
                .subscribe(v -> {
                    itemList = v;
                    trackScreen(itemList.title);
                    bindListData();
                    if (showCreatorSection && TutorialPreferences.getInstance(this).isFirstTimeEducatedListDetails()) {
                        showFollowTutorial();
                    }
                    showLoading(false);
                }, this::handleError);
    }

    private void setupContent() {

        setupCollapsingToolbar();

        String listJsonIfExists = getIntent().getStringExtra("list_object");
        // A missing or empty extra leaves itemList null; bindListData then does nothing.
        if (!TextUtils.isEmpty(listJsonIfExists)) {
            itemList = new Gson().fromJson(listJsonIfExists, ItemList.class);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewListItems.setLayoutManager(layoutManager);

        venueAdapter = new FastItemAdapter<>();
        venueAdapter.withOnClickListener((view, viewHolder, model, position) -> {
            VenueActivity.start(this, model.id, null, 1);
            return false;
        });

        recyclerViewListItems.setAdapter(venueAdapter);

        backButtonToolbar.setOnClickListener(v -> onBackPressed());
        // Acts only when checkLoggedIn passes. The callback stores the new follow state, flags the
        // list as changed and rebinds, which flips the button between follow and unfollow.
        imageButtonFollowToolbar.setOnClickListener(view -> {
            if (checkLoggedIn()) {
                ListRepository.getInstance()
                        .requestListUpdate(itemList.id, itemList.isFollowed, isFollowed -> {
                            itemList.isFollowed = isFollowed;
                            listChanged = true;
                            bindListData();
                        });
            }
        });

        observeListEvents();

    }


    /**
     * Keeps the collapsing title blank while the bar is expanded, and shows the app name plus
     * textViewTitle only when it is fully collapsed.
     */
    private void setupCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)
                findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean wasCollapsed = false;
            // -1 means not read yet; the total scroll range is fetched on the first offset
            // callback, and textViewTitle is hidden at that point.
            int scrollRange = -1;

            // shows the title only while the app bar is fully collapsed
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                    textViewTitle.setVisibility(View.GONE);
                }
                // Fully collapsed when the offset equals minus the range. Example: range 400 and
                // offset -400 give 0. wasCollapsed makes the reset to the expanded look run once
                // when the bar leaves that state.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    textViewTitle.setVisibility(View.VISIBLE);
                    wasCollapsed = true;
                } else if (wasCollapsed) {
                    textViewTitle.setVisibility(View.GONE);
                    collapsingToolbar.setTitle(" ");
                    wasCollapsed = false;
                }
            }
        });

    }

    /**
     * Builds a new focusable popup under the more button with two entries: edit, which starts a
     * dialog with request 1, and delete, with request 2. Both pass the list as JSON. Exceptions
     * are printed, and the returned field is whatever popup was last assigned, possibly null.
     */
    private PopupWindow showMoreMenu() {
        try {
            LayoutInflater inflater = LayoutInflater.from(this);

            View popupView = inflater.inflate(R.layout.menu_item_layout_list, null);

            TextView textViewMenuItem1 = (TextView) popupView.findViewById(R.id.textViewMenuItem1);
            TextView textViewMenuItem2 = (TextView) popupView.findViewById(R.id.textViewMenuItem2);

            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            popupWindow = new PopupWindow(
                    popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.white));
            popupWindow.showAsDropDown(imageButtonMoreToolbar, 10, 5);

            View.OnClickListener onClickListener = view -> {
                Intent intent;
                switch (view.getId()) {
                    case R.id.textViewMenuItem1:
                        intent = new Intent(this, AskForEditListDialog.class);
                        intent.putExtra("list_object", new Gson().toJson(itemList));
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.textViewMenuItem2:
                        intent = new Intent(this, AskForDeleteListDialog.class);
                        intent.putExtra("list_object", new Gson().toJson(itemList));
                        startActivityForResult(intent, 2);
                        break;
                }
            };
            textViewMenuItem1.setText(R.string.edit_list);
            textViewMenuItem2.setText(R.string.delete_list);
            textViewMenuItem1.setOnClickListener(onClickListener);
            textViewMenuItem2.setOnClickListener(onClickListener);
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return popupWindow;
    }

    private void loadImage(ImageView imageView, String url) {
        Glide.with(this).load(url).centerCrop().into(imageView);
    }


    /**
     * The first-time flag is cleared as soon as the target is shown, so the tutorial appears once
     * whether or not the user taps it.
     */
    private void showFollowTutorial() {
        TapTarget tutorial = TapTarget.forView(findViewById(R.id.imageButtonFollowToolbar), getString(R.string.tutorial_list_detail_follow));
        tutorial.outerCircleColor(R.color.tutorial_outter_circle);
        tutorial.targetCircleColor(R.color.white);
        tutorial.titleTextSize(12);
        tutorial.textColor(R.color.white);
        tutorial.textTypeface(AppUtils.getAppTypeface(this));
        tutorial.dimColor(R.color.black);
        tutorial.drawShadow(true);
        tutorial.cancelable(true);
        tutorial.tintTarget(false);
        tutorial.transparentTarget(true);
        tutorial.targetRadius(30);

        TapTargetView.showFor(this, tutorial);

        TutorialPreferences.getInstance(this).setFirstTimeEducatedListDetails(false);
    }

    /**
     * Takes ListChangeEvents for the same list id, replaces itemList and rebinds. The subscription
     * ends with the lifecycle, and stream errors are ignored.
     */
    private void observeListEvents() {
        RxBus.getInstance()
                .getEvents()
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    if (event instanceof ListChangeEvent) {
                        ListChangeEvent listEvent = (ListChangeEvent) event;
                        if (listEvent.getItemList().id.equals(itemList.id)) {
                            itemList = listEvent.getItemList();
                            bindListData();
                        }
                    }
                }, (throwable) -> {
                });
    }

    /**
     * Does nothing while itemList is null; otherwise it refreshes every view from itemList, so it
     * can be called again after any change.
     */
    private void bindListData() {
        if (itemList != null) {

            String currentUserId = UserManager.getInstance().getUserId();
            // The more menu is shown only to the logged-in creator of a GeneralList.
            boolean isCreator = UserManager.isLoggedIn() &&
                    currentUserId.equals(itemList.creatorUserId) &&
                    itemList.listType == UserListType.GeneralList;
            imageButtonMoreToolbar.setVisibility(isCreator ? View.VISIBLE : View.GONE);

            textViewTitle.setText(itemList.title);
            textViewTitleHeader.setText(itemList.title);
            textViewClubItem.setText(itemList.totalVenues);
            imageButtonFollowToolbar.setText(itemList.isFollowed ? R.string.unfollow : R.string.follow);
            textViewFollowers.setText(itemList.followers);
            textViewUserName.setText(itemList.creatorUserName);
            boolean isCreatorCurrentUser = !TextUtils.isEmpty(itemList.creatorUserId) && currentUserId.equals(itemList.creatorUserId);
            // The creator section shows only for lists that have a creator other than the current
            // user and that are not a favorites list. Example: someone else's list with hasCreator
            // true shows it, and your own list hides it.
            showCreatorSection = itemList.hasCreator && !isCreatorCurrentUser && !ListRepository.isFavoritesList(itemList.creatorUserId);
            followersItem.setVisibility(showCreatorSection ? View.VISIBLE : View.INVISIBLE);
            // Null when the section is hidden, which also removes a listener set by an earlier
            // bind.
            View.OnClickListener clickListener = showCreatorSection ? (v) -> {
                if (checkLoggedIn()) {
                    startActivity(ProfileActivity.getProfileIntent(this, itemList.creatorUserId));
                }
            } : null;
            userContainer.setOnClickListener(clickListener);
            imageViewListCreator.setOnClickListener(clickListener);

            if (itemList.hasCreator) {
                // Falls back to the NOT_SPECIFIED placeholder when the creator's gender is null.
                int placeHolderRecId = Gender.NOT_SPECIFIED.getIconPlaceHolder();
                Gender userGender = itemList.creatorGender;
                if (userGender != null) placeHolderRecId = userGender.getIconPlaceHolder();

                Glide.with(this)
                        .load(itemList.creatorProfileImageUrl)
                        .centerCrop()
                        .transform(new CenterCrop(), new CircleCrop())
                        .placeholder(placeHolderRecId)
                        .into(imageViewListCreator);
            }

            imageViewListCreator.setVisibility(showCreatorSection ? View.VISIBLE : View.GONE);
            imageButtonFollowToolbar.setVisibility(showCreatorSection ? View.VISIBLE : View.GONE);
            textViewUserName.setVisibility(showCreatorSection ? View.VISIBLE : View.GONE);

            boolean hasVenueList = itemList.venueList != null && itemList.venueList.size() > 0;

            emptyView.setVisibility(hasVenueList ? View.GONE : View.VISIBLE);
            recyclerViewListItems.setVisibility(hasVenueList ? View.VISIBLE : View.GONE);
            ImageView[] imageViewHeaders = new ImageView[]{imageViewHeader01, imageViewHeader02, imageViewHeader03};

            // With a null venueList the adapter keeps its previous items, even though the empty
            // view is shown.
            if (itemList.venueList != null) {
                venueAdapter.clear();
                venueAdapter.add(itemList.venueList);
            }

            // Fills up to three headers from the first three venues, showing only those with a
            // non-empty imageUrl. Each header is hidden first so stale images disappear. Example:
            // two venues where the second has no URL leave only header 01 visible.
            for (int i = 0; i < 3; i++) {
                imageViewHeaders[i].setVisibility(View.GONE);
                if (itemList.venueList != null && i < itemList.venueList.size()) {
                    if (!TextUtils.isEmpty(itemList.venueList.get(i).imageUrl)) {
                        imageViewHeaders[i].setVisibility(View.VISIBLE);
                        loadImage(imageViewHeaders[i], itemList.venueList.get(i).imageUrl);
                    }
                }
            }

        }
    }

    @Override
    public void finish() {
        // Unchanged lists finish silently; changed ones return RESULT_OK and post the current
        // itemList for other screens.
        if (listChanged) {
            setResult(RESULT_OK);
            RxBus.getInstance().postEvent(new ListChangeEvent(itemList));
        }
        super.finish();
    }

    /**
     * Results without data are ignored, and the result code is not checked. Request 1 (edit) takes
     * the new title from "LIST_TITLE"; request 2 (delete) deletes the id in "LIST_ID".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1) {
                listChanged = true;
                itemList.title = data.getStringExtra("LIST_TITLE");
                bindListData();
            }
            if (requestCode == 2) {
                deleteListById(data.getStringExtra("LIST_ID"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_item);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.list_details));
        ButterKnife.bind(this);

        // setupContent parses the list and creates venueAdapter, which bindListData needs. The
        // cached list is shown at once, and fetchList then replaces it with the loaded one.
        setupContent();
        bindListData();
        fetchList();
    }

    /**
     * The more button is visible only to the list's creator, through bindListData.
     */
    @OnClick(R.id.imageButtonMoreToolbar)
    public void onMoreClicked() {
        showMoreMenu();
    }

}
