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

/**
 * The lists screen, with tabs backed by ListsPagerAdapter, styled tab titles and a one-time
 * tutorial.
 */
public class ListsFragment extends BaseFragment {

    @BindView
    ImageButton backButtonToolbar;

    @BindView
    Toolbar toolbar;

    @BindView
    CoordinatorLayout listsContainer;

    @BindView
    TabLayout tabs;

    @BindView
    ViewPager viewPager;

    @BindView
    AppBarLayout appbar;

    @BindView
    View tutorialTabGarterioLists;

    private ListsPagerAdapter pagerAdapter;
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
        // A limit of 4 keeps up to four pages on each side alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(4);
        tabs.setupWithViewPager(viewPager);

        TextView tabTitle;
        // Each tab gets a custom bold, centered 14sp title in the app typeface in place of the
        // default label.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabTitle = new TextView(getActivity());
            tabTitle.setText(pagerAdapter.getPageTitle(i));
            tabTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tabTitle.setGravity(Gravity.CENTER);
            tabTitle.setTypeface(AppUtils.getAppTypeface(getActivity()), Typeface.BOLD);
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabs.v(i).n(tabTitle);
        }
        // The last tab is selected at start. This fails if the adapter has no pages, because the
        // index would be -1.
        tabs.v(tabs.getTabCount() - 1).k();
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
            pagerAdapter.refreshLists();
        }
    }


    private void showTutorial(View view, int titleRes) {

        final FragmentActivity activity = getActivity();
        e.b.a.b targets = e.b.a.b.m(view,
                "",
                getString(titleRes)
        );
        targets.q(R.color.tutorial_outter_circle);
        targets.s(R.color.white);
        targets.f(12);
        targets.d(1f);
        targets.v(R.color.white);
        targets.w(AppUtils.getAppTypeface(getActivity()));
        targets.h(R.color.black);
        targets.k(true);
        targets.b(true);
        targets.x(false);
        targets.B(true);
        targets.u(40);

        e.b.a.d_2.u(activity, targets, new e.b.a.d_2.m_2() {

            @Override
            public void c(e.b.a.d_2 tapTargetView) {
                super.c(tapTargetView);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // A new handler is made on every visibility change, and onDestroy clears only the most
        // recent one.
        handler = new Handler();
        handler.postDelayed(() -> {
            // The flag is cleared right after the tutorial is shown, so it appears once per
            // install state.
            if (visible && TutorialPreferences.getInstance(getActivity()).shouldShowListsTutorial()) {
                showTutorial(tutorialTabGarterioLists, R.string.tutorial_lists_garterio);
                TutorialPreferences.getInstance(getActivity()).setShowListsTutorial(false);
            }
        }, 300);
    }
}
