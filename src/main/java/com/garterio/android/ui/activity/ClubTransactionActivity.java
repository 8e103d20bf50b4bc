/*
 * Lists the user's club transactions. onCreate builds the list, then requests the club profile
 * from ClubRepository again and hands its transactions to transactionAdapter. Nothing is passed in
 * from ClubActivity.
 */
package com.garterio.android.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.advertising.ClubRepository;
import com.garterio.android.session.IntentHelper;
import com.garterio.android.ui.adapter.ClubTransactionAdapter;

public class ClubTransactionActivity extends BaseActivity {

    @BindView(R.id.textViewCardClubName)
    TextView textViewCardClubName;
    @BindView(R.id.recyclerViewClubTransaction)
    RecyclerView recyclerViewClubTransaction;

    ClubTransactionAdapter transactionAdapter;

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerViewClubTransaction.setLayoutManager(layoutManager);
        transactionAdapter = new ClubTransactionAdapter(this);
        // The click listener is empty, so tapping a row does nothing.
        transactionAdapter.setOnItemClickListener((v, position) -> {
        });
        recyclerViewClubTransaction.setAdapter(transactionAdapter);
        recyclerViewClubTransaction.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.backButtonToolbar)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_transaction);

        ButterKnife.bind(this);

        // setupRecycler must run before the profile request, because the request's callback uses
        // transactionAdapter.
        setupRecycler();

        // A failed profile request leaves the list empty on this
        // screen.
        ClubRepository.getInstance().getClubProfile().compose(bindToLifecycle()).subscribe(clubProfile -> {
            transactionAdapter.setItems(clubProfile.transactions);
        }, throwable -> {
        });
    }

    @OnClick(R.id.shareButtonToolbar)
    public void onShareClicked() {
        // Shares a fixed text rather than the club_url address the other club screens use.
        IntentHelper.share(this, "نمونه");
    }
}
