/*
 * Shows one photo's details from a PhotoItem passed as JSON in the "photo_object" intent extra. It
 * fills the text views and heart state, loads the image into a zoomable view, and logs a
 * photo-view analytics event. An RxBus subscription refreshes the like state when a LikeEvent for
 * the same photo id arrives. Tapping the image hides or shows the content panel and app bar.
 * Tapping the heart toggles the like through LikeManager. The fields photo, imageLoaded and
 * contentHidden are shared by these paths, and showPhoto() is the one place that redraws from
 * photo.
 */
package com.garterio.android.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garterio.R;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.UserManager;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.ui.model.PhotoItem;
import com.garterio.android.ui.model.event.LikeEvent;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.util.AppUtils;
import com.garterio.android.advertising.LikeManager;
import com.google.android.material.appbar.AppBarLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;

public class GalleryDetailsActivity extends BaseActivity {
    @BindView(R.id.RelativeLayoutContent)
    RelativeLayout RelativeLayoutContent;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Whether the content panel and app bar are currently gone; onImageViewClicked() flips it on
     * each tap.
     */
    Boolean contentHidden = Boolean.valueOf(false);
    @BindView(R.id.imageView)
    SubsamplingScaleImageView imageView;
    /**
     * Becomes true only after a bitmap reaches imageView, so later showPhoto() calls refresh the
     * text without reloading the image. A failed load leaves it false, so the next call retries.
     */
    private boolean imageLoaded;
    @BindView(R.id.imageViewHeart)
    AppCompatImageView imageViewHeart;
    private PhotoItem photo;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewLargeText)
    TextView textViewLargeText;
    @BindView(R.id.textViewLikeCount)
    TextView textViewLikeCount;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewUserName)
    TextView textViewUserName;

    static {
        // A static initializer, so it runs once when the class loads, before any instance inflates
        // its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @OnClick(R.id.backButtonToolbar)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_details);
        ButterKnife.bind(this);
        // When the extra is absent or empty, photo stays null and nothing is shown or logged, but
        // the like subscription below still starts.
        String jsonStr = getIntent().getStringExtra("photo_object");
        if (!TextUtils.isEmpty(jsonStr)) {
            this.photo = new Gson().fromJson(jsonStr, PhotoItem.class);
            showPhoto();
            Bundle params = new Bundle();
            params.putString("item_id", this.photo.id);
            // The analytics item_name carries the signed-in user's name, not the photo title.
            params.putString("item_name", UserManager.getInstance().getUserName());
            AnalyticsTracker.getInstance().logItemEvent(EventContract.VIEW_ITEM.Photo_View, params);
        }
        subscribeToLikeEvents();
    }

    /**
     * Keeps the shown like state in step with LikeEvents posted on the bus. Ids match
     * case-insensitively, so an event for "AB12" updates a photo whose id is "ab12".
     */
    private void subscribeToLikeEvents() {
        // Events are received on one scheduler and handled on another, and bindToLifecycle() ties the stream to
        // this activity's lifecycle; the empty error handler swallows stream errors.
        RxBus.getInstance().getEvents().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(event -> {
            boolean liked = false;
            // Any exception is caught here instead of reaching the subscriber, where RxJava would
            // route it to the error handler and end the stream.
            try {
                if ((event instanceof LikeEvent) && GalleryDetailsActivity.this.photo.id.toLowerCase().equals(((LikeEvent) event).getId().toLowerCase())) {
                    PhotoItem photoItem = GalleryDetailsActivity.this.photo;
                    if (((LikeEvent) event).isLiked()) {
                        liked = true;
                    }
                    // Equivalent to copying the event's isLiked() into hasLiked.
                    photoItem.hasLiked = liked;
                    GalleryDetailsActivity.this.photo.likedCount = ((LikeEvent) event).getCount();
                    // Redraws the count and heart; the image is not requested again once
                    // imageLoaded is true.
                    GalleryDetailsActivity.this.showPhoto();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
        });
    }

    /**
     * Copies every displayed field from photo into the views and sets the heart's selected state
     * from hasLiked. The image is requested only while no load has succeeded. The method does
     * nothing while photo is null, and any exception is printed rather than thrown.
     */
    private void showPhoto() {
        try {
            if (this.photo != null) {
                this.textViewLikeCount.setText(this.photo.likedCount + "");
                this.textViewUserName.setText(this.photo.userName);
                this.textViewDate.setText(this.photo.date);
                this.textViewLargeText.setText(this.photo.description);
                this.textViewTitle.setText(this.photo.title);
                this.imageViewHeart.setSelected(this.photo.hasLiked);
                if (!this.imageLoaded) {
                    // submit() loads without a view target, so the image arrives only through this
                    // listener, which converts the drawable to a bitmap for the subsampling view.
                    // Returning false from both callbacks leaves Glide's normal handling in place.
                    Glide.with(this).load(this.photo.imageUrl).centerCrop().placeholder(R.drawable.background_items_placeholder_square).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            GalleryDetailsActivity.this.imageLoaded = false;
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The view update and the flag change are posted to the UI thread so
                            // that imageView is touched only there.
                            GalleryDetailsActivity.this.runOnUiThread(() -> {
                                GalleryDetailsActivity.this.imageView.setImage(ImageSource.bitmap(AppUtils.drawableToBitmap(resource)));
                                GalleryDetailsActivity.this.imageLoaded = true;
                            });
                            return false;
                        }
                    }).submit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imageView)
    public void onImageViewClicked() {
        if (this.contentHidden.booleanValue()) {
            // 0 is View.VISIBLE and 8 is View.GONE, so the panel and app bar are either fully
            // shown or removed from layout.
            this.RelativeLayoutContent.setVisibility(0);
            this.appbar.setVisibility(0);
            this.contentHidden = Boolean.valueOf(false);
            return;
        }
        this.RelativeLayoutContent.setVisibility(8);
        this.appbar.setVisibility(8);
        this.contentHidden = Boolean.valueOf(true);
    }

    @OnClick(R.id.imageViewHeart)
    public void onImageViewHeartClicked(final View view) {
        if (checkLoggedIn()) {
            boolean isSelected = view.isSelected();
            view.setEnabled(false);
            LikeManager.getInstance().toggleLike(this.photo.id, this.photo.likedCount, isSelected, (isLiked, newCount) -> view.setEnabled(true));
        }
    }

    @OnClick(R.id.rv)
    public void onCommentTextClicked() {
        // Opens the review screen for the review and venue the photo belongs to; the third
        // argument is passed as an empty string.
        startActivity(ReviewDetailsActivity.createIntent(this, this.photo.reviewId, this.photo.venueId, ""));
    }

    @OnClick(R.id.imageButtonMoreToolbar)
    public void onMoreClicked() {
    }
}
