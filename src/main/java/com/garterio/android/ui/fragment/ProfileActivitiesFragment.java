/*
 * Shows one user's activity timeline. onCreateView reads the user id from the fragment arguments
 * and builds the RecyclerView around a TimelineAdapter that starts with an empty list. It then
 * asks NotificationRepository for that user's activities and hands the result to the adapter.
 * newInstance is what places the user id under "user_id_key", where onCreateView looks for it.
 */
package com.garterio.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garterio.R;
import com.garterio.android.repository.NotificationRepository;
import com.garterio.android.ui.adapter.TimelineAdapter;
import com.garterio.android.ui.model.TimelineEvent;

import java.util.ArrayList;

public class ProfileActivitiesFragment extends BaseFragment {

    @BindView(R.id.recyclerViewEvents)
    RecyclerView recyclerViewEvents;

    TimelineAdapter timelineAdapter;
    /**
     * Starts empty and is handed to the adapter before the first load; loaded events go straight
     * to the adapter and are not stored in this list.
     */
    ArrayList<TimelineEvent> events = new ArrayList<>();
    private String userId;

    private void loadActivities() {

        showLoading(true);

        // The request uses whatever userId onCreateView read, which is null when the argument is
        // missing.
        NotificationRepository.getInstance()
                .getUserActivities(userId)
                .compose(bindToLifecycle())
                .subscribe(timelineEvents -> {

                    timelineAdapter.setEvents(timelineEvents);
                    showLoading(false);

                }, this::handleError);

    }

    private void setupRecyclerView() {

        // The list scrolls vertically and is not reversed. Nested scrolling is turned off on the
        // next lines.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerViewEvents.setLayoutManager(layoutManager);
        recyclerViewEvents.setNestedScrollingEnabled(false);
        timelineAdapter = new TimelineAdapter(getActivity());
        timelineAdapter.setEvents(events);
        recyclerViewEvents.setAdapter(timelineAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // getArguments() must not be null here, so the fragment has to be created with arguments,
        // as newInstance does. A missing key gives a null userId.
        userId = getArguments().getString("user_id_key", null);
        // The adapter has to exist before loadActivities runs, because its success callback calls
        // setEvents on it.
        setupRecyclerView();

        loadActivities();

        return view;
    }

    /**
     * This is an instance method, but it ignores the current instance and returns a new fragment
     * whose arguments carry userId.
     */
    public Fragment newInstance(String userId) {

        Fragment fragment = new ProfileActivitiesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id_key", userId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activities;
    }

}
