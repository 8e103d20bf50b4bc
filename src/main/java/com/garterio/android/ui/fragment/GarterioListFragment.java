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

/**
 * Shows the home lists in a recycler and reloads them when a list changes or list details return
 * OK.
 */
public class GarterioListFragment extends ListChangeAwareFragment {

    private e.f.a.r.a.a<ItemList> adapter;

    @BindView
    RecyclerView recyclerViewGarterioList;

    @BindView
    View tutorialOfferList;

    private Handler handler;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_garterio_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);


        // The override returns false. It is a layout manager setting, with no call to super.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean G() {
                return false;
            }
        };
        recyclerViewGarterioList.setLayoutManager(linearLayoutManager);

        adapter = new e.f.a.r.a.a<>();
        recyclerViewGarterioList.setAdapter(adapter);

        adapter.l0((view1, adapt, item, position) -> {
            // Request code 11 has to match the check in onActivityResult, or edits made in details
            // will not refresh this list.
            startActivityForResultFromParent(ListDetailsActivity.newIntent(item, getActivity()), 11);
            return true;
        });


        loadList();

        return view;
    }

    private void loadList() {
        showLoading(true);
        ListRepository.getInstance().getHomeLists(getActivity()).c(bindToLifecycle()).g(holders -> {
            adapter.r0(holders);
            showLoading(false);
        }, throwable -> {
            showLoading(false);
            handleError(throwable);
        });
    }

    /**
     * Clears the pending tutorial callback, so it cannot run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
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
        // This value is 60 here and 40 in ListsFragment. It is an argument to the tap-target
        // library.
        targets.u(60);

        e.b.a.d_2.u(activity, targets, new e.b.a.d_2.m_2() {
            @Override
            public void c(e.b.a.d_2 tapTargetView) {
                super.c(tapTargetView);
                // The tutorial is marked as shown on this callback and again right after it is
                // shown, so it appears only once.
                TutorialPreferences.getInstance(getActivity()).setShowOfferListTutorial(false);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // A new handler is made on every visibility change. onDestroy clears only the latest one,
        // so earlier posts can still fire.
        handler = new Handler();
        // The 300 ms delay lets the page settle before the target view is measured. The check
        // reads the visibility captured at call time.
        handler.postDelayed(() -> {
            if (visible && TutorialPreferences.getInstance(getActivity()).shouldShowOfferListTutorial()) {
                showTutorial(tutorialOfferList, R.string.tutorial_offer_list);
                TutorialPreferences.getInstance(getActivity()).setShowOfferListTutorial(false);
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
        // A result with null data is ignored even when it reports OK.
        if (data != null) {
            if (requestCode == 11
                    && resultCode == Activity.RESULT_OK) {
                loadList();
            }
        }
    }
}
