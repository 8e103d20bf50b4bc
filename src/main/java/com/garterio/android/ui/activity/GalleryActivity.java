/*
 * Shows a venue's photos: the first is a large header and the rest form a three-column grid.
 * Tapping either one opens a full-screen viewer over the whole list. Photos load once in onCreate
 * when a venue id was passed. The camera button lets the user pick an image and upload it to the
 * same venue. Network calls are tied to the activity lifecycle, and loading indicators are cleared
 * on both success and error.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.PhotoUploadRepository;
import com.garterio.android.advertising.VenueRepository;
import com.garterio.android.session.ImageHelper;
import com.garterio.android.network.model.UploadingType;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.ui.adapter.ImageGalleryAdapter;
import com.garterio.android.ui.model.PhotoItem;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity{

    /**
     * Read from the id extra. uploadPhotos sends this value, so it is null if the screen was
     * opened without one.
     */
    private String venueId;

    /**
     * The full list as loaded. Index 0 is the header photo, and the viewer is opened with indexes
     * into this list.
     */
    ArrayList<PhotoItem> photos = new ArrayList<>();
    /**
     * photos without its first entry, backing the grid.
     */
    ArrayList<PhotoItem> galleryPhotos = new ArrayList<>();

    @BindView(R.id.imageViewHeader)
    ImageView imageViewHeader;

    @BindView(R.id.recyclerViewImageGallery)
    RecyclerView recyclerViewImageGallery;

    ImageGalleryAdapter galleryAdapter;

    /**
     * The id is passed as the id extra, which onCreate reads.
     */
    public static void start(Activity activity, String venueId) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("id", venueId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);

        setPendingLink(getString(R.string.GalleryDetailsActivity));

        Intent intent = getIntent();
        venueId = intent.getStringExtra("id");

        // Without an id nothing loads, and the header and grid stay empty.
        if (!TextUtils.isEmpty(venueId))
            loadPhotos(venueId);
    }

    private void loadPhotos(String id) {
        showLoading(true);
        VenueRepository.attachActivity(this)
                .getVenuePhotos(id)
                .compose(bindToLifecycle())
                .subscribe(photoItems -> {
                    showLoading(false);
                    // Appends to any photos already present. It runs once, from onCreate.
                    photos.addAll(photoItems);
                    bindGallery();
                }, e2 -> {
                    showLoading(false);
                    handleError(e2);
                });
    }

    /**
     * With an empty list the header is left unset and the grid is empty.
     */
    private void bindGallery() {
        // The first photo is shown as the header; the grid lists the rest
        if (!photos.isEmpty())
            Glide.with(this)
                .load(photos.get(0).imageUrl)
                .centerCrop()
                .placeholder(R.drawable.background_items_placeholder_square)
                .into(imageViewHeader);

        // A copy, so removing the header entry leaves photos intact. With 5 photos, for example,
        // the header shows photos[0] and the grid holds photos[1] to photos[4].
        galleryPhotos = new ArrayList<>(photos);
        if (!galleryPhotos.isEmpty())
            galleryPhotos.remove(0);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerViewImageGallery.setLayoutManager(gridLayoutManager);

        galleryAdapter = new ImageGalleryAdapter(this, galleryPhotos);
        // position refers to galleryPhotos, not photos.
        galleryAdapter.setItemClickListener((view, position) -> openPhoto(galleryPhotos.get(position)));

        recyclerViewImageGallery.setAdapter(galleryAdapter);

        // Lets the grid scroll with its parent instead of on its own, and keeps it from taking
        // focus.
        recyclerViewImageGallery.setNestedScrollingEnabled(false);
        recyclerViewImageGallery.setFocusable(false);
    }

    /**
     * Passes the full list with the index of the first item in photos equal to the chosen one.
     * Grid position p holds the item at photos index p + 1.
     */
    private void openPhoto(PhotoItem photo) {
        startActivity(GalleryViewActivity.newIntent(this, photos, photos.indexOf(photo)));
    }

    private void uploadPhotos(final List<Uri> imagePath) {
        showLoadingWithText(true, getString(R.string.uploading_));
        PhotoUploadRepository.getInstance().uploadPhotos(this, UploadingType.VENUE, venueId, imagePath)
                .compose(bindToLifecycle())
                .subscribe(venueFullResponse -> {
                    // The gallery is not reloaded after an upload; success only hides the loading
                    // indicator.
                    showLoading(false);
                }, e2 -> {
                    showLoading(false);
                    handleError(e2);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 1 with RESULT_OK is handled. The selected URIs are read through
        // Matisse and uploaded together.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<Uri> mResults = Matisse.obtainResult(intent);
            uploadPhotos(mResults);
        }
    }

    @OnClick(R.id.imageViewHeader)
    public void onImageViewHeartClicked(){
        // With no photos loaded, get(0) throws; the exception is caught and printed, so the tap
        // does nothing.
        try {
            openPhoto(photos.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imageButtonCameraToolbar)
    public void onMoreClicked(){
        // The picked URI is wrapped in a one-item list because uploadPhotos takes a list.
        ImageHelper.showPickerDialog(this, 15, 1, uri -> {
            ArrayList<Uri> images = new ArrayList<>();
            images.add(uri);
            uploadPhotos(images);
        });
        // Logged as soon as the picker is shown, whether or not a photo is then picked.
        AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Gallery_Upload_Photo, null);
    }

    @OnClick(R.id.backButtonToolbar)
    public void onBackClicked() {
        onBackPressed();
    }
}
