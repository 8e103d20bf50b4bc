/*
 * Serves the three profile tabs for one user: communications, activities and state. Titles come
 * from the application context and are read in reverse page order, while getItem builds each
 * fragment for the given user. instantiateItem records each fragment and re-sends any stored
 * profile. As a result, a state page created after setProfile still gets the data.
 */
package com.garterio.android.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garterio.R;
import com.garterio.android.GarterioApplication;
import com.garterio.android.ui.fragment.CommunicationsFragment;
import com.garterio.android.ui.fragment.ProfileActivitiesFragment;
import com.garterio.android.ui.fragment.ProfileStateFragment;
import com.garterio.android.ui.model.UserProfileItem;

public class ProfilePagerAdapter extends FragmentPagerAdapter {

    /**
     * Stored in reverse page order; getCount is its length, so adding a title adds a page.
     */
    public String[] titles;
    private String userId;
    private Fragment[] fragments;
    /**
     * Last value passed to setProfile, kept so pages created later can be given it.
     */
    private UserProfileItem profile;

    public ProfilePagerAdapter(FragmentManager fragmentManager, String userId) {
        super(fragmentManager);
        this.userId = userId;
        titles = new String[]{
                GarterioApplication.appContext.getString(R.string.state),
                GarterioApplication.appContext.getString(R.string.activities),
                GarterioApplication.appContext.getString(R.string.communications),
        };
        // Must come after titles is assigned, since getCount reads titles.length.
        fragments = new Fragment[getCount()];
    }

    // Titles are stored in the reverse of the page order.
    private int reverseIndex(int position) {
        // With 3 titles: position 0 maps to 2 and 2 maps to 0.
        return getCount() - position - 1;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: page 0 reads titles[2] (communications), matching CommunicationsFragment from
        // getItem(0).
        return titles[reverseIndex(position)];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Object object = super.instantiateItem(container, position);

        if (object instanceof Fragment && fragments != null) {
            fragments[position] = (Fragment) object;
        }

        if (profile != null) {
            // Runs on every instantiation and pushes the profile to every recorded
            // ProfileStateFragment, not only the one just created.
            setProfile(profile);
        }

        return object;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                return new CommunicationsFragment().newInstance(true, userId);
            }
            case 1: {
                return new ProfileActivitiesFragment().newInstance(userId);
            }
            case 2: {
                // Created without a profile; it receives one through setProfile once
                // instantiateItem records it.
                return new ProfileStateFragment();
            }
            default:
                return null;
        }
    }

    public void setProfile(UserProfileItem profile) {
        this.profile = profile;
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Slots not yet instantiated hold null and are skipped by the instanceof check.
                if (fragment instanceof ProfileStateFragment) {
                    ((ProfileStateFragment) fragment).setProfile(profile);
                }
            }
        }
    }

}
