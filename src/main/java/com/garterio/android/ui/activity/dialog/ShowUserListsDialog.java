/*
 * Loads one user's lists and shows them in a dialog. onCreate reads the user id from the launching
 * intent, setupViews builds the adapter and the recycler view, and loadLists then fetches the
 * lists and feeds them into that adapter. Tapping a list opens its details screen and closes the
 * dialog; the close button is the only button shown.
 */
package com.garterio.android.ui.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.GarterioApplication;
import com.garterio.android.advertising.ListRepository;
import com.garterio.android.advertising.VenueRepository;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.model.list.ItemList;

import io.reactivex.Observable;

public class ShowUserListsDialog extends BaseDialogActivity {
    /**
     * Read from the USER_ID extra; it stays null when the intent has no extras.
     */
    String userId;
    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<ItemList> listsAdapter;
    @BindView(R.id.stylesRecyclerView)
    RecyclerView listsRecyclerView;
    @BindView(R.id.textViewTitleDialogStyles)
    TextView textViewTitleDialogStyles;

    /**
     * The extra key must match the one onCreate reads.
     */
    public static Intent newIntent(Activity activity, String userId) {
        Intent intent = new Intent(activity, ShowUserListsDialog.class);
        intent.putExtra("USER_ID", userId);
        return intent;
    }

    private void loadLists() {
        setLoadingVisible(true);
        // The fetched collection is flattened to single items and gathered back into one list, so
        // the adapter gets a single add call. An empty result adds nothing and still hides the
        // loading view.
        ListRepository.getInstance().getUserLists(userId)
                .toObservable()
                .flatMap(Observable::fromIterable)
                .map(item -> {
                    // reset the view type of each list before showing it
                    item.viewType = -1;
                    return item;
                })
                .toList()
                .compose(bindToLifecycle())
                .subscribe(lists -> {
                    listsAdapter.add(lists);
                    setLoadingVisible(false);
                }, e -> {
                    // A failed load closes the dialog and passes the error to handleError.
                    finish();
                    setLoadingVisible(false);
                    handleError(e);
                });
    }

    private void setupViews() {
        ListRepository.getInstance();
        textViewTitleDialogStyles.setText(R.string.user_lists);
        setCloseVisible(true);
        setNegativeVisible(false);
        setPositiveVisible(false);
        VenueRepository.attachActivity(this).getCurrentVenue();

        listsAdapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        // Returning false tells FastAdapter the click was not consumed by this listener.
        listsAdapter.withOnClickListener((v, adapter, item, position) -> {
            setLoadingVisible(true);
            startActivity(ListDetailsActivity.createIntent(item, ShowUserListsDialog.this));
            finish();
            return false;
        });
        // The layout manager is built with the application context rather than this activity.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GarterioApplication.appContext);
        listsRecyclerView.setLayoutManager(linearLayoutManager);
        listsRecyclerView.setAdapter(listsAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_review_ask_user_for_styles_filter);

        // Binding must follow setContentLayout so the views it looks up already exist.
        ButterKnife.bind(this);
        Bundle data = getIntent().getExtras();
        if (data != null)
            userId = data.getString("USER_ID");
        // setupViews must run before loadLists, because the success callback adds to listsAdapter
        // and only setupViews creates it.
        setupViews();
        loadLists();

    }


    @OnClick(R.id.negativeButtonDialog)
    public void onNegativeClicked(View view) {
        onBackPressed();
    }


    @OnClick(R.id.positiveButtonDialog)
    public void onPositiveClicked(View view) {
    }
}
