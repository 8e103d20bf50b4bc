/*
 * Lists the user's notifications and reloads them on pull-to-refresh. onCreate sets up the list
 * and adapter, then loads once with the full-screen loader. Later loads come from the swipe
 * gesture and show only the swipe indicator, and each successful result replaces the adapter's
 * events.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;
import com.garterio.android.repository.NotificationRepository;
import com.garterio.android.ui.adapter.NotificationAdapter;

public class NotificationActivity extends BaseActivity {
    @BindView(R.id.recyclerViewNotification)
    RecyclerView recyclerViewNotification;
    @BindView(R.id.swipeRefreshNotification)
    SwipeRefreshLayout swipeRefreshNotification;
    @BindView(R.id.backButtonToolbar)
    ImageButton backButtonToolbar;
    NotificationAdapter adapter;
    /**
     * Ensures the full-screen loader appears only for the first load; later calls pass false to
     * showLoading.
     */
    private boolean firstLoad = true;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, NotificationActivity.class);
    }

    private void loadNotifications() {
        showLoading(firstLoad);
        if (firstLoad)
            firstLoad = false;
        NotificationRepository.getInstance().getNotifications()
                .compose(bindToLifecycle())
                .subscribe(events -> {
                    adapter.setEvents(events);
                    swipeRefreshNotification.setRefreshing(false);
                    showLoading(false);
                }, this::handleError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        trackScreen(getString(R.string.notifications_page));

        LinearLayoutManager llNotification = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewNotification.setLayoutManager(llNotification);
        adapter = new NotificationAdapter(this);
        recyclerViewNotification.setAdapter(adapter);
        // Tapping a notification does nothing.
        adapter.setOnEventClickListener((view, event) -> {
            //ignore
        });

        backButtonToolbar.setOnClickListener(view -> onBackPressed());

        loadNotifications();

        // The colours are applied when the refresh starts, so the first pull may show the default
        // scheme before they take effect.
        swipeRefreshNotification.setOnRefreshListener(() -> {
            swipeRefreshNotification.setRefreshing(true);
            swipeRefreshNotification.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                    getResources().getColor(R.color.colorPrimaryDarker));
            loadNotifications();
        });
    }

}
