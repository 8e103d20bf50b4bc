/*
 * Shows one slide of a venue gallery, either a picture or a video with a play button. Arguments
 * read in onCreate decide the mode in onCreateView: a video slide opens VideoPlayerActivity from
 * the play button, a picture slide opens GalleryActivity for the venue, and both log the same
 * analytics event. The image comes from Glide, or, for a video without a preview URL, from a frame
 * loaded through AppUtils.
 */
package com.garterio.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.util.AppUtils;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.ui.activity.GalleryActivity;
import com.garterio.android.ui.activity.VideoPlayerActivity;

public class ImageSliderFragment extends BaseFragment {

    @BindView(R.id.slideImageView)
    ImageView slideImageView;

    @BindView(R.id.playVideoButton)
    ImageView playVideoButton;

    /**
     * Holds the value stored under the "isVideo" key, which is the video URL itself; empty or null
     * means the slide is a picture.
     */
    private String videoUrl;
    private String venueId;
    private String imageUrl;

    public static ImageSliderFragment newInstance(String imageUrl, String isVideo, String venueId) {
        ImageSliderFragment fragment = new ImageSliderFragment();
        Bundle args = new Bundle();
        args.putString("IMAGE_URL", imageUrl);
        args.putString("isVideo", isVideo);
        args.putString("venueId", venueId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_slide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the fields are set when the view is built.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("IMAGE_URL");
            videoUrl = getArguments().getString("isVideo");
            venueId = getArguments().getString("venueId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        boolean isVideo = !TextUtils.isEmpty(videoUrl);
        playVideoButton.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // Only one view gets a listener: a video slide leaves the image unclickable, and a picture
        // slide clears the play button's listener.
        playVideoButton.setOnClickListener(isVideo ? v -> {
            VideoPlayerActivity.start(getActivity(), videoUrl);
            AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Gallery, null);
        } : null);
        slideImageView.setOnClickListener(!isVideo ? v -> {
            GalleryActivity.start(getActivity(), venueId);
            AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Gallery, null);
        } : null);
        // Without a preview image, a frame of the video is shown instead
        if (isVideo && TextUtils.isEmpty(imageUrl)) {
            // Catches anything thrown synchronously while setting up the frame load.
            try {
                AppUtils.loadVideoFrameAsync(videoUrl)
                        .compose(bindToLifecycle())
                        .subscribe(id -> {
                            slideImageView.setImageBitmap(id);
                            slideImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }, throwable -> {});
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            // Also taken for a video that has a preview URL; e.g. with videoUrl and imageUrl both
            // set, the image is loaded and the play button still shows.
            Glide.with(this)
                    .load(imageUrl)
                    .centerCrop()
                    .into(slideImageView);
        }
        return view;
    }
}
