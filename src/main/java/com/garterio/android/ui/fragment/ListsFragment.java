/*
 * Hosts the lists screen: a ViewPager of pages from ListsPagerAdapter with a TabLayout whose tabs
 * get custom bold title views, opening on the last tab. A RESULT_OK reply to request code 11 asks
 * the adapter to refresh its pages. When the fragment becomes visible, a delayed check shows a
 * one-time TapTargetView tutorial on the Garterio lists tab anchor, guarded by a flag in
 * TutorialPreferences.
 */
package com.garterio.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garterio.R;
import com.garterio.android.ui.adapter.ListsPagerAdapter;
import com.garterio.android.util.AppUtils;
import com.garterio.android.utils.TutorialPreferences;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

public class ListsFragment extends BaseFragment {

    @BindView(R.id.backButtonToolbar)
    ImageButton backButtonToolbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.listsContainer)
    CoordinatorLayout listsContainer;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.viewPagerListsView)
    ViewPager viewPager;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.tutorial_tab__garterio_lists)
    View tutorialTabGarterioLists;

    /**
     * Built in setupViewPager with the child fragment manager, so its page fragments belong to
     * this fragment.
     */
    private ListsPagerAdapter pagerAdapter;
    /**
     * Assigned in setUserVisibleHint and null until its first call, which onDestroy checks for.
     */
    private Handler handler;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_lists;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPendingToast(getString(R.string.lists));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupViewPager();
        return view;
    }

    private void setupViewPager() {
        pagerAdapter = new ListsPagerAdapter(getActivity(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive instead of destroying them
        // on swipe.
        viewPager.setOffscreenPageLimit(4);
        // setupWithViewPager creates the tabs from the adapter, so the loop after it finds one tab
        // per page.
        tabs.setupWithViewPager(viewPager);

        TextView tabTitle;
        // Each tab's default view is replaced by a TextView holding the page title, centered, in
        // the bold app typeface at 14 sp.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabTitle = new TextView(getActivity());
            tabTitle.setText(pagerAdapter.getPageTitle(i));
            tabTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tabTitle.setGravity(Gravity.CENTER);
            tabTitle.setTypeface(AppUtils.getAppTypeface(getActivity()), Typeface.BOLD);
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabs.getTabAt(i).setCustomView(tabTitle);
        }
        // Opens on the last tab, e.g. index 2 of three; the adapter needs at least one page, as
        // getTabAt(-1) returns null.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 11 matches the request code that GarterioListFragment uses to open list details.
        if (requestCode == 11
                && resultCode == Activity.RESULT_OK) {
            // Refreshes on code 11 and RESULT_OK even when data is null.
            pagerAdapter.refreshFragments();
        }
    }


    private void showTutorial(View view, int titleRes) {

        final FragmentActivity activity = getActivity();
        TapTarget targets = TapTarget.forView(view,
                "",
                getString(titleRes)
        );
        targets.outerCircleColor(R.color.tutorial_outter_circle);
        targets.targetCircleColor(R.color.white);
        targets.descriptionTextSize(12);
        targets.descriptionTextAlpha(1f);
        targets.textColor(R.color.white);
        targets.textTypeface(AppUtils.getAppTypeface(getActivity()));
        targets.dimColor(R.color.black);
        targets.drawShadow(true);
        targets.cancelable(true);
        targets.tintTarget(false);
        targets.transparentTarget(true);
        // Same setup as the tutorial in GarterioListFragment but with a radius of 40; tapping the
        // target only runs the default listener behaviour.
        targets.targetRadius(40);

        TapTargetView.showFor(activity, targets, new TapTargetView.Listener() {

            @Override
            public void onTargetClick(TapTargetView tapTargetView) {
                super.onTargetClick(tapTargetView);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        handler = new Handler();
        // After 300 ms, and only if the fragment was visible at the call, the tutorial shows once:
        // the first-time flag is cleared right after showing, so later visibility changes skip it.
        handler.postDelayed(() -> {
            if (visible && TutorialPreferences.getInstance(getActivity()).isFirstTimeEducatedListGarterio()) {
                showTutorial(tutorialTabGarterioLists, R.string.tutorial_lists_garterio);
                TutorialPreferences.getInstance(getActivity()).setFirstTimeEducatedListGarterio(false);
            }
        }, 300);
    }
}
