/*
 * Lets the user choose venue styles as a search filter from a list loaded at runtime. onCreate
 * prepares the flexbox recycler, loads all styles and then marks the ones already applied in the
 * SearchManager singleton; if loading fails, the dialog closes. Confirm saves the adapter's
 * selection to SearchManager and returns it under "extra_styles". The negative button backs out
 * without saving.
 */
package com.garterio.android.ui.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.GarterioApplication;
import com.garterio.android.advertising.SearchManager;
import com.garterio.android.ui.adapter.FilterStylesAdapter;
import com.garterio.android.ui.model.search.Styles;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AskForStylesFilterDialog extends BaseDialogActivity {

    @BindView(R.id.stylesRecyclerView)
    RecyclerView stylesRecyclerView;
    private FilterStylesAdapter adapter;
    private SearchManager filterManager;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AskForStylesFilterDialog.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private void setupRecyclerView() {
        adapter = new FilterStylesAdapter(this);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(GarterioApplication.appContext);
        layoutManager.setJustifyContent(2);
        layoutManager.setFlexWrap(1);
        stylesRecyclerView.setLayoutManager(layoutManager);
        stylesRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_review_ask_user_for_styles_filter);
        ButterKnife.bind(this);
        filterManager = SearchManager.getInstance();

        setCloseVisible(false);

        setNegativeVisible(true);
        setPositiveVisible(true);

        // The adapter must exist before the styles request starts, because the success callback
        // fills it.
        setupRecyclerView();

        setLoadingVisible(true);
        Styles.getStyles()
                .compose(bindToLifecycle())
                .subscribe(styles -> {
                    List<String> selectedFilters = filterManager.getAppliedFilter().styles;
                    adapter.setFilters(styles);
                    adapter.addSelectedFilters(selectedFilters);
                    setLoadingVisible(false);
                }, e -> {
                    // The dialog closes after reporting the error, so the caller receives no
                    // "extra_styles".
                    handleError(e);
                    finish();
                });
    }

    @OnClick(R.id.negativeButtonDialog)
    public void onNegativeClicked(View view) {
        onBackPressed();
    }

    @OnClick(R.id.positiveButtonDialog)
    public void onPositiveClicked(View view) {
        // A fresh ArrayList is needed because putStringArrayListExtra takes an ArrayList, and the
        // copy keeps the saved list apart from the adapter's own collection.
        ArrayList<String> selectedFilters = new ArrayList<>(adapter.getSelectedFilters());

        filterManager.setAppliedStyles(selectedFilters);

        Intent data = new Intent();
        data.putStringArrayListExtra("extra_styles", selectedFilters);
        setResult(RESULT_OK, data);
        finish();
    }
}
