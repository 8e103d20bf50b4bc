/*
 * Shows the user's lists for the current venue and toggles the venue's membership in whichever
 * list is tapped. onCreate sets up the adapter and click handler, then loadVenueLists fetches the
 * lists for the venue taken from VenueRepository. A tap sends the opposite of the list's
 * isVenueInList flag to ListRepository, shows a toast, posts a ListChangeEvent on RxBus and closes
 * the dialog. Both requests are bound to the activity lifecycle and show the loading indicator
 * while they are pending.
 */
package com.garterio.android.ui.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.GarterioApplication;
import com.garterio.android.advertising.ListRepository;
import com.garterio.android.advertising.VenueRepository;
import com.garterio.android.ui.model.event.ListChangeEvent;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.ui.model.list.ItemList;
import com.garterio.android.ui.model.venue.Venue;

public class AddVenueToListDialog extends BaseDialogActivity {

    @BindView(R.id.stylesRecyclerView)
    RecyclerView listsRecyclerView;

    @BindView(R.id.textViewTitleDialogStyles)
    TextView textViewTitleDialogStyles;

    private ListRepository listRepository;
    private Venue venue;
    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<ItemList> listAdapter;

    /**
     * Builds the launch intent with the venue id under the "id" extra.
     */
    public static Intent newIntent(final Activity activity, final String venueId) {
        final Intent intent = new Intent(activity, AddVenueToListDialog.class);
        intent.putExtra("id", venueId);
        return intent;
    }

    /**
     * Needs setupRecyclerView to have set venue and listAdapter first. On success the adapter's
     * contents are replaced, not appended. On failure the dialog finishes and the error goes to
     * handleError.
     */
    private void loadVenueLists() {
        setLoadingVisible(true);
        ListRepository.getInstance()
                .getLists(venue.id)
                .compose(bindToLifecycle())
                .subscribe(list -> {
                    listAdapter.clear();
                    listAdapter.add(list);
                    setLoadingVisible(false);
                }, error -> {
                    finish();
                    setLoadingVisible(false);
                    handleError(error);
                });
    }

    private void setupRecyclerView() {
        listRepository = ListRepository.getInstance();

        textViewTitleDialogStyles.setText(R.string.add_to_list);
        setCloseVisible(false);
        setNegativeVisible(true);
        setPositiveVisible(false);

        // venue must be set here before loadVenueLists runs, because it reads venue.id.
        VenueRepository venueRepository = VenueRepository.attachActivity(AddVenueToListDialog.this);
        venue = venueRepository.getCurrentVenue();

        listAdapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        listAdapter.withOnClickListener((view, adapter, list, position) -> {

            setLoadingVisible(true);
            // A venue not yet in the list joins it, one already in it leaves. The toast reads the
            // same flag: "removed" when it was set, "added" otherwise.
            listRepository.setListMembership(list.id, venue.id, !list.isVenueInList)
                    .compose(bindToLifecycle())
                    .subscribe(response -> {
                        Toast.makeText(AddVenueToListDialog.this,
                                getString(list.isVenueInList ? R.string.venue_removed_from_list : R.string.venue_added_to_list
                                        , venue.title, list.title), Toast.LENGTH_SHORT).show();

                        // Screens subscribed to RxBus learn of the changed list through this
                        // event, which is posted before the dialog finishes.
                        RxBus.getInstance().postEvent(new ListChangeEvent(list));
                        finish();
                        setLoadingVisible(false);
                    }, error -> {
                        setLoadingVisible(false);
                        handleError(error);
                    });

            // Returning false reports the click as not consumed by this listener.
            return false;
        });

        // Built from the application context with the default vertical orientation.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GarterioApplication.appContext);
        listsRecyclerView.setLayoutManager(linearLayoutManager);
        listsRecyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_review_ask_user_for_styles_filter);
        ButterKnife.bind(this);

        retryEnabled = false;
        setupRecyclerView();
        loadVenueLists();
    }

    /**
     * The negative button behaves like back, closing the dialog without changing any list.
     */
    @OnClick(R.id.negativeButtonDialog)
    public void onNegativeClicked(final View view) {
        onBackPressed();
    }

    @OnClick(R.id.positiveButtonDialog)
    public void onPositiveClicked(final View view) {

    }
}
