/*
 * A dialog activity that lists one user's item lists and opens the detail screen of the list the
 * user taps. createIntent stores the user id under "USER_ID", and onCreate reads it back.
 * setupViews must run before loadLists, because the stream's success handler hands results to
 * listAdapter and setupViews creates it. Tapping an item shows the loading indicator, starts
 * ListDetailsActivity for that list and closes this dialog.
 */
package com.garterio.android.ui.activity;

import a.b.k;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.c.a.b.a.a_2;
import com.garterio.R;
import com.garterio.android.GarterioApplication;
import com.garterio.android.ui.manager.ListRepository;
import com.garterio.android.ui.manager.ReviewService;
import com.garterio.android.ui.model.list.ItemList;

public class ShowUserListsDialog extends BaseDialogActivity {

    /**
     * Both view fields are filled by ShowUserListsDialog_ViewBinding and stay null until
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.stylesRecyclerView) RecyclerView listsRecyclerView;
    @BindView(R.id.textViewTitleDialogStyles) TextView textViewTitleDialogStyles;

    /**
     * Stays null when the starting intent has no extras, and is then passed unchanged to
     * getUserLists.
     */
    String userId;
    private ListRepository listRepository;
    private a_2<ItemList> listAdapter;

    /**
     * The extra key must match the "USER_ID" key that onCreate reads.
     */
    public static Intent createIntent(Activity activity, String userId) {
        Intent intent = new Intent(activity, ShowUserListsDialog.class);
        intent.putExtra("USER_ID", userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.dialog_review_ask_user_for_styles_filter);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            userId = extras.getString("USER_ID");
        }

        setupViews();
        loadLists();
    }

    private void setupViews() {
        listRepository = ListRepository.getInstance();
        textViewTitleDialogStyles.setText(R.string.user_lists);

        setCloseButtonVisible(true);
        setNegativeButtonVisible(false);
        setPositiveButtonVisible(false);

        ReviewService.getInstance(this).getCurrentVenue();

        listAdapter = new a_2<>();

        // Tapping an item starts the detail screen and then finishes this dialog, so going back
        // from the details does not return here.
        listAdapter.a((view, adapter, list, position) -> {
            setLoadingVisible(true);
            startActivity(ListDetailsActivity.createIntent(list, this));
            finish();
            return false;
        });

        // The layout manager gets the application context instead of this activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(GarterioApplication.appContext);
        listsRecyclerView.setLayoutManager(layoutManager);
        listsRecyclerView.setAdapter(listAdapter);
    }

    private void loadLists() {
        // The indicator stays visible until one of the two handlers below hides it.
        setLoadingVisible(true);
        ListRepository.getInstance().getUserLists(userId)
                .o_()
                .a(k::a)
                .b(list -> {
                    // Each list is given viewType -1 before it reaches the adapter.
                    list.viewType = -1;
                    return list;
                })
                .m()
                .a(bindToLifecycle())
                .a(
                        list -> {
                            // Each emitted list is handed to listAdapter, and then the loading
                            // indicator is hidden.
                            listAdapter.b(list);
                            setLoadingVisible(false);

                        }, e -> {
                            // On any error the dialog closes and the error is passed to
                            // handleError.
                            finish();
                            setLoadingVisible(false);
                            handleError(e);
                        });
    }

    @OnClick
    public void onPositiveClicked(View view) {

    }

    @OnClick
    public void onNegativeClicked(View view) {
        // Closes the dialog through normal back navigation.
        onBackPressed();
    }
}
