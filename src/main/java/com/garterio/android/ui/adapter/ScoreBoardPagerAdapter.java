/*
 * Makes one page per scoreboard category, shown in reverse order, using the table held statically
 * in ClubScoreboardActivity. Both the title and the fragment index go through reverseIndex, so
 * each page's title and contents refer to the same category.
 */
package com.garterio.android.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garterio.android.ui.activity.ClubScoreboardActivity;
import com.garterio.android.ui.fragment.ScoreBoardFragment;
import com.garterio.android.ui.model.ScoreBoardTable;

public class ScoreBoardPagerAdapter extends FragmentPagerAdapter {

    ScoreBoardTable scoreBoardTable ;

    public ScoreBoardPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        // Read once at construction, so the static table must already be set; if it is null,
        // getCount fails.
        scoreBoardTable = ClubScoreboardActivity.scoreBoardTable;
    }

    // Categories are stored in the reverse of the page order.
    private int reverseIndex(int position) {
        return getCount() - position - 1;
    }

    @Override
    public int getCount() {
        return scoreBoardTable.scoreBoardCategories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With 3 categories, page 0 shows category 2 as its title.
        return scoreBoardTable.scoreBoardCategories.get(reverseIndex(position)).name;
    }

    @Override
    public Fragment getItem(int position) {
        position = reverseIndex(position);
        // The fragment gets the category index, not the page position; page 0 of 3 gets index 2.
        return ScoreBoardFragment.newInstance(position);
    }

}
