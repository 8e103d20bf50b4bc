/*
 * A screen that lists the most-followed users in a vertical list, with a next button that simply
 * closes it. onCreate binds the views, sets up the recycler and adapter, then starts
 * loadFollowers. The repository result goes to ContactAdapter.setContacts, and the loading
 * indicator is hidden on both success and error.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.repository.FollowRepository;
import com.garterio.android.ui.adapter.ContactAdapter;

public class TopFollowerActivity extends BaseActivity {

    @BindView(R.id.recyclerViewContactList)
    RecyclerView recyclerViewContactList;
    /**
     * Created before loadFollowers starts, so the subscribe callback always has an adapter to
     * fill. It is attached to the recycler right after.
     */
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
        recyclerViewContactList.setNestedScrollingEnabled(false);
        contactAdapter = new ContactAdapter(this, false, false);
        loadFollowers();
        recyclerViewContactList.setAdapter(contactAdapter);


    }

    /**
     * Wired to ButtonToolbarNext through TopFollowerActivity_ViewBinding.
     */
    @OnClick(R.id.ButtonToolbarNext)
    public void onNext() {
        finish();
    }

    public void loadFollowers() {
        // The indicator stays on until one of the two handlers below turns it off.
        showLoading(true);
        // bindToLifecycle drops results that arrive after the activity is destroyed, so setContacts
        // never reaches a dead screen.
        FollowRepository.getInstance().getTopFollowedUsers()
                .compose(bindToLifecycle())
                .subscribe(listWrapper -> {
                    contactAdapter.setContacts(listWrapper);
                    showLoading(false);
                }, e -> {
                    // On error the adapter is left with whatever it already held. The error goes
                    // to handleError, and the indicator is hidden.
                    handleError(e);
                    showLoading(false);
                });
    }
}
