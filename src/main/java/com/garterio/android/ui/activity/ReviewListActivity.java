package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.advertising.VenueRepository;
import com.garterio.android.ui.adapter.ReviewsAdapter;
import com.garterio.android.ui.model.venue.ReviewItem;
import com.garterio.android.utils.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * All reviews of one venue, loaded page by page (20 a page) as the list is scrolled to its end.
 * A review opens its details; when those report a change, the list is loaded again from page 1.
 */
public class ReviewListActivity extends BaseActivity {

    private static final String EXTRA_VENUE_ID = "venue_id";
    private static final String EXTRA_VENUE_TITLE = "venue_title";

    private VenueRepository venueRepository;
    private ReviewsAdapter reviewsAdapter;
    private final List<ReviewItem> reviews = new ArrayList<>();
    private String venueId;
    private String venueTitle;
    private boolean loading;
    private boolean hasMore = true;

    public static Intent newIntent(Context context, String venueId, String venueTitle) {
        Intent intent = new Intent(context, ReviewListActivity.class);
        intent.putExtra(EXTRA_VENUE_ID, venueId);
        intent.putExtra(EXTRA_VENUE_TITLE, venueTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        venueId = getIntent().getStringExtra(EXTRA_VENUE_ID);
        venueTitle = getIntent().getStringExtra(EXTRA_VENUE_TITLE);
        venueRepository = VenueRepository.attachActivity(this);

        findViewById(R.id.backButtonToolbar).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.textViewTitleHeader)).setText(venueTitle);

        RecyclerView recyclerView = findViewById(R.id.recyclerViewReviews);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        reviewsAdapter = new ReviewsAdapter();
        reviewsAdapter.setOnReviewClickListener((view, position, reviewItem) ->
                ReviewDetailsActivity.startForResult(this, 1, reviewItem.id, venueId, venueTitle));
        recyclerView.setAdapter(reviewsAdapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMore() {
                loadNextPage();
            }

            @Override
            public boolean isLastPage() {
                return !hasMore;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        });

        reload();
    }

    private void reload() {
        reviews.clear();
        hasMore = true;
        venueRepository.resetPage();
        loadNextPage();
    }

    /**
     * The repository counts the pages itself; each call fetches the page after the last one.
     */
    private void loadNextPage() {
        loading = true;
        showLoading(true);
        venueRepository.getPagedReviews(venueId, venueTitle)
                .compose(bindToLifecycle())
                .subscribe(page -> {
                    loading = false;
                    showLoading(false);
                    if (page.reviewItems != null) {
                        reviews.addAll(page.reviewItems);
                    }
                    // The repository's hasMore compares the total with this page's skip, so the
                    // page count decides whether another page exists.
                    hasMore = page.reviewItems != null && page.reviewItems.size() > 0
                            && reviews.size() < page.numberOfAllReviews;
                    reviewsAdapter.setReviews(reviews);
                }, throwable -> {
                    loading = false;
                    hasMore = false;
                    handleError(throwable);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            reload();
        }
    }

    @Override
    protected void retryRequest() {
        showNoInternetDialog(false);
        // The failed call already moved the repository's page counter on, so start over.
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reviewsAdapter.dispose();
    }
}
