/*
 * Drives the four-page main pager and builds a matching custom tab view for each page. Titles,
 * fragments and tab icons all come from switch statements on the same position, so page 0 is the
 * app menu, 1 the timeline, 2 the lists, and 3 home. createTabView combines getPageTitle and
 * getTabIcon into one inflated tab layout, with the home tab marked as selected.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garterio.R;
import com.garterio.android.ui.fragment.AppMenuFragment;
import com.garterio.android.ui.fragment.ListsFragment;
import com.garterio.android.ui.fragment.MainFragment;
import com.garterio.android.ui.fragment.TimeLineFragment;

/**
 * Being a state pager adapter, offscreen pages may be destroyed with their state saved, so
 * fragments are created again through getItem when they return.
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Used for string, asset, color and layout lookups in both the titles and the tab views.
     */
    private Context context;

    public MainPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.app_menu);

            case 1:
                return context.getString(R.string.timeline);

            case 2:
                return context.getString(R.string.lists);

            case 3:
                return context.getString(R.string.home);

            default:
                // Positions outside 0 to 3 have no title and return null.
                return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AppMenuFragment();

            case 1:
                return new TimeLineFragment();

            case 2:
                return new ListsFragment();

            case 3:
                return new MainFragment();

            default:
                // Unknown positions get an empty Fragment instead of null.
                return new Fragment();
        }
    }

    public int getTabIcon(int position) {
        switch (position) {
            case 0:
                return R.drawable.ic_app_menu_black;

            case 1:
                return R.drawable.ic_time_line_black;

            case 2:
                return R.drawable.ic_list_black;

            case 3:
                return R.drawable.ic_home_black;

            default:
                // Unknown positions fall back to the home icon.
                return R.drawable.ic_home_black;

        }
    }

    public View createTabView(final int position) {

        // The font is loaded from the asset file again on every call, once per tab.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-FD.ttf");
        // Inflated with no parent, so the view is not attached and the caller adds it to its tab.
        LinearLayout row = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.tab_main, null);

        TextView tabTextView = (TextView) row.findViewById(R.id.tabTextView);
        ImageView drawableTop = (ImageView) row.findViewById(R.id.drawableTop);

        tabTextView.setText(getPageTitle(position));
        tabTextView.setTextColor(context.getResources().getColor(R.color.gray_dark));
        tabTextView.setTypeface(typeFace);
        drawableTop.setImageResource(getTabIcon(position));

        // Position 3 is home, so that tab starts out in the selected state.
        if (position == 3) row.setSelected(true);

        return row;
    }
}
