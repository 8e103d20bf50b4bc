/*
 * Lists ContactItems in one of two modes read from the STATE extra: connecting with contacts or
 * inviting friends. start puts the mode into the intent, and onCreate reads it to choose the title
 * and the pending link. The activity attaches a ContactAdapter holding an empty list, then asks
 * FollowRepository for the items, which replace that list when they arrive. Text typed in the
 * search field goes to the adapter's filter.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;
import com.garterio.android.repository.FollowRepository;
import com.garterio.android.ui.adapter.ContactAdapter;
import com.garterio.android.ui.model.ContactItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends BaseActivity {

    @BindView(R.id.recyclerViewContactList)
    RecyclerView recyclerViewContactList;

    @BindView(R.id.backButtonToolbar)
    ImageButton backButtonToolbar;

    @BindView(R.id.searchEditText)
    EditText searchEditText;

    @BindView(R.id.textViewContacPageTitle)
    TextView textViewContacPageTitle;



    /**
     * Empty list given to the adapter before loading. It is never filled, because the adapter
     * receives the loaded list directly.
     */
    List<ContactItem> contacts = new ArrayList<>();
    private ContactAdapter contactAdapter;
    /**
     * Whatever was stored under STATE. It is null when the activity is started without start(),
     * which makes isConnectingWithContacts false and selects invite mode.
     */
    private Serializable mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);

        ButterKnife.bind(this);
        mode = getIntent().getSerializableExtra("STATE");

        textViewContacPageTitle.setText(getString(isConnectingWithContacts() ? R.string.communications_page : R.string.invite_friends));
        setPendingLink(getString(isConnectingWithContacts() ? R.string.communications_page : R.string.invite_friends));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewContactList.setLayoutManager(layoutManager);
        recyclerViewContactList.setNestedScrollingEnabled(false);

        // The adapter is created with the empty list before loadContacts runs, so the RecyclerView
        // has an adapter while the request is pending.
        contactAdapter = new ContactAdapter(this, true, !isConnectingWithContacts());
        contactAdapter.setContacts(contacts);
        recyclerViewContactList.setAdapter(contactAdapter);

        loadContacts();

        backButtonToolbar.setOnClickListener(view -> onBackPressed());
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit using the full current text; clearing the field passes an
                // empty string.
                contactAdapter.getFilter().filter(s.toString());
            }
        });
    }

    private void loadContacts() {
        // showLoading(false) is called only in the success branch; failures go to handleError.
        // bindToLifecycle ends the subscription at the matching lifecycle event.
        showLoading(true);
        FollowRepository.getInstance()
                .loadContacts(this, isConnectingWithContacts())
                .compose(bindToLifecycle())
                .subscribe(
                        contactItems -> {
                            contactAdapter.setContacts(contactItems);
                            showLoading(false);
                        },
                        ContactsActivity.this::handleError
                );
    }

    private boolean isConnectingWithContacts() {
        // A reference comparison works because enum constants are singletons, and deserializing an
        // enum resolves to the same constant.
        return mode == ContactsMode.CONNECT_WITH_CONTACTS;
    }

    public enum ContactsMode {
        CONNECT_WITH_CONTACTS,
        INVITE_FRIENDS,
    }

    public static void start(Activity activity, ContactsMode state) {
        Intent intent = new Intent(activity, ContactsActivity.class);
        intent.putExtra("STATE", state);
        activity.startActivity(intent);
    }
}
