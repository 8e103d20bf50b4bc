/*
 * Shows the club scoreboard as swipeable tabs. onCreate starts loadScoreboard. On success it
 * stores the fetched table in a static field and only then builds the pager and tabs, so tabs
 * appear only after data arrives. On error no tabs are built and the error is handled.
 */
package com.garterio.android.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.util.AppUtils;
import com.garterio.android.advertising.ClubRepository;
import com.garterio.android.ui.adapter.ScoreBoardPagerAdapter;
import com.garterio.android.ui.model.ScoreBoardTable;
import com.google.android.material.tabs.TabLayout;

public class ClubScoreboardActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    ViewPager container;
    private ScoreBoardPagerAdapter pagerAdapter;

    /**
     * Public and static, so the table can be reached without a reference to this activity. It is
     * assigned before setupTabs creates the pager.
     */
    public static ScoreBoardTable scoreBoardTable;

    private void loadScoreboard() {
        showLoading(true);
        ClubRepository clubManager = ClubRepository.getInstance();
        clubManager.getScoreBoard()
                .compose(bindToLifecycle())
                .subscribe(table -> {
                    scoreBoardTable = table;
                    setupTabs();
                    showLoading(false);
                }, throwable -> {
                    handleError(throwable);
                    showLoading(false);
                });


    }

    private void setupTabs() {

        // A fresh adapter is made on each call, and setupWithViewPager creates one tab per page,
        // titled by the adapter.
        pagerAdapter = new ScoreBoardPagerAdapter(getSupportFragmentManager());
        container.setAdapter(pagerAdapter);

        tabs.setupWithViewPager(container);


        // Each tab's default label is replaced by a centered, bold TextView in the app typeface at
        // 14sp, carrying the same page title.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView textView = new TextView(this);
            textView.setText(pagerAdapter.getPageTitle(i));
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(AppUtils.getAppTypeface(this), Typeface.BOLD);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabs.getTabAt(i).setCustomView(textView);
        }
        // Selects the last tab, so the screen opens on the final page rather than the first.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
    }

    @OnClick(R.id.backButtonToolbar)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_scoreboard);
        setSupportActionBar(toolbar);

        ButterKnife.bind(this);
        loadScoreboard();
    }
}
