/*
 * Lists the provider cards for one club category. onCreate binds the views, sets the heading from
 * the title extra and builds the list, then loadProviders requests the cards for the id extra. The
 * result refills clubCards, the list cardAdapter was built on. Tapping a card passes that card, as
 * JSON, to ClubVenueActivity.
 */
package com.garterio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.GarterioApplication;
import com.garterio.android.advertising.ClubRepository;
import com.garterio.android.session.IntentHelper;
import com.garterio.android.ui.adapter.ClubCardAdapter;
import com.garterio.android.ui.model.club.ClubProviderCardItem;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ClubProvidersActivity extends BaseActivity {


    @BindView(R.id.textViewCardClubName)
    TextView textViewCardClubName;
    @BindView(R.id.recyclerViewClubCard)
    RecyclerView recyclerViewClubCard;
    /**
     * Shared with cardAdapter; it is refilled in place and never reassigned.
     */
    ArrayList<ClubProviderCardItem> clubCards = new ArrayList<>();

    private void loadProviders() {
        showLoading(true);
        // Set by ClubActivity's category click; if the extra is absent this is null and is passed
        // on unchanged.
        String clubCategoryId = getIntent().getStringExtra("EXTRA_CLUB_CATEGORY_ID");

        ClubRepository clubManager = ClubRepository.getInstance();
        clubManager.getProviderCards(clubCategoryId)
                .compose(bindToLifecycle())
                .subscribe(clubCardItems -> {
                    clubCards.clear();
                    clubCards.addAll(clubCardItems);
                    // cardAdapter exists here because onCreate runs setupRecycler before
                    // loadProviders.
                    cardAdapter.notifyDataSetChanged();
                    showLoading(false);
                }, throwable -> {
                    handleError(throwable);
                    showLoading(false);
                });
    }

    ClubCardAdapter cardAdapter;

    private void setupRecycler() {
        Bundle extras = getIntent().getExtras();
        // Without extras the heading keeps its layout text.
        if (extras != null) {
            String title = extras.getString("EXTRA_CLUB_CATEGORY_TITLE");
            textViewCardClubName.setText(title);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerViewClubCard.setLayoutManager(layoutManager);
        cardAdapter = new ClubCardAdapter(this, clubCards);
        cardAdapter.setOnItemClickListener((v, position) -> {
            Intent intent = new Intent(GarterioApplication.appContext, ClubVenueActivity.class);
            // The whole card item is serialized with Gson under the CLUB_VENUE_TITLE key, so the
            // receiving screen must parse it back from JSON.
            intent.putExtra("CLUB_VENUE_TITLE", new Gson().toJson(cardAdapter.getItem(position)));
            startActivity(intent);
        });
        recyclerViewClubCard.setAdapter(cardAdapter);
        recyclerViewClubCard.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.backButtonToolbar)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_providers);

        ButterKnife.bind(this);

        setupRecycler();
        loadProviders();

    }

    @OnClick(R.id.shareButtonToolbar)
    public void onShareClicked() {
        // Opens club_url through IntentHelper.openUrl.
        IntentHelper.openUrl(this, getString(R.string.club_url));
    }

}
