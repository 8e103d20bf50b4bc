/*
 * Pages through a list of photos and shows the selected photo's details above the pager.
 * newIntent() serializes the whole list to JSON in TutorialPreferences, and the intent carries
 * only the start index. onCreate() reads the list back and gives it to a FragmentPagerAdapter that
 * makes one PhotoFragment per photo. Each page change sets currentIndex, then trackCurrentPhoto()
 * (which sets currentPhoto and logs a view), then updatePhotoDetails(); that order matters because
 * the last step reads currentPhoto. Tapping a photo fades the header and content panel, and the
 * heart toggles a like on the current photo through LikeManager.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.garterio.android.GarterioApplication;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.UserManager;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.ui.model.PhotoItem;
import com.garterio.android.advertising.LikeManager;
import com.garterio.android.utils.TutorialPreferences;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GalleryViewActivity extends BaseActivity {
    /**
     * Intent extra key for the position of the photo to open first.
     */
    private static final String EXTRA_PHOTO_INDEX = "EXTRA_PHOTO_INDEX";
    /**
     * Preferences key under which newIntent() stores the list JSON and onCreate() reads it back.
     */
    private static final String KEY_JSON = "photo_object";
    @BindView(R.id.RelativeLayoutContent)
    RelativeLayout RelativeLayoutContent;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    Boolean headerHidden = Boolean.valueOf(false);
    @BindView(R.id.imageViewHeart)
    AppCompatImageView imageViewHeart;
    /**
     * Backs both the pager and the details panel; after a like, entries are updated in place.
     */
    private List<PhotoItem> photoItems;
    private int currentIndex;
    /**
     * Assigned only by trackCurrentPhoto(), always as photoItems.get(currentIndex).
     */
    private PhotoItem currentPhoto;
    @BindView(R.id.rv)
    RelativeLayout rv;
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
    @BindView(R.id.viewPager)
    ViewPager viewpager;
    private GalleryPagerAdapter pagerAdapter;

    /**
     * The list travels through preferences, so each call overwrites the previously stored list.
     * The given context is used only to reach those preferences, while the intent itself is built
     * on the application context.
     */
    public static Intent newIntent(Context context, List<PhotoItem> photoItems, int position) {
        Intent intent = new Intent(GarterioApplication.appContext, GalleryViewActivity.class);
        intent.putExtra(EXTRA_PHOTO_INDEX, position);
        // The photo list is handed over through preferences rather than the intent extras
        TutorialPreferences.getInstance(context).setString(KEY_JSON, new Gson().toJson(photoItems));
        return intent;
    }

    @OnClick(R.id.backButtonToolbar)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);
        ButterKnife.bind(this);
        String jsonStr = TutorialPreferences.getInstance(this).getString(KEY_JSON);
        // Defaults to the first photo when the extra is missing.
        this.currentIndex = getIntent().getIntExtra(EXTRA_PHOTO_INDEX, 0);
        if (!TextUtils.isEmpty(jsonStr)) {
            // The TypeToken keeps the generic element type, so Gson builds PhotoItem objects
            // instead of generic maps.
            this.photoItems = (List) new Gson().fromJson(jsonStr, new TypeToken<List<PhotoItem>>() {
            }.getType());
            // Has to run before updatePhotoDetails(), because that method reads the currentPhoto
            // set here.
            trackCurrentPhoto();
            updatePhotoDetails();
        }
        this.pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager());
        this.viewpager.setAdapter(this.pagerAdapter);
        // Keeps two pages on each side of the current one alive, so nearby photos are not reloaded
        // when the user swipes back.
        this.viewpager.setOffscreenPageLimit(2);
        this.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The same order as in the initial load: set the index, resolve and log the photo,
                // then redraw the details.
                GalleryViewActivity.this.currentIndex = position;
                GalleryViewActivity.this.trackCurrentPhoto();
                GalleryViewActivity.this.updatePhotoDetails();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Jumps to the requested photo. For a non-zero index this changes the page and so also
        // runs onPageSelected() above.
        this.viewpager.setCurrentItem(this.currentIndex);
        // The comment row's click is wired here, not in the view binding, which binds rv only as a
        // field.
        this.rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    GalleryViewActivity.this.onCommentTextClicked();
            }
        });
    }

    /**
     * Resolves the photo at currentIndex and logs a photo-view event with its id and the user's
     * name. An index outside the list throws IndexOutOfBoundsException from get().
     */
    private void trackCurrentPhoto() {
        this.currentPhoto = this.photoItems.get(this.currentIndex);
        Bundle params = new Bundle();
        params.putString("item_id", this.currentPhoto.id);
        params.putString("item_name", UserManager.getInstance().getUserName());
        AnalyticsTracker.getInstance().logItemEvent(EventContract.VIEW_ITEM.Photo_View, params);
    }

    /**
     * Redraws the text fields and the heart's selected state from currentPhoto. It does nothing
     * before currentPhoto is first set, and exceptions are only printed.
     */
    private void updatePhotoDetails() {
        try {
            if (this.currentPhoto != null) {
                this.textViewLikeCount.setText(this.currentPhoto.likedCount + "");
                this.textViewUserName.setText(this.currentPhoto.userName);
                this.textViewDate.setText(this.currentPhoto.date);
                this.textViewLargeText.setText(this.currentPhoto.description);
                this.textViewTitle.setText(this.currentPhoto.title);
                this.imageViewHeart.setSelected(this.currentPhoto.hasLiked);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by PhotoFragment on each image tap. It fades the panel and app bar in or out over 200
     * ms by alpha alone, so their layout space is kept, unlike the GONE toggle in
     * GalleryDetailsActivity.
     */
    public void onImageViewClicked() {
        if (this.headerHidden.booleanValue()) {
            this.RelativeLayoutContent.animate().alpha(1.0f).setDuration(200).start();
            this.appbar.animate().alpha(1.0f).setDuration(200).start();
            this.headerHidden = Boolean.valueOf(false);
            return;
        }
        this.RelativeLayoutContent.animate().alpha(0.0f).setDuration(200).start();
        this.appbar.animate().alpha(0.0f).setDuration(200).start();
        this.headerHidden = Boolean.valueOf(true);
    }

    @OnClick(R.id.imageViewHeart)
    public void onImageViewHeartClicked(final View view) {
        if (checkLoggedIn()) {
            boolean isSelected = view.isSelected();
            view.setEnabled(false);
            // The photo is captured before the asynchronous call, so the callback updates the
            // photo that was actually liked even if the user has swiped to another page meanwhile.
            final PhotoItem likedPhoto = this.currentPhoto;
            LikeManager.getInstance().toggleLike(this.currentPhoto.id, this.currentPhoto.likedCount, isSelected, (isLiked, newCount) -> {
                try {
                    // The photo is found with indexOf(), so the match follows PhotoItem's
                    // equals(). trackCurrentPhoto() then re-reads the current page, which logs
                    // another view event and redraws the current photo's details.
                    int index = GalleryViewActivity.this.photoItems.indexOf(likedPhoto);
                    GalleryViewActivity.this.photoItems.get(index).likedCount = newCount;
                    GalleryViewActivity.this.photoItems.get(index).hasLiked = isLiked;
                    GalleryViewActivity.this.trackCurrentPhoto();
                    GalleryViewActivity.this.updatePhotoDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs outside the try block, so the heart is re-enabled even when updating the
                // list throws.
                view.setEnabled(true);
            });
        }
    }

    public void onCommentTextClicked() {
        startActivity(ReviewDetailsActivity.createIntent(this, this.currentPhoto.reviewId, this.currentPhoto.venueId, ""));
    }

    /**
     * Builds one PhotoFragment per list entry from its image URL; the page count is the list size.
     */
    public class GalleryPagerAdapter extends FragmentPagerAdapter {
        public GalleryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoFragment.newInstance(GalleryViewActivity.this.photoItems.get(position).imageUrl);
        }

        @Override
        public int getCount() {
            return GalleryViewActivity.this.photoItems.size();
        }
    }

    /**
     * A static nested class, so the framework can recreate it without an outer activity instance.
     * The image URL travels in the arguments bundle under the "section_number" key and so survives
     * recreation.
     */
    public static class PhotoFragment extends Fragment {
        public static PhotoFragment newInstance(String imageUrl) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString("section_number", imageUrl);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_gallery_view, container, false);
            final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.imageView);
            // As in GalleryDetailsActivity, submit() has no view target, so the image reaches the
            // view only through onResourceReady().
            Glide.with(getActivity()).load(getArguments().getString("section_number")).centerCrop().placeholder(R.drawable.background_items_placeholder_square).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // post() runs setImage on the view's UI thread, and setImage takes the bitmap
                    // taken from the drawable.
                    imageView.post(() -> imageView.setImage(ImageSource.bitmap(((BitmapDrawable) resource).getBitmap())));
                    return false;
                }
            }).submit();
            // Forwards taps to the host's header toggle; the cast requires the host activity to be
            // a GalleryViewActivity.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GalleryViewActivity) PhotoFragment.this.getActivity()).onImageViewClicked();
                }
            });
            return rootView;
        }
    }
}
