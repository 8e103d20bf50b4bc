/*
 * Shows the featured lists from ListRepository in a RecyclerView with vertical scrolling turned
 * off, and opens a list's details screen on tap. onCreateView builds the adapter and starts the
 * first load. onListChanged reloads the same way, and each result replaces the adapter's whole
 * contents.
 */
package com.garterio.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garterio.R;
import com.garterio.android.advertising.ListRepository;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.model.list.ItemList;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

public class SpecialListFragment extends ListChangeAwareFragment {

    @BindView(R.id.recyclerViewUserList)
    RecyclerView recyclerViewUserList;

    private FastItemAdapter<ItemList> itemListAdapter;

    /**
     * The loading indicator is turned on before subscribing and turned off on both the success
     * path and the error path.
     */
    private void loadItems() {
        showLoading(true);
        ListRepository.getInstance().getFeaturedLists()
                .compose(bindToLifecycle())
                .subscribe(i -> {
                    // set replaces every item instead of appending, so reloading after a list
                    // change does not duplicate rows.
                    itemListAdapter.set(i);
                    showLoading(false);
                }, e -> {
                    showLoading(false);
                    handleError(e);
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View superView = super.onCreateView(inflater, container, savedInstanceState);

        // This layout manager reports that it cannot scroll vertically, so the list itself never
        // scrolls.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewUserList.setLayoutManager(linearLayoutManager);
        itemListAdapter = new FastItemAdapter<>();
        recyclerViewUserList.setAdapter(itemListAdapter);
        // The details screen is started through the parent with request code 11; returning true
        // marks the click as handled.
        itemListAdapter.withOnClickListener((itemView, v, item, i) -> {
            startActivityForResultFromParent(ListDetailsActivity.createIntent(item, getActivity()), 11);
            return true;
        });

        loadItems();
        return superView;
    }

    @Override
    public void onListChanged() {
        // Any list change triggers a full reload, with the loading indicator shown again.
        loadItems();
    }
}
