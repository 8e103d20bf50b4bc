/*
 * Shows a user's follower and following counts as two selectable tabs and puts a FollowFragment
 * for the selected list in a child container. onCreateView reads the arguments, wires the tab
 * clicks, starts loading both lists from FollowRepository and subscribes to the RxBus. Each list
 * that arrives, each tab click and each FollowUserEvent leads to updateCounts, which redraws the
 * tab backgrounds and counts and then calls showFragment. The shared state is showingFollowing,
 * which picks the tab, and the two lists, each replaced wholesale on every load.
 */
package com.garterio.android.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.repository.FollowRepository;
import com.garterio.android.ui.activity.ContactsActivity;
import com.garterio.android.ui.model.ContactItem;
import com.garterio.android.ui.model.event.FollowUserEvent;
import com.garterio.android.ui.model.event.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CommunicationsFragment extends BaseFragment {

    @BindView(R.id.relativeLayoutFollowings)
    RelativeLayout relativeLayoutFollowings;

    @BindView(R.id.relativeLayoutFollowers)
    RelativeLayout relativeLayoutFollowers;

    @BindView(R.id.textViewUserFollowers)
    TextView textViewUserFollowers;

    @BindView(R.id.textViewUserFollowing)
    TextView textViewUserFollowing;

    @BindView(R.id.buttonConnectWithOthers)
    Button buttonConnectWithOthers;

    /**
     * Read from the arguments in onCreateView and also passed to each FollowFragment as its
     * isOtherCommunication flag.
     */
    private Boolean showCommunicationButton;


    private String userId;
    /**
     * True selects the following tab, false the followers tab; the screen starts on following.
     */
    private Boolean showingFollowing = true;

    private FollowRepository manager;
    private List<ContactItem> followers = new ArrayList<>();
    private List<ContactItem> following = new ArrayList<>();

    /**
     * Any exception, such as getResources throwing while the fragment is not attached, is printed
     * and swallowed, so that redraw and fragment swap are skipped. A null list counts as 0.
     */
    private void updateCounts() {
        try {
            Drawable greenWhiteBorder = getResources().getDrawable(R.drawable.background_white_border_gray_corner_4);
            Drawable whiteGreenBorder = getResources().getDrawable(R.drawable.background_gray_corner_4);
            relativeLayoutFollowings.setBackground(showingFollowing ? greenWhiteBorder : whiteGreenBorder);
            // The selected tab gets the bordered background and the other the plain one; e.g.
            // showingFollowing true gives the following layout the bordered drawable.
            relativeLayoutFollowers.setBackground(!showingFollowing ? greenWhiteBorder : whiteGreenBorder);
            textViewUserFollowers.setText(String.valueOf(followers == null ? 0 : followers.size()));
            textViewUserFollowing.setText(String.valueOf(following == null ? 0 : following.size()));

            showFragment(showingFollowing);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two independent requests; each response calls updateCounts, so the screen redraws once per
     * list as they arrive.
     */
    private void loadContacts() {
        loadContactList(false, userId);
        loadContactList(true, userId);
    }

    /**
     * The parameter shadows the field: it chooses which list the result fills, not which tab is
     * shown, so loading followers never changes the selected tab.
     */
    private void loadContactList(boolean showingFollowing, String userId) {
        manager.getFollowList(showingFollowing, userId).compose(bindToLifecycle()).subscribe(contactList -> {
            if (showingFollowing) {
                following = contactList;
            } else {
                followers = contactList;
            }
            updateCounts();
        }, this::handleError);
    }

    /**
     * Every event on the bus is delivered; onNewEvent keeps only FollowUserEvent, and
     * bindToLifecycle ends the subscription with the fragment.
     */
    private void observeFollowEvents() {
        RxBus.getInstance().getEvents()
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::onNewEvent, this::onError);
    }

    private void onError(Throwable throwable) {
    }

    private void onNewEvent(Object event) {
        if (event instanceof FollowUserEvent) {
            // A follow change reloads both lists, since it can alter either count.
            loadContacts();
        }
    }

    @OnClick(R.id.buttonConnectWithOthers)
    public void onConnectWithOthersClicked() {
        ContactsActivity.start(getActivity(), ContactsActivity.ContactsMode.CONNECT_WITH_CONTACTS);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_communications;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        manager = FollowRepository.getInstance();

        // Arguments must be present, as newInstance sets them; a missing button flag defaults to
        // true and a missing user id to null, which is passed to the repository as is.
        showCommunicationButton = getArguments().getBoolean("show_communication_button", true);
        userId = getArguments().getString("user_id_key", null);
        if (!showCommunicationButton) {
            buttonConnectWithOthers.setVisibility(View.GONE);
        }

        relativeLayoutFollowings.setOnClickListener(view1 -> {
            showingFollowing = true;
            updateCounts();
        });
        relativeLayoutFollowers.setOnClickListener(view1 -> {
            showingFollowing = false;
            updateCounts();
        });
        // updateCounts runs right after starting the loads, drawing the selected tab with the
        // still-empty lists until responses come in.
        loadContacts();
        updateCounts();
        observeFollowEvents();
        return view;
    }

    /**
     * An instance method that builds and returns a separate fragment; it does not touch this one.
     */
    public Fragment newInstance(boolean showCommunicationButton, String userId) {
        Fragment f = new CommunicationsFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_communication_button", showCommunicationButton);
        args.putString("user_id_key", userId);
        f.setArguments(args);
        return f;
    }

    public void showFragment(boolean isFollowing) {

        // The list type doubles as the fragment tag
        String tag = isFollowing + "";
        // The child manager is used, so the tags "true" and "false" are scoped to this fragment
        // and its list fragments do not outlive it.
        FragmentManager fragmentManager = getChildFragmentManager();
        FollowFragment existingFragment = (FollowFragment) fragmentManager.findFragmentByTag(tag);

        List<ContactItem> contactData = isFollowing ? following : followers;

        FollowFragment newFragment;
        // A fragment already under the tag keeps its view and is only handed the new list;
        // otherwise a new one is built with the list in its arguments.
        if (existingFragment == null) {
            newFragment = FollowFragment.newInstance(isFollowing, contactData, showCommunicationButton);
        } else {
            newFragment = existingFragment;
            newFragment.updateContacts(contactData);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out whatever sits in the container, so only the selected list's fragment
        // stays there.
        transaction.replace(R.id.FrameLayoutCommunication, newFragment, tag);
        transaction.commit();
    }
}
