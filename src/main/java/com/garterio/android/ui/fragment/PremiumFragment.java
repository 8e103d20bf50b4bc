package com.garterio.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garterio.R;
import com.garterio.android.utils.ClubPremium;

/**
 * Garterio Premium intro that ClubActivity puts into its "intro" frame: the pager of
 * ClubPremium (three club intro pages, then a fading page). When ClubPremium reports the intro
 * finished, the fragment removes itself and the club screen shows again.
 */
public class PremiumFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_premium;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Child manager: the intro pages live inside this fragment and go away with it.
        ClubPremium.setupViewPager(view.findViewById(R.id.viewPager), getChildFragmentManager(),
                () -> {
                    // getFragmentManager() is null once this fragment is detached, so a finish
                    // callback that arrives late leaves nothing to remove and does not throw.
                    if (getFragmentManager() != null) {
                        getFragmentManager().beginTransaction().remove(this).commit();
                    }
                });
        return view;
    }
}
