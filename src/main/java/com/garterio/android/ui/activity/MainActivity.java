package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.garterio.R;
import com.garterio.android.ui.adapter.MainPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * The main screen with the four tabs (menu, timeline, lists, home). The home tab shows first,
 * unless the intent names another tab under "EXTRA_GO_TO_PAGE" (as NotificationRepository does).
 */
public class MainActivity extends BaseActivity {
    private static final int HOME_TAB = 3;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabs = findViewById(R.id.tabs);
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        // all four tabs stay created: AppMenuFragment binds its list when its page becomes visible
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setCustomView(adapter.createTabView(i));
        }
        viewPager.setCurrentItem(getIntent().getIntExtra("EXTRA_GO_TO_PAGE", HOME_TAB), false);
    }

    /**
     * LauncherActivity closes the app when this screen ends with RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
