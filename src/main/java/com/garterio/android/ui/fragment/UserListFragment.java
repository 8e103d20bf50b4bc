/*
 * Shows popular lists from ListRepository in a RecyclerView bound by ButterKnife. They load when
 * the view is created and again whenever ListChangeAwareFragment reports a list change. Tapping an
 * item opens ListDetailsActivity through the parent fragment when there is one, so the result is
 * delivered there.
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

public class UserListFragment extends ListChangeAwareFragment {
    @BindView(R.id.recyclerViewUserList)
    RecyclerView recyclerViewUserList;

    private FastItemAdapter<ItemList> adapter;

    /**
     * Replaces the adapter contents on success; on failure it hides loading and passes the error
     * to handleError.
     */
    private void loadUserList() {
        showLoading(true);

        ListRepository.getInstance().getPopularLists().compose(bindToLifecycle()).subscribe(items -> {
            adapter.set(items);
            showLoading(false);
        }, throwable -> {
            showLoading(false);
            handleError(throwable);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView must run first, because it inflates the layout and binds
        // recyclerViewUserList, which is used below.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerViewUserList.setLayoutManager(linearLayoutManager);
        adapter = new FastItemAdapter<>();
        recyclerViewUserList.setAdapter(adapter);
        adapter.withOnClickListener((view1, holder, model, position) -> {
            // Uses request code 11; returning true marks the click as handled.
            startActivityForResultFromParent(ListDetailsActivity.createIntent(model, getActivity()), 11);
            return true;
        });

        loadUserList();

        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_list;
    }

    @Override
    public void onListChanged() {
        loadUserList();
    }
}
