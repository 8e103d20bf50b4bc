/*
 * Builds the home screen. onCreateView wires the search box, the near-me button, the quick filters
 * and two horizontal lists, then fills the header image, hot venues, magazine cards and two ad
 * banners from HomeRepository observables. Each loader records whether its list was non-empty in a
 * has* flag and calls updateSectionVisibility to show or hide the matching container. Promotion
 * ads rotate in secondBanner on a timer that onResume and the promotion load both start and
 * onPause stops. Searches open SearchActivity with a SearchSituation, and a four-step tap-target
 * tutorial runs on first visit, with cancellations routed through SkipTutorialDialog under request
 * 122.
 */
package com.garterio.android.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garterio.R;
import com.garterio.android.advertising.HomeRepository;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.session.IntentHelper;
import com.garterio.android.util.AppUtils;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.network.model.home.Advertisement;
import com.garterio.android.ui.activity.BaseActivity;
import com.garterio.android.ui.activity.SearchActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.activity.dialog.SkipTutorialDialog;
import com.garterio.android.ui.adapter.MagCardAdapter;
import com.garterio.android.ui.adapter.MiniFilterAdapter;
import com.garterio.android.ui.adapter.SimilarVenuesAdapter;
import com.garterio.android.ui.model.home.BannerSections;
import com.garterio.android.ui.model.search.Meal;
import com.garterio.android.ui.model.search.SearchFilterBody;
import com.garterio.android.ui.model.search.SearchSituation;
import com.garterio.android.ui.model.venue.VenueType;
import com.garterio.android.utils.LocationHelper;
import com.garterio.android.utils.TutorialPreferences;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rx_activity_result2.Result;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Most subscribe calls below discard the returned Disposable; only the banner rotation keeps one,
 * in rotationSubscription.
 */
@SuppressLint("CheckResult")
public class MainFragment extends BaseFragment {

    //ui
    @BindView(R.id.toolbar_search_main)
    TextView searchEditTextMain;
    @BindView(R.id.search_mini_filter_recycler_view_main)
    RecyclerView searchMiniFilterRecyclerViewMain;
    @BindView(R.id.hot_venues_recycler_view_main)
    RecyclerView hotVenuesRecyclerView;
    @BindView(R.id.mag_articles_recycler_view_main)
    RecyclerView magArticlesRecyclerView;
    @BindView(R.id.hot_venues_container_main)
    LinearLayout hotVenuesContainerMain;
    @BindView(R.id.mag_title_container_main)
    TextView magTitleContainerMain;
    @BindView(R.id.mag_container_main)
    LinearLayout magContainerMain;
    @BindView(R.id.banner_image_view_main)
    ImageView bannerImageViewMain;
    @BindView(R.id.search_button_toolbar_main)
    ImageView searchButtonToolbarMain;
    @BindView(R.id.around_me_button_main)
    ImageView aroundMeButtonMain;
    @BindView(R.id.cancel_button_toolbar_main)
    ImageView cancelButtonToolbarMain;
    @BindView(R.id.promotion_container_main)
    LinearLayout promotionContainerMain;
    /**
     * The tutorial_* views are anchors for the tap targets built in showTutorial.
     */
    @BindView(R.id.tutorial_tab_lists)
    View tutorial_tab_lists;
    @BindView(R.id.tutorial_mini_search)
    View tutorial_mini_search;
    @BindView(R.id.tutorial_tab_timeline)
    View tutorial_tab_timeline;
    /**
     * firstBanner and secondBanner each contain a promotionImageView that bindAdvertisement fills.
     */
    @BindView(R.id.first_banner)
    View firstBanner;
    @BindView(R.id.secondBanner)
    ViewGroup secondBanner;
    /**
     * Created in setupViews, then filled by the repository subscriptions in onCreateView.
     */
    private MiniFilterAdapter miniFilterAdapter;
    private SimilarVenuesAdapter hotVenuesAdapter;
    private MagCardAdapter magazineAdapter;
    /**
     * Set by loadPromotionBanner and null until that load emits. The rotation reads it again on
     * every tick.
     */
    private List<Advertisement> advertisements;
    private Disposable rotationSubscription;
    /**
     * Id of the tap target on which the tutorial was canceled. onActivityResult reads it when
     * SkipTutorialDialog returns.
     */
    private int tutorialStep;
    /**
     * All three flags stay false until their loads emit. updateSectionVisibility maps each one to
     * VISIBLE or GONE.
     */
    boolean hasPromotions;
    boolean hasHotVenues;
    boolean hasMagazines;
    /**
     * Assigned in setupViews, which must run before any loader uses it.
     */
    private HomeRepository homeRepository;
    /**
     * Rebuilt on every showTutorial call, because onActivityResult restarts it part-way through.
     */
    private TapTargetSequence tutorial;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Confirming the skip dialog marks the home tutorial done, so onCreateView will not show
        // it again.
        if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            TutorialPreferences.getInstance(getActivity()).setFirstTimeEducatedHome(false);
        }

        // Declining the skip resumes after the canceled step. showTutorial rebuilds the sequence
        // and startWith gets tutorialStep + 1, so a cancel on step 2 resumes with 3. Any other
        // value restarts nothing.
        if (requestCode == 122 && resultCode == Activity.RESULT_CANCELED) {
            switch (tutorialStep) {
                case 3:
                    showTutorial();
                    tutorial.startWith(4);
                    break;
                case 2:
                    showTutorial();
                    tutorial.startWith(3);
                    break;
                case 1:
                    showTutorial();
                    tutorial.startWith(2);
                    break;
            }
        }
    }

    /**
     * Callers pass exactly one non-null argument. With both null, the search screen opens ready
     * for typing without searching. When both are set, the meal branch runs last, and its new
     * filterBody replaces the one holding the type.
     */
    private void searchByFilter(VenueType selectedType, Meal selectedMeal) {
        SearchSituation situation = new SearchSituation();
        // Filter searches leave forceUpdateLocation false; searchNearMe is the path that sets it
        // true.
        situation.forceUpdateLocation = false;

        if (selectedType == null && selectedMeal == null) {
            situation.becomeReadyForSearchQuery = true;
        }

        if (selectedType != null) {
            situation.shouldSearch = true;
            situation.filterBody = new SearchFilterBody();
            situation.filterBody.types.add(selectedType);
        }

        if (selectedMeal != null) {
            situation.shouldSearch = true;
            situation.filterBody = new SearchFilterBody();
            situation.filterBody.mealTime.add(selectedMeal);
        }

        openSearch(situation);
    }

    private void loadBannerImage(String path) {
        loadImage(path, bannerImageViewMain);
    }

    private void loadImage(String path, ImageView imageView) {
        // requireActivity throws if the fragment is no longer attached. dontTransform stops Glide
        // from adding its own transformation, so the ImageView's scale type alone decides the fit.
        Glide.with(requireActivity())
                .load(path)
                .apply(new RequestOptions().dontTransform())
                .into(imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPendingToast(getString(R.string.home));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // setupViews comes first because it assigns homeRepository and creates the adapters that
        // the subscriptions below write into.
        setupViews();
        loadFirstBanner();
        loadPromotionBanner();

        // Each load only prints its stack trace on error, which leaves that section in its
        // previous state.
        homeRepository.getHomePageHeaderImage().compose(bindToLifecycle())
                .subscribe(this::loadBannerImage, Throwable::printStackTrace);

        homeRepository.getHotVenueCards().compose(bindToLifecycle())
                .subscribe(topRatedVenues -> {
                    hotVenuesAdapter.setVenues(topRatedVenues);
                    // An empty list hides the container, and any size above zero shows it.
                    hasHotVenues = topRatedVenues.size() > 0;
                    updateSectionVisibility();
                }, Throwable::printStackTrace);

        homeRepository.getMagCards().compose(bindToLifecycle())
                .subscribe(magCards -> {
                    magazineAdapter.setItems(magCards);
                    hasMagazines = magCards.size() > 0;
                    updateSectionVisibility();
                }, Throwable::printStackTrace);


        // Runs only until the flag is cleared, either by finishing the sequence or by confirming
        // the skip dialog.
        if (TutorialPreferences.getInstance(getActivity()).isFirstTimeEducatedHome()) {
            showTutorial();
            tutorial.start();
        }

        return v;
    }

    private void showTutorial() {
        // The four targets carry ids 1 to 4 in display order. Those ids are what the cancel
        // listener stores and what onActivityResult adds one to.
        tutorial = new TapTargetSequence(getActivity());
        tutorial.targets(
                TapTarget.forView(aroundMeButtonMain,
                        getString(R.string.tutorial_main_near_me))
                        .id(1)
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
                        .targetRadius(40),
                TapTarget.forView(tutorial_mini_search,
                        getString(R.string.tutorial_main_mini_search))
                        .id(2)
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
                TapTarget.forView(tutorial_tab_lists,
                        getString(R.string.tutorial_main_list))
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
                        .targetRadius(40),
                TapTarget.forView(tutorial_tab_timeline,
                        getString(R.string.tutorial_main_timeline))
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
                        .targetRadius(40)
        );

        // tutorialStep records target.id(). Any value other than 4 opens SkipTutorialDialog under
        // request 122.
        tutorial.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                TutorialPreferences.getInstance(getActivity()).setFirstTimeEducatedHome(false);
            }

            @Override
            public void onSequenceCanceled(TapTarget target) {
                tutorialStep = target.id();
                if (tutorialStep != 4) {
                    // The dialog answers in onActivityResult, which either marks the tutorial done
                    // or resumes it.
                    startActivityForResult(SkipTutorialDialog.newIntent(getActivity()), 122);
                }

            }

            @Override
            public void onSequenceStep(TapTarget target, boolean faded) {

            }
        });

    }

    private void startBannerRotation() {
        // The rotation needs a non-empty advertisements list, which hasPromotions guarantees.
        // Until loadPromotionBanner emits, the flag is false and the call from onResume does
        // nothing.
        if (hasPromotions == false) {
            return;
        }

        // random starting banner, then advance every 7 seconds
        int initialOffset = (int) (Math.random() * advertisements.size());
        // interval with a zero initial delay shows the first banner at once. Its ticks arrive on a
        // background scheduler and are moved to the main thread before any view is touched.
        rotationSubscription = Observable.interval(0L, 7, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(tick -> {
                    // With 3 ads and initialOffset 2, ticks 0, 1, 2 and 3 show ads 2, 0, 1 and 2.
                    int index = (int) ((tick + initialOffset) % advertisements.size());
                    bindAdvertisement(advertisements.get(index), secondBanner.findViewById(R.id
                            .promotionImageView));
                });
    }

    private void searchNearMe() {
        // A Result with RESULT_CANCELED from the location-settings check ends the flow without
        // searching. Any other emission opens search with a forced location update.
        LocationHelper.getInstance(getActivity())
                .checkLocationSettings(true, null)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result instanceof Result &&
                            ((Result) result).resultCode() == Activity.RESULT_CANCELED)
                        return;

                    SearchSituation situation = new SearchSituation();
                    situation.forceUpdateLocation = true;
                    situation.shouldSearch = true;
                    openSearch(situation);
                }, Throwable::printStackTrace);
    }


    private void openSearch(SearchSituation situation) {
        Intent intent = SearchActivity.createIntent(getActivity(), situation);
        // onActivityResult here reacts only to request 122, so this result is left to the base
        // class.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        startBannerRotation();
    }

    @Override
    public void onPause() {
        // Disposing on pause stops the timer while the screen is hidden. onResume then starts a
        // new one with a new random offset.
        if (rotationSubscription != null && !rotationSubscription.isDisposed()) {
            rotationSubscription.dispose();
        }
        super.onPause();
    }

    private void bindAdvertisement(Advertisement advertisement, ImageView imageView) {
        // A null entry is skipped, which leaves the view's previous image and click listener in
        // place.
        if (advertisement == null)
            return;

        loadImage(advertisement.bannerImageUrl, imageView);
        // The listener captures this advertisement, so each rotation tick replaces it to match the
        // image shown. The cast assumes the host is a BaseActivity.
        imageView.setOnClickListener(v -> {
            ((BaseActivity) getActivity()).handleAdvertisementClick(advertisement);
        });
    }

    private void updateSectionVisibility() {
        // Called from several async callbacks; any exception from the views is printed rather than
        // thrown into the subscriber.
        try {
            promotionContainerMain.setVisibility(hasPromotions ? View.VISIBLE : View.GONE);
            hotVenuesContainerMain.setVisibility(hasHotVenues ? View.VISIBLE : View.GONE);
            magContainerMain.setVisibility(hasMagazines ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the first ad of its section. A null list leaves firstBanner's visibility
     * unchanged, and an empty one hides it.
     */
    private void loadFirstBanner() {
        homeRepository.getAdvertisements(BannerSections.NewAndroidHomePageAdNew.getValue(),
                "1")
                .compose(bindToLifecycle())
                .subscribe(advertisements -> {
                    if (advertisements != null) {
                        if (advertisements.size() > 0) {
                            firstBanner.setVisibility(View.VISIBLE);
                            bindAdvertisement(advertisements.get(0), firstBanner.findViewById
                                    (R.id.promotionImageView));
                        } else {
                            firstBanner.setVisibility(View.GONE);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    private void loadPromotionBanner() {
        // The list is stored before the rotation starts, since the rotation reads the field on
        // each tick. hasPromotions is true only for a non-null, non-empty list.
        homeRepository.getAdvertisements(BannerSections.NewAndroidHomePageAd
                .getValue(), "43")
                .compose(bindToLifecycle())
                .subscribe(advertisements -> {
                    MainFragment.this.advertisements = advertisements;
                    hasPromotions = advertisements != null &&
                            advertisements.size() > 0;
                    startBannerRotation();
                    updateSectionVisibility();
                }, Throwable::printStackTrace);
    }

    private void setupViews() {
        homeRepository = HomeRepository.getInstance();

        // The cancel button starts hidden, and its only action is to clear the search text.
        cancelButtonToolbarMain.setVisibility(View.GONE);
        cancelButtonToolbarMain.setOnClickListener(v -> searchEditTextMain.setText(""));
        // The search box and the search icon both call searchByFilter(null, null), which opens
        // search ready for a typed query.
        View.OnClickListener searchOnClickListener = v -> {
            searchByFilter(null, null);
            AnalyticsTracker.getInstance()
                    .logContentEvent(EventContract.SELECT_CONTENT.Main_Page_Search_Box,
                            null);
        };
        searchButtonToolbarMain.setOnClickListener(searchOnClickListener);
        searchEditTextMain.setOnClickListener(searchOnClickListener);
        // A tap on the header banner only logs an analytics event and opens nothing.
        bannerImageViewMain.setOnClickListener(v -> {
            AnalyticsTracker.getInstance()
                    .logContentEvent(EventContract.SELECT_CONTENT.Main_Page_Header,
                            null);
        });
        aroundMeButtonMain.setOnClickListener(v -> {
            searchNearMe();
            AnalyticsTracker.getInstance()
                    .logContentEvent(EventContract.SELECT_CONTENT.Main_Page_Near_Me,
                            null);
        });

        // Adapters exist before the repository subscriptions start. This first visibility call
        // hides all three sections, because every flag is still false.
        setupMiniFilters();
        setupHotVenues();
        setupMagazines();
        updateSectionVisibility();
    }

    private void setupHotVenues() {
        LinearLayoutManager hotVenuesLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false);
        hotVenuesRecyclerView.setLayoutManager(hotVenuesLayoutManager);
        // setReverseLayout(true) lays the items out from the end side, the same way the mini
        // filters do by passing true to their constructor.
        hotVenuesLayoutManager.setReverseLayout(true);
        hotVenuesAdapter = new SimilarVenuesAdapter(getActivity());
        // A tapped card opens VenueActivity for that venue's id.
        hotVenuesAdapter.setListener((position, item) -> VenueActivity
                .start(getActivity(), item.id,
                        null, 4));
        hotVenuesRecyclerView.setAdapter(hotVenuesAdapter);
    }

    private void setupMagazines() {
        // The magazine title opens the mag_url string resource, while each card opens its own
        // redirectUrl.
        magTitleContainerMain.setOnClickListener(v -> {
            IntentHelper.openUrl(getActivity(), getString(R.string
                    .mag_url));
        });

        LinearLayoutManager magLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false);
        magArticlesRecyclerView.setLayoutManager(magLayoutManager);
        magLayoutManager.setReverseLayout(true);

        magazineAdapter = new MagCardAdapter(getActivity());
        magazineAdapter.setOnItemClickListener((position, magCard) -> {
            IntentHelper.openUrl(getActivity(), magCard.redirectUrl);
        });
        magArticlesRecyclerView.setAdapter(magazineAdapter);
    }

    private void setupMiniFilters() {
        LinearLayoutManager miniFilterLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager
                        .HORIZONTAL, true);
        searchMiniFilterRecyclerViewMain.setLayoutManager(miniFilterLayoutManager);

        miniFilterAdapter = new MiniFilterAdapter(getActivity());

        miniFilterAdapter.setLayoutType(0);

        miniFilterAdapter.setOnFilterSelectedListener(new MiniFilterAdapter
                .FilterSelectionListener() {
            @Override
            public void onVenueTypeSelected(VenueType selectedType) {
                // Venue-type picks are logged with the type's display name; meal picks open search
                // without any logging.
                searchByFilter(selectedType, null);
                AnalyticsTracker.getInstance()
                        .logContentEvent(EventContract.SELECT_CONTENT.Main_Page_Quick_Filters,
                                getString(selectedType.getName()));
            }

            @Override
            public void onMealSelected(Meal selectedMeal) {
                searchByFilter(null, selectedMeal);
            }
        });

        searchMiniFilterRecyclerViewMain.setAdapter(miniFilterAdapter);
        // LinearSnapHelper makes a scroll or fling settle with one filter centred.
        new androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(searchMiniFilterRecyclerViewMain);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main;
    }

}
