/*
 * Dialog for picking venue styles for the search filter. onCreate shows the negative and positive
 * buttons and sets up a flexbox list. It then loads all styles asynchronously and marks the ones
 * already in the filter as selected. Confirm copies the adapter's selection into
 * SearchFilterManager and returns RESULT_OK, and cancel goes back without touching the filter.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.GarterioApplication;
import com.garterio.android.ui.manager.SearchFilterManager;
import com.garterio.android.ui.adapter.FilterStylesAdapter;
import com.garterio.android.ui.model.search.Styles;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AskForStylesFilterDialog extends BaseDialogActivity {
    private FilterStylesAdapter stylesAdapter;
    private SearchFilterManager filterManager;

    @BindView(R.id.stylesRecyclerView) RecyclerView stylesRecyclerView;


    public static void start(Activity activity, int code) {
        activity.startActivityForResult(new Intent(activity, AskForStylesFilterDialog.class), code);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_review_ask_user_for_styles_filter);
        ButterKnife.bind(this);

        filterManager = SearchFilterManager.getInstance();

        // The close button is hidden, so the negative button and the back key are the only ways to
        // cancel.
        setCloseButtonVisible(false);
        setNegativeButtonVisible(true);
        setPositiveButtonVisible(true);

        // The adapter must exist before the load callback below calls setStyles on it.
        setupRecyclerView();

        // The list stays behind the loading view until the styles arrive, and a load error shows
        // the error and closes the dialog.
        setLoadingVisible(true);
        Styles.getStyles()
                .a(bindToLifecycle())
                .a(styles -> {
                    // The selection is read from the filter when loading finishes, not when the
                    // dialog opens.
                    List<String> stringList = filterManager.getFilter().styles;
                    stylesAdapter.setStyles(styles);
                    stylesAdapter.setSelectedStyles((Collection) stringList);
                    setLoadingVisible(false);
                }, throwable -> {
                    showError(throwable);
                    finish();
                });
    }

    private void setupRecyclerView() {
        stylesAdapter = new FilterStylesAdapter(this);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(GarterioApplication.appContext);
        layoutManager.m(2);
        layoutManager.f(1);

        stylesRecyclerView.setLayoutManager(layoutManager);
        stylesRecyclerView.setAdapter(stylesAdapter);
    }

    @OnClick(value = {R.id.negativeButtonDialog})
    public void onNegativeClicked(View view) {
        onBackPressed();
    }

    @OnClick(value = {R.id.positiveButtonDialog})
    public void onPositiveClicked(View view) {
        // A new list is handed over, so later changes to the adapter's selection do not reach the
        // filter.
        filterManager.setStyles(new ArrayList<>(stylesAdapter.getSelectedStyles()));

        setResult(Activity.RESULT_OK);
        finish();
    }
}
