/*
 * Shows the home lists from ListRepository in a non-scrolling FastItemAdapter list and reloads
 * them on creation, on onListChanged and after list details return with RESULT_OK. A tap opens
 * ListDetailsActivity through the parent with request code 11. When the fragment becomes visible,
 * a delayed check shows a one-time TapTargetView tutorial on the offer-list anchor, guarded by a
 * flag in TutorialPreferences.
 */
package com.garterio.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garterio.R;
import com.garterio.android.util.AppUtils;
import com.garterio.android.advertising.ListRepository;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.model.list.ItemList;
import com.garterio.android.utils.TutorialPreferences;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

public class GarterioListFragment extends ListChangeAwareFragment {

    /**
     * Filled only by loadList, which replaces its whole content with each result.
     */
    private FastItemAdapter<ItemList> adapter;

    @BindView(R.id.recyclerViewGarterioList)
    RecyclerView recyclerViewGarterioList;

    @BindView(R.id.tutorial_offer_list)
    View tutorialOfferList;

    /**
     * Created on the first setUserVisibleHint call, so onDestroy may find it null.
     */
    private Handler handler;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_garterio_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);


        // Vertical scrolling is disabled, so the list never scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewGarterioList.setLayoutManager(linearLayoutManager);

        adapter = new FastItemAdapter<>();
        recyclerViewGarterioList.setAdapter(adapter);

        // Returning true marks the click as handled.
        adapter.withOnClickListener((view1, adapt, item, position) -> {
            // The result is routed through the parent; 11 is the request code that
            // onActivityResult here and in ListsFragment checks.
            startActivityForResultFromParent(ListDetailsActivity.createIntent(item, getActivity()), 11);
            return true;
        });


        loadList();

        return view;
    }

    private void loadList() {
        // Loading is turned off on both success and error, so the indicator cannot stay on after a
        // failure.
        showLoading(true);
        ListRepository.getInstance().getHomeLists(getActivity()).compose(bindToLifecycle()).subscribe(holders -> {
            adapter.set(holders);
            showLoading(false);
        }, throwable -> {
            showLoading(false);
            handleError(throwable);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tutorial check so it cannot run after the fragment is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void showTutorial(View view, int titleRes) {
        final FragmentActivity activity = getActivity();
        // The title is left empty and the string resource becomes the description text.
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
        targets.targetRadius(60);

        TapTargetView.showFor(activity, targets, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView tapTargetView) {
                super.onTargetClick(tapTargetView);
                // Tapping the target also records the tutorial as seen.
                TutorialPreferences.getInstance(getActivity()).setFirstTimeEducatedOfferList(false);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // One handler is made and reused on every visibility change, so onDestroy clears every
        // pending post.
        if (handler == null) {
            handler = new Handler();
        }
        // Runs 300 ms later with the visibility captured now, so a hide posts a check that does
        // nothing; on a show it displays the tutorial only while the first-time flag is set, then
        // clears the flag.
        handler.postDelayed(() -> {
            if (visible && TutorialPreferences.getInstance(getActivity()).isFirstTimeEducatedOfferList()) {
                showTutorial(tutorialOfferList, R.string.tutorial_offer_list);
                TutorialPreferences.getInstance(getActivity()).setFirstTimeEducatedOfferList(false);
            }
        }, 300);
    }

    @Override
    public void onListChanged() {
        loadList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs all three: non-null data, code 11 and RESULT_OK; e.g. RESULT_OK with null
        // data does not reload.
        if (data != null) {
            if (requestCode == 11
                    && resultCode == Activity.RESULT_OK) {
                loadList();
            }
        }
    }
}
