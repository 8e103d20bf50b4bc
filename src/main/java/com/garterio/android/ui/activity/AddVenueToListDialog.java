/*
 * Lists the user's lists for the current venue and lets a tap add the venue to, or remove it from,
 * the tapped list. setupList must run before loadLists, because loadLists reads venue.id and fills
 * listAdapter, and both are set up there. A successful tap shows a toast, posts a ListChangeEvent
 * on RxBus and finishes. A failed tap keeps the dialog open and shows the error.
 */
package com.garterio.android.ui.activity;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.GarterioApplication;
import com.garterio.android.ui.service.ReviewService;
import com.garterio.android.ui.service.ListService;
import com.garterio.android.ui.model.event.ListChangeEvent;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.ui.model.list.ItemList;
import com.garterio.android.ui.model.venue.Venue;

public class AddVenueToListDialog extends BaseDialogActivity {

    public static Intent createIntent(Activity activity, String venueId) {
        Intent intent = new Intent(activity, AddVenueToListDialog.class);
        intent.putExtra("id", venueId);
        return intent;
    }

    @BindView(R.id.textViewTitleDialogStyles)
    TextView textViewTitleDialogStyles;
    @BindView(R.id.stylesRecyclerView)
    RecyclerView listsRecyclerView;

    /**
     * This is taken from ListService.getInstance in setupList, and the tap handler uses it for
     * updates.
     */
    private ListService listService;
    private com.c.a.b.a.a_2<ItemList> listAdapter;
    
    /**
     * setupList sets this from ReviewService; both the tap handler and loadLists dereference it.
     */
    private Venue venue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_review_ask_user_for_styles_filter);
        ButterKnife.bind(this);

        setupList();
        loadLists();

    }

    private void setupList() {
        listService = ListService.getInstance();
        textViewTitleDialogStyles.setText(R.string.add_to_list);

        // Only the negative button is shown; onNegativeClicked treats it as back.
        setCloseButtonVisible(false);
        setNegativeButtonVisible(true);
        setPositiveButtonVisible(false);

        venue = ReviewService.getInstance(this).getVenue();

        listAdapter = new com.c.a.b.a.a_2<ItemList>();

        listAdapter.a((v, vh, list, pos) -> {
            setLoadingVisible(true);
            // The list's current isVenueInList flag is passed to the update and also picks the
            // toast. true shows the "removed" message and false shows the "added" message, each
            // formatted with the venue title and the list title.
            listService.updateVenueInList(list.id, venue.id, list.isVenueInList).a(bindToLifecycle()).a((Consumer<Object>) result -> {
                Toast.makeText(AddVenueToListDialog.this, getString(list.isVenueInList
                        ? R.string.venue_removed_from_list
                        : R.string.venue_added_to_list, venue.title, list.title), Toast.LENGTH_SHORT).show();
                // The tapped list is posted as a ListChangeEvent before the dialog closes.
                RxBus.getInstance().postEvent(new ListChangeEvent(list));
                finish();
                // On success the dialog is finished before the loading view is hidden; on error
                // the loading view is hidden before the error is shown.
                setLoadingVisible(false);
            }, (Consumer<Throwable>) error -> {
                setLoadingVisible(false);
                showError(error);
            });

            return false;
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(GarterioApplication.context);

        listsRecyclerView.setLayoutManager(layoutManager);
        listsRecyclerView.setAdapter(listAdapter);
    }

    private void loadLists() {
        // The loading view stays visible until the lists arrive or the request fails.
        setLoadingVisible(true);
        ListService.getInstance().getVenueLists(venue.id)
                .a(bindToLifecycle())
                .a(result -> {
                    listAdapter.l();
                    listAdapter.b(result);
                    setLoadingVisible(false);
                }, (error) -> {
                    // A failure to load closes the dialog and shows the error, unlike a failed
                    // tap, which leaves the dialog open.
                    finish();
                    setLoadingVisible(false);
                    showError(error);
                });
    }

    /**
     * The negative button behaves exactly like pressing back.
     */
    @OnClick
    public void onNegativeClicked(View view) {
        onBackPressed();
    }

    @OnClick
    public void onPositiveClicked(View view) {}

}
