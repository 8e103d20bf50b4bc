/*
 * Shows one list of ContactItem entries in a vertical RecyclerView through ContactAdapter.
 * newInstance packs the list and two flags into the arguments; onCreateView unpacks them and
 * builds the adapter, and updateContacts later swaps the list on that adapter without rebuilding
 * the fragment.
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
import com.garterio.android.repository.FollowRepository;
import com.garterio.android.ui.adapter.ContactAdapter;
import com.garterio.android.ui.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseFragment {

    @BindView(R.id.recyclerViewCommunicationList)
    RecyclerView recyclerViewCommunicationList;

    private boolean isOtherCommunication;
    private ContactAdapter adapter;

    /**
     * Replaced by the argument list when arguments exist, so it ends up null if the stored list
     * was null.
     */
    ArrayList<ContactItem> contacts = new ArrayList<>();

    public FollowFragment() {
        FollowRepository.getInstance();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_following;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Without arguments the empty list and a false flag are used.
        if (getArguments() != null) {
            contacts = (ArrayList<ContactItem>) getArguments().getSerializable("contact_object");
            getArguments().getBoolean("EXTRA_IS_FOLLOWING", false);
            isOtherCommunication = getArguments().getBoolean("EXTRA_IS_OTHER_COMMUNICATION", false);
        }

        setupRecyclerView();

        return view;
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerViewCommunicationList.setLayoutManager(linearLayoutManager);
        recyclerViewCommunicationList.setNestedScrollingEnabled(false);

        adapter = new ContactAdapter(getActivity(), isOtherCommunication, false);
        adapter.setContacts(contacts);
        recyclerViewCommunicationList.setAdapter(adapter);
    }

    public static FollowFragment newInstance(boolean isFollowing, List<ContactItem> contacts, boolean isOtherCommunication) {
        Bundle args = new Bundle();
        // The list must be an ArrayList or null, or this cast throws ClassCastException; it is
        // stored in the Bundle as a Serializable.
        args.putSerializable("contact_object", (ArrayList<ContactItem>) contacts);
        args.putBoolean("EXTRA_IS_FOLLOWING", isFollowing);
        args.putBoolean("EXTRA_IS_OTHER_COMMUNICATION", isOtherCommunication);
        FollowFragment myFragment = new FollowFragment();
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Needs onCreateView to have run, since adapter is null until setupRecyclerView builds it.
     */
    public void updateContacts(List<ContactItem> contactData) {
        adapter.setContacts(contactData);
    }
}
