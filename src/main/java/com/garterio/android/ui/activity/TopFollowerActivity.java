package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.repository.FollowerRepository;
import com.garterio.android.ui.adapter.ContactAdapter;

/**
 * Shows the top followers list; the toolbar next button just closes the screen.
 */
public class TopFollowerActivity extends BaseActivity {

    @BindView(R.id.recyclerViewContactList)
    RecyclerView recyclerViewContactList;
    private ContactAdapter contactAdapter;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, TopFollowerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_with_others);
        ButterKnife.bind(this);
        LinearLayoutManager rlLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewContactList.setLayoutManager(rlLayout);
        // Nested scrolling is turned off so the list scrolls together with the enclosing layout.
        recyclerViewContactList.setNestedScrollingEnabled(false);
        contactAdapter = new ContactAdapter(this, false);
        // The request starts before the adapter is attached; the adapter was already created on
        // the previous line, so the callback still has a target.
        loadFollowers();
        recyclerViewContactList.setAdapter(contactAdapter);


    }

    @OnClick
    public void onNext() {
        finish();
    }

    public void loadFollowers() {
        showLoading(true);
        // bindToLifecycle drops results that arrive after the activity is destroyed, so setItems
        // never reaches a dead screen.
        FollowerRepository.getInstance().getTopFollowers()
                .a(bindToLifecycle())
                .a(listWrapper -> {
                    contactAdapter.setItems(listWrapper);
                    showLoading(false);
                }, e -> {
                    handleError(e);
                    showLoading(false);
                });
    }
}
