/*
 * Shows a venue's menu as one swipeable tab per category and lets signed-in users add photos of
 * the menu or of single items. onCreate reads the venue id and title from the intent, and loadMenu
 * fetches the menu into the static currentMenu. Only then does bindMenuViews build the pager,
 * whose adapter and MenuFragment pages read categories straight from that static field. Picked
 * photos come back through onActivityResult, in the activity with request code 1 or in a fragment
 * with 21, and both paths end in uploadMenuPhotos.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.util.AppUtils;
import com.garterio.android.advertising.LikeManager;
import com.garterio.android.advertising.VenueRepository;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.CampaignLocationRepository;
import com.garterio.android.repository.PhotoUploadRepository;
import com.garterio.android.session.ImageHelper;
import com.garterio.android.network.model.UploadingType;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.network.model.campaign.LogType;
import com.garterio.android.ui.activity.dialog.AddMenuPhotoDialogActivity;
import com.garterio.android.ui.adapter.MenuAdapter;
import com.garterio.android.ui.fragment.BaseFragment;
import com.garterio.android.ui.model.venue.menu.Menu;
import com.garterio.android.ui.model.venue.menu.MenuItem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends BaseActivity {

    @BindView(R.id.addPictureButton)
    Button addPictureButton;
    /**
     * Holds the venue id from the "id" extra, despite its name; it is also the id sent when a
     * campaign is logged.
     */
    private String menuId;
    private String title;
    private MenuPagerAdapter pagerAdapter;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.linearLayoutEmptyTimeLine)
    LinearLayout linearLayoutEmptyTimeLine;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.updateButtonToolbar)
    TextView updateButtonToolbar;
    @BindView(R.id.backButtonToolbar)
    ImageButton backButtonToolbar;
    @BindView(R.id.textViewUpdateDate)
    TextView textViewUpdateDate;
    /**
     * Static, so the pager adapter and every MenuFragment page can read it without a reference to
     * the activity. Each successful load replaces it, and it outlives the activity instance that
     * set it.
     */
    private static Menu currentMenu;

    /**
     * The menuChanged flag is stored as "shouldLogCampaign", which logCampaign reads back after
     * the menu loads.
     */
    public static void start(Activity activity, String venueId, String venueTitle, boolean menuChanged) {
        Intent intent = new Intent(activity, MenuActivity.class);
        intent.putExtra("id", venueId);
        intent.putExtra("title", venueTitle);
        intent.putExtra("shouldLogCampaign", menuChanged);
        activity.startActivity(intent);
    }

    /**
     * The loading indicator goes up before the id check, so an empty id still shows it briefly
     * before the error message and finish.
     */
    private void loadMenu(String id) {
        showLoading(true);

        if (TextUtils.isEmpty(id)) {
            showMessageRes(R.string.sorry_something_went_wrong);
            finish();
            return;
        }

        // currentMenu must be assigned before bindMenuViews, because the pager adapter's getCount
        // and getPageTitle read it when the pager is attached. Binding to the lifecycle drops the
        // result if the activity is destroyed first.
        VenueRepository.attachActivity(this).getMenu(id).compose(bindToLifecycle()).subscribe(menu -> {
            currentMenu = menu;
            showLoading(false);
            bindMenuViews();
            logCampaign(LogType.Menu);
        }, error -> handleError(error));
    }

    /**
     * Builds the pager, custom tab views, photo buttons and empty-state visibility from
     * currentMenu. It assumes currentMenu is non-null, which loadMenu guarantees by calling it
     * only on success.
     */
    private void bindMenuViews() {
        pagerAdapter = new MenuPagerAdapter(getSupportFragmentManager());
        container.setAdapter(pagerAdapter);

        tabs.setupWithViewPager(container);

        // setupWithViewPager has already created one tab per adapter page. Each tab then gets a
        // bold, centred 14sp TextView in the app typeface, titled by getPageTitle.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView tab = new TextView(this);
            tab.setText(pagerAdapter.getPageTitle(i));
            tab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(AppUtils.getAppTypeface(this), Typeface.BOLD);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabs.getTabAt(i).setCustomView(tab);
        }

        // Selecting the last tab shows the first category because pages are reversed. With 3
        // categories, tab 2 maps to 3 - 2 - 1 = 0.
        if (tabs.getTabCount() > 0) {
            tabs.getTabAt(tabs.getTabCount() - 1).select();
        }

        // Shared by the toolbar update button and the add-picture button. Only a logged-in user
        // reaches the picker, which returns under request code 1, but the analytics event is
        // logged on every click.
        View.OnClickListener addPhoto = view -> {

            if (checkLoggedIn()) {
                Intent addPhotoIntent = new Intent(MenuActivity.this, AddMenuPhotoDialogActivity.class);
                startActivityForResult(addPhotoIntent, 1);
            }
            AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Detailed_Rating_Rate, title);
        };

        // A null or empty category list counts as no menu. The pager and tabs are then hidden, the
        // empty-state layout is shown, and the update button is hidden.
        boolean hasMenu = currentMenu.categories != null && currentMenu.categories.size() > 0;
        updateButtonToolbar.setVisibility(currentMenu.isMenuUpdated || !hasMenu ? View.GONE : View.VISIBLE);
        updateButtonToolbar.setAlpha(currentMenu.isMenuUpdated ? 0.5f : 1f);
        textViewUpdateDate.setText(currentMenu.lastModificationDate);
        updateButtonToolbar.setOnClickListener(addPhoto);
        // This replaces the debouncing listener that the view binding put on the same button, so
        // after a load, clicks no longer reach onViewClicked.
        addPictureButton.setOnClickListener(addPhoto);

        linearLayoutEmptyTimeLine.setVisibility(hasMenu ? View.GONE : View.VISIBLE);
        tabs.setVisibility(hasMenu ? View.VISIBLE : View.GONE);
        container.setVisibility(hasMenu ? View.VISIBLE : View.GONE);

        backButtonToolbar.setOnClickListener(view -> onBackPressed());
    }

    /**
     * The parameter is the log type, not a menu. The request is only sent when the launching
     * intent set the flag, and both its response and any error are ignored.
     */
    private void logCampaign(LogType menu) {
        boolean shouldLogCampaign = getIntent().getBooleanExtra("shouldLogCampaign", false);

        if (shouldLogCampaign) {
            CampaignLocationRepository.getInstance()
                    .logCampaign(menu, menuId)
                    .subscribe(response -> {
                    }, error -> {
                    });
        }
    }

    /**
     * The id is the upload target: the venue id for whole-menu photos, or a menu item id when a
     * fragment calls this. The loading overlay is cleared on both success and failure.
     */
    private void uploadMenuPhotos(List<Uri> resultList, String menuId) {
        showLoadingWithText(true, getString(R.string.uploading_));
        PhotoUploadRepository.getInstance().uploadPhotos(this, UploadingType.MENU, menuId, resultList).compose(bindToLifecycle()).subscribe(result -> {
            showLoading(false);
        }, error -> {
            showLoading(false);
            handleError(error);
        });
    }

    /**
     * With no retry offered there is nothing left to show, so the screen closes after the dialog.
     */
    @Override
    public void showNoInternetDialog(boolean needRetry) {
        super.showNoInternetDialog(needRetry);
        if (!needRetry) {
            finish();
        }
    }

    /**
     * The view binding routes addPictureButton clicks here, but this does nothing. The real
     * handler is the listener that bindMenuViews installs once the menu has loaded.
     */
    @OnClick(R.id.addPictureButton)
    public void onViewClicked() {
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the addPhoto listener uses. The extra "Photo_uris" holds a
        // JSON array of URI strings, so an array of two strings becomes two Uri entries that are
        // uploaded against the venue.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String photoUris = data.getStringExtra("Photo_uris");
            if (!TextUtils.isEmpty(photoUris)) {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> mPaths = new Gson().fromJson(photoUris, type);
                List<Uri> rootViews = new ArrayList<>();
                for (String uriString : mPaths) {
                    rootViews.add(Uri.parse(uriString));
                }
                uploadMenuPhotos(rootViews, currentMenu.venueId);
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);

        trackScreen(getString(R.string.venue_menu_page));

        // loadMenu takes the id directly; a missing extra gives null, which its empty check treats
        // as an error.
        menuId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

        loadMenu(menuId);
    }

    /**
     * One page per menu category, with positions reversed so tab 0 shows the last category.
     */
    public class MenuPagerAdapter extends FragmentPagerAdapter {

        public MenuPagerAdapter(final FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            // Returns 0 before a menu has loaded or when it has no categories, so the pager and
            // tabs stay empty.
            if (currentMenu == null || currentMenu.categories == null) {
                return 0;
            }
            return currentMenu.categories.size();
        }


        @Override
        public Fragment getItem(final int position) {
            return MenuFragment.newInstance(reversePosition(position));
        }

        // Tabs are shown in reverse category order
        private int reversePosition(int position) {
            // With 4 categories, position 0 gives 3 and position 3 gives 0. This depends on
            // getCount, so it changes whenever currentMenu does.
            return getCount() - position - 1;
        }


        @Override
        public CharSequence getPageTitle(final int position) {
            if (currentMenu == null) {
                return "";
            }

            // Only a null menu is checked here. This is called only for positions below getCount(), so
            // categories is non-null at that point.
            return currentMenu.categories.get(reversePosition(position)).title;
        }
    }

    /**
     * One page of the pager, listing the items of the category whose index is passed in by
     * newInstance. Items can be liked, or tapped to attach a photo.
     */
    public static class MenuFragment extends BaseFragment {
        @BindView(R.id.menuRecyclerView)
        RecyclerView menuRecyclerView;
        private MenuAdapter menuAdapter;
        /**
         * Remembers the item tapped in onMenuItemClicked so the request-21 result can be matched
         * to it later.
         */
        private MenuItem selectedItem;

        /**
         * The index stored here is already a category index, reversed by the adapter, not a tab
         * position.
         */
        public static MenuFragment newInstance(int sectionNumber) {
            MenuFragment fragment = new MenuFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.fragment_menu;
        }

        private void uploadItemPhoto(MenuItem item, Uri uri) {
            List<Uri> uris = new ArrayList<>();
            uris.add(uri);

            // The cast requires that the fragment's host be a MenuActivity. The photo is uploaded
            // under the item's own id rather than the venue id.
            MenuActivity activity = (MenuActivity) getActivity();
            activity.uploadMenuPhotos(uris, item.menuItemId);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // 21 is the request code handed to showPickerDialog in onMenuItemClicked. Only the
            // first picked Uri is uploaded, for the item stored in selectedItem.
            if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
                List<Uri> resultUris = Matisse.obtainResult(data);
                uploadItemPhoto(selectedItem, resultUris.get(0));
            }
        }

        @Override
        public android.view.View onCreateView(final android.view.LayoutInflater inflater, final android.view.ViewGroup container,
                                              final Bundle savedInstanceState) {

            // menuRecyclerView is used right after this call, so the base class must have inflated
            // the layout and bound the field by then.
            View fragmentView = super.onCreateView(inflater, container, savedInstanceState);

            int sectionNumber = getArguments().getInt("section_number");

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            menuRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            menuRecyclerView.setLayoutManager(linearLayoutManager);

            menuAdapter = new MenuAdapter(getActivity());
            // With no loaded menu the adapter stays empty. Otherwise the page shows the item list
            // of the category stored under "section_number".
            if (currentMenu != null) {
                menuAdapter.setItems(currentMenu.categories.get(sectionNumber).menuItemes);
            }

            menuAdapter.setOnItemClickListener(new MenuAdapter.MenuClickListener() {
                @Override
                public void onItemClick(View view, int position, MenuItem menuItem) {
                    onMenuItemClicked(menuItem);
                }

                @Override
                public void onLikeClick(View view, int position, MenuItem menuItem) {
                    // The view's selected state is passed as the current like state. The callback
                    // writes the new count and flag back into the shared MenuItem and redraws the
                    // whole list.
                    boolean currentState = view.isSelected();
                    LikeManager.getInstance().toggleLike(menuItem.menuItemId,
                            menuItem.likes, currentState, (userLiked, likes) -> {
                                menuItem.likes = likes;
                                menuItem.userLiked = userLiked;

                                menuAdapter.notifyDataSetChanged();
                            });
                }
            });
            menuRecyclerView.setAdapter(menuAdapter);

            return fragmentView;
        }

        /**
         * The item is stored both in selectedItem, for the request-21 result path, and in the
         * callback, so either route uploads the photo for the same item.
         */
        public void onMenuItemClicked(MenuItem menuItem) {
            selectedItem = menuItem;
            ImageHelper.showPickerDialog(this, 1, 21,
                    uri -> uploadItemPhoto(menuItem, uri));
        }
    }
}
