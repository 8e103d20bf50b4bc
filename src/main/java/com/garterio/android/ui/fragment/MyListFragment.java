package com.garterio.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garterio.R;
import com.garterio.android.advertising.ListRepository;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.activity.BaseActivity;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.activity.dialog.AskForAddListDialog;
import com.garterio.android.ui.model.list.ItemList;

/**
 * Shows the signed-in user's lists and followed lists, and reloads both whenever a list changes.
 */
public class MyListFragment extends ListChangeAwareFragment {

    @BindView
    RecyclerView myListsRecyclerView;

    @BindView
    RecyclerView followedListsRecyclerView;

    @BindView
    CardView insertNewList;

    private e.f.a.r.a.a<ItemList> myListsAdapter;
    private e.f.a.r.a.a<ItemList> followedListsAdapter;

    private void createList(String title, String description) {

        // Each request turns the loading indicator on and both outcomes turn it off, so success
        // and failure must each keep their showLoading(false) call.
        showLoading(true);

        ListRepository.getInstance()
                .getListDetail(title, description)
                .n(getScheduler())
                .o0(response -> {

                    // After a list is created, only the user's own lists are reloaded, since the
                    // new list belongs there.
                    loadMyLists();
                    showLoading(false);

                }, error -> {

                    showLoading(false);
                    showError(error, false);

                });

    }

    private void loadFollowedLists() {


        // Without a signed-in user nothing is requested and the adapter keeps whatever it already
        // holds.
        if (!UserManager.isLoggedIn()) return;

        showLoading(true);

        ListRepository.getInstance()
                .getTrendingLists()
                .c(getScheduler())
                .g(itemLists -> {

                    followedListsAdapter.r0(itemLists);
                    showLoading(false);

                }, error -> {

                    showLoading(false);
                    handleError(error);

                });

    }

    private void loadMyLists() {


        if (!UserManager.isLoggedIn()) return;

        showLoading(true);

        ListRepository.getInstance()
                .getFollowedLists(null)
                .c(getScheduler())
                .g(itemLists -> {

                    myListsAdapter.r0(itemLists);
                    showLoading(false);

                }, error -> {

                    showLoading(false);
                    handleError(error);

                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 pairs with the AskForAddListDialog launch below, and -1 is the value of
        // Activity.RESULT_OK; a cancelled dialog or missing data creates no list.
        if (requestCode == 1 && data != null && resultCode == -1) {
            createList(data.getStringExtra("LIST_TITLE"),
                    data.getStringExtra("LIST_DESCRIPTION"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // This manager overrides G() to return false, and the followed-lists manager does not, so
        // the two lists are not configured identically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean G() {
                return false;
            }
        };
        layoutManager.S1(true);

        myListsRecyclerView.setLayoutManager(layoutManager);
        myListsAdapter = new e.f.a.r.a.a<>();
        myListsRecyclerView.setAdapter(myListsAdapter);
        myListsRecyclerView.setNestedScrollingEnabled(false);

        // Returning true marks the click as handled; request code 11 is routed through the parent,
        // so the result reaches it rather than this fragment's onActivityResult.
        myListsAdapter.l0((view1, adapter, item, position) -> {

            Intent intent = ListDetailsActivity.createIntent(item, getActivity());
            startActivityForResultFromParent(intent, 11);
            return true;
        });

        insertNewList.setOnClickListener(view12 -> {

            // The dialog opens only when checkLoggedIn() returns true, which keeps anonymous users
            // away from list creation.
            if (((BaseActivity) getActivity()).checkLoggedIn()) {
                Intent intent = new Intent(getActivity(), AskForAddListDialog.class);
                startActivityForResult(intent, 1);
            }

        });

        LinearLayoutManager followedListsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        followedListsLayoutManager.S1(true);

        followedListsRecyclerView.setLayoutManager(followedListsLayoutManager);
        followedListsAdapter = new e.f.a.r.a.a<>();
        followedListsRecyclerView.setAdapter(followedListsAdapter);
        followedListsRecyclerView.setNestedScrollingEnabled(false);

        followedListsAdapter.l0((view1, adapter, item, position) -> {

            Intent intent = ListDetailsActivity.createIntent(item, getActivity());
            startActivityForResultFromParent(intent, 11);
            return true;
        });

        // Both loads run after the adapters are assigned, because their callbacks dereference the
        // adapters.
        loadMyLists();
        loadFollowedLists();

        return view;
    }

    @Override
    public void onListChanged() {

        loadMyLists();
        loadFollowedLists();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_list;
    }

}
