/*
 * Shows the logged-in user's own lists and the lists they follow, and lets them create a new list.
 * onCreateView sets up both RecyclerViews with FastItemAdapters and then loads each one from
 * ListRepository; onListChanged reloads both. Tapping insertNewList opens AskForAddListDialog with
 * request code 1, and onActivityResult passes the returned title and description to createList,
 * which reloads the own lists on success. The load callbacks write into adapters that onCreateView
 * creates, so onCreateView must run before any load.
 */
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
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

public class MyListFragment extends ListChangeAwareFragment {

    @BindView(R.id.myListsRecyclerView)
    RecyclerView myListsRecyclerView;

    @BindView(R.id.followedListsRecyclerView)
    RecyclerView followedListsRecyclerView;

    @BindView(R.id.insertNewList)
    CardView insertNewList;

    /**
     * Both adapters are created in onCreateView. The load callbacks replace their whole content
     * with set(), so reloading never appends duplicates.
     */
    private FastItemAdapter<ItemList> myListsAdapter;
    private FastItemAdapter<ItemList> followedListsAdapter;

    private void createList(String title, String description) {

        // The success and error branches each turn the loading indicator off again.
        showLoading(true);

        ListRepository.getInstance()
                .createList(title, description)
                .compose(bindToLifecycle())
                .subscribe(response -> {

                    // Only the own lists are reloaded after a new list is created; the followed
                    // lists are left as they were.
                    loadMyLists();
                    showLoading(false);

                }, error -> {

                    showLoading(false);
                    // Creation errors go to showError, while the two loaders send theirs to
                    // handleError.
                    showError(error, false);

                });

    }

    private void loadFollowedLists() {


        // A logged-out user gets no request and no loading indicator, and the adapter keeps
        // whatever it showed before.
        if (!UserManager.isLoggedIn()) return;

        showLoading(true);

        ListRepository.getInstance()
                .getFollowedLists()
                .compose(bindToLifecycle())
                .subscribe(itemLists -> {

                    followedListsAdapter.set(itemLists);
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
                .getUserLists(null)
                .compose(bindToLifecycle())
                .subscribe(itemLists -> {

                    myListsAdapter.set(itemLists);
                    showLoading(false);

                }, error -> {

                    showLoading(false);
                    handleError(error);

                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results of the create-list dialog (request code 1) are handled, and only with
        // RESULT_OK (-1) and non-null data. A cancelled dialog or a result with request code 11
        // from ListDetailsActivity does nothing here.
        if (requestCode == 1 && data != null && resultCode == -1) {
            // A missing extra arrives as null and is passed on to createList unchanged.
            createList(data.getStringExtra("LIST_TITLE"),
                    data.getStringExtra("LIST_DESCRIPTION"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // This manager overrides canScrollVertically() to return false, and the followed-lists manager does not, so
        // the two lists are not configured identically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // With auto-measure on, the RecyclerView takes its height from its items.
        layoutManager.setAutoMeasureEnabled(true);

        myListsRecyclerView.setLayoutManager(layoutManager);
        myListsAdapter = new FastItemAdapter<>();
        myListsRecyclerView.setAdapter(myListsAdapter);
        myListsRecyclerView.setNestedScrollingEnabled(false);

        myListsAdapter.withOnClickListener((view1, adapter, item, position) -> {

            Intent intent = ListDetailsActivity.createIntent(item, getActivity());
            // Both lists open ListDetailsActivity through the parent with request code 11, which
            // this fragment's onActivityResult does not react to.
            startActivityForResultFromParent(intent, 11);
            return true;
        });

        insertNewList.setOnClickListener(view12 -> {

            // The cast assumes the host activity is a BaseActivity. checkLoggedIn decides whether
            // the dialog opens at all.
            if (((BaseActivity) getActivity()).checkLoggedIn()) {
                Intent intent = new Intent(getActivity(), AskForAddListDialog.class);
                // The dialog is started from this fragment, so its result comes back to this
                // fragment's onActivityResult with request code 1.
                startActivityForResult(intent, 1);
            }

        });

        LinearLayoutManager followedListsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        followedListsLayoutManager.setAutoMeasureEnabled(true);

        followedListsRecyclerView.setLayoutManager(followedListsLayoutManager);
        followedListsAdapter = new FastItemAdapter<>();
        followedListsRecyclerView.setAdapter(followedListsAdapter);
        followedListsRecyclerView.setNestedScrollingEnabled(false);

        followedListsAdapter.withOnClickListener((view1, adapter, item, position) -> {

            Intent intent = ListDetailsActivity.createIntent(item, getActivity());
            startActivityForResultFromParent(intent, 11);
            return true;
        });

        // The loads start only after both adapters exist, because their callbacks call set() on
        // them.
        loadMyLists();
        loadFollowedLists();

        return view;
    }

    @Override
    public void onListChanged() {

        // When a list changes, both sections are fetched again, because a change can affect either
        // of them.
        loadMyLists();
        loadFollowedLists();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_list;
    }

}
