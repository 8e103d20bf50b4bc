/*
 * Lists the user's coin history. onCreate binds the views, starts loading the history, and sets up
 * a vertical list whose adapter reads the shared coinScores list. It then wires the invite row,
 * back button and help button. loadScores refills that list and notifies the adapter, while
 * prefetchScores issues the history request again with the network work on the io scheduler. Both
 * requests are tied to the activity lifecycle through bindToLifecycle.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.repository.CoinRepository;
import com.garterio.android.ui.activity.dialog.ShowCoinHelperDialog;
import com.garterio.android.ui.adapter.CoinScoreAdapter;
import com.garterio.android.ui.model.CoinScoreItem;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CoinScoresActivity extends BaseActivity {

    @BindView(R.id.recyclerViewCoinScores)
    RecyclerView recyclerViewCoinScores;
    @BindView(R.id.backButtonToolbar)
    ImageButton backButtonToolbar;
    /**
     * The adapter is handed this same list instance, so loadScores must change it in place with
     * clear and addAll rather than assign a new list.
     */
    List<CoinScoreItem> coinScores = new ArrayList<>();
    CoinScoreAdapter adapter;
    @BindView(R.id.invitationLinearLayout)
    LinearLayout invitationLinearLayout;

    /**
     * Starts the screen with no extras; nothing is read from its intent.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, CoinScoresActivity.class);
        context.startActivity(starter);
    }

    private void prefetchScores() {
        showLoading(true);
        CoinRepository.getInstance().getCoinHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(list -> {
                    showLoading(false);
                }, this::handleError);
    }

    private void loadScores() {
        showLoading(true);
        CoinRepository.getInstance().getCoinHistory().compose(bindToLifecycle())
                .subscribe(list -> {
                    // Clearing first means a repeated load replaces the rows rather than appending
                    // duplicates.
                    coinScores.clear();
                    coinScores.addAll(list);
                    adapter.notifyDataSetChanged();
                    showLoading(false);
                }, throwable -> {
                    showLoading(false);
                    handleError(throwable);
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_scores);
        ButterKnife.bind(this);
        loadScores();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewCoinScores.setLayoutManager(layoutManager);
        adapter = new CoinScoreAdapter(this);

        adapter.setItems(coinScores);
        recyclerViewCoinScores.setAdapter(adapter);
        invitationLinearLayout.setOnClickListener(v -> {
            ContactsActivity.start(this, ContactsActivity.ContactsMode.INVITE_FRIENDS);
        });

        backButtonToolbar.setOnClickListener(v -> onBackPressed());
        prefetchScores();
    }

    /**
     * Opens the coin help screen when buttonHelp is clicked, through the binding's click listener.
     */
    @OnClick(R.id.buttonHelp)
    public void openHelper() {
        startActivity(ShowCoinHelperDialog.newIntent(this));
    }

}
