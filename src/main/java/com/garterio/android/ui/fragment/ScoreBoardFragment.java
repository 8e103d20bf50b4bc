/*
 * Shows one category of the scoreboard held in ClubScoreboardActivity's static table as a vertical
 * list. newInstance stores a section number in the arguments, and onCreateView reads it back,
 * takes that category's items from the table and hands them to a ScoreBoardAdapter. The table and
 * the item list are static, so every instance shares whatever values were set last.
 */
package com.garterio.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garterio.R;
import com.garterio.android.ui.activity.ClubScoreboardActivity;
import com.garterio.android.ui.adapter.ScoreBoardAdapter;
import com.garterio.android.ui.model.ScoreBoardItem;
import com.garterio.android.ui.model.ScoreBoardTable;

import java.util.List;

public class ScoreBoardFragment extends BaseFragment {

    @BindView(R.id.scoreRecyclerView)
    RecyclerView scoreRecyclerView;

    private ScoreBoardAdapter scoreBoardAdapter;

    /**
     * The static initializer copies ClubScoreboardActivity.scoreBoardTable once, when this class
     * is first loaded. onCreateView copies that activity field again before each use.
     */
    private static ScoreBoardTable scoreBoardTable;
    static {
        scoreBoardTable = ClubScoreboardActivity.scoreBoardTable;
    }
    private static List<ScoreBoardItem> scoreBoardItems;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_score;
    }

    /**
     * The section number is used as an index into scoreBoardCategories, so it must lie between 0
     * and the category count minus one; for example, 2 selects the third category. It travels in
     * the arguments bundle, which Android restores when it re-creates the fragment.
     */
    public static ScoreBoardFragment newInstance(int sectionNumber) {
        ScoreBoardFragment fragment = new ScoreBoardFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call returns the inflated view, and scoreRecyclerView is used only after this
        // point.
        View superView = super.onCreateView(inflater, container, savedInstanceState);
        int sectonNumber = getArguments().getInt("section_number");
        // Reads the activity's static table again on every view creation, so a table replaced
        // after class loading is picked up. It must be non-null at this point or the next line
        // throws.
        scoreBoardTable = ClubScoreboardActivity.scoreBoardTable;
        scoreBoardItems = scoreBoardTable.scoreBoardCategories.get(sectonNumber).scoreBoardItems;

        LinearLayoutManager scoreRecyclerViewLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        scoreRecyclerView.setLayoutManager(scoreRecyclerViewLayoutManager);
        // The adapter receives the category's own list object, the same one now held in the static
        // scoreBoardItems.
        scoreBoardAdapter = new ScoreBoardAdapter(getActivity(), scoreBoardItems);
        scoreRecyclerView.setAdapter(scoreBoardAdapter);

        return superView;
    }
}
