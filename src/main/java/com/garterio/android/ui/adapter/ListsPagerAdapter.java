/*
 * Shows four list pages in a ViewPager, pairing each position with a fragment from getItem and a
 * title read from the titles array in reverse. instantiateItem records every fragment the pager
 * creates. refreshFragments then reaches each recorded page that implements
 * ListChangeAwareFragment and tells it the list data changed.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garterio.R;
import com.garterio.android.ui.fragment.GarterioListFragment;
import com.garterio.android.ui.fragment.ListChangeAwareFragment;
import com.garterio.android.ui.fragment.MyListFragment;
import com.garterio.android.ui.fragment.SpecialListFragment;
import com.garterio.android.ui.fragment.UserListFragment;

public class ListsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds the titles in reverse page order: index 0 is the title for page 3.
     */
    public String[] titles;
    /**
     * This initializer runs before the constructor body, so it depends on getCount returning a
     * constant; if getCount read titles, the array would still be null here.
     */
    private Fragment[] fragments = new Fragment[getCount()];

    public ListsPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        titles = new String[]{
                context.getString(R.string.mine),
                context.getString(R.string.app_name_fa),
                context.getString(R.string.users),
                context.getString(R.string.special_tab),
        };
    }

    // Titles are stored in the reverse of the page order.
    private int reverseIndex(int position) {
            // With 4 pages: position 0 maps to 3, and position 3 maps to 0.
            return getCount() - position - 1;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: page 0 reads titles[3] (special_tab), matching SpecialListFragment from
        // getItem(0).
        return titles[reverseIndex(position)];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Object object = super.instantiateItem(container, position);

        if (object instanceof Fragment && fragments != null) {
            // FragmentPagerAdapter keeps its fragments in the manager, so these references keep
            // pointing at live pages.
            fragments[position] = (Fragment) object;
        }
        return object;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                return new SpecialListFragment();
            }
            case 1: {
                return new UserListFragment();
            }
            case 2: {
                return new GarterioListFragment();
            }
            case 3: {
                return new MyListFragment();
            }
            // Positions outside 0 to 3 yield null; getCount keeps the pager from asking for them.
            default: return null;
        }
    }

    public void refreshFragments() {
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Slots for pages not yet instantiated are null and fail the instanceof test, so
                // they are skipped.
                if (fragment instanceof ListChangeAwareFragment) {
                    ((ListChangeAwareFragment) fragment).onListChanged();
                }
            }
        }
    }

}
