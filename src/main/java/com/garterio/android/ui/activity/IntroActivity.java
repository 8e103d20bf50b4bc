/*
 * Plays a looping intro video and, two seconds after it is prepared, fades in a four-page
 * onboarding pager with a circle indicator and a Skip/Next footer. The pager starts on its last
 * index, and Next steps toward index 0. Skip, or Next past index 0, ends onboarding: it clears the
 * first-launch flag in TutorialPreferences, returns RESULT_OK and finishes. A returning user is
 * sent through the same exit straight from onCreate. The Handler that delays the pager setup is
 * kept in a field so onDestroy can drop a setup that is still pending.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garterio.R;
import com.garterio.android.ui.view.CircleIndicatorNavigator;
import com.garterio.android.utils.TutorialPreferences;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.IOException;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class IntroActivity extends BaseActivity {
    @BindView(R.id.viewPagerOnBoarding)
    ViewPager viewPager;
    @BindView(R.id.layoutIndicator)
    LinearLayout indicatorLayout;
    @BindView(R.id.ButtonIntroSkip)
    Button btnSkip;
    @BindView(R.id.ButtonIntroNext)
    Button btnNext;
    @BindView(R.id.video_view)
    ScalableVideoView videoView;
    @BindView(R.id.sliderIndicatorOnboarding)
    MagicIndicator sliderIndicatorOnboarding;

    @BindView(R.id.FooterFrameLayoutOnBoarding)
    FrameLayout FooterFrameLayoutOnBoarding;


    private OnboardingPagerAdapter pagerAdapter;
    private TutorialPreferences prefs;
    /**
     * Created only inside the video's prepared callback, so it stays null if the video never
     * prepares; onDestroy checks for that.
     */
    private Handler handler;

    /**
     * Runs a 2000 ms alpha animation from 0 to 1 on the group; it does not change the view's
     * visibility flag.
     */
    private void fadeIn(final ViewGroup eachViewOnStepLayout) {
        final AlphaAnimation fadeIn = new AlphaAnimation(0.f, 1.f);
        fadeIn.setDuration(2000);
        eachViewOnStepLayout.startAnimation(fadeIn);
    }

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, IntroActivity.class);
    }

    /**
     * get position according to pivot
     *
     * @param pivot : entry pivot
     * @return position
     */
    private int getRelativePosition(int pivot) {
        // Example: on page 3 with pivot 1 this returns 2. On page 0 it returns -1, which the Next
        // handler treats as the end of onboarding.
        return viewPager.getCurrentItem() - pivot;
    }

    /**
     * Reached only from the delayed post in playIntroVideo, so the pager and footer appear about
     * two seconds after the video starts.
     */
    private void setupViewPager() {

        FooterFrameLayoutOnBoarding.setVisibility(View.VISIBLE);
        fadeIn(viewPager);
        fadeIn(FooterFrameLayoutOnBoarding);

        pagerAdapter = new OnboardingPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Must run after the adapter is created, because the circle count comes from
        // pagerAdapter.getCount().
        setupIndicator();

        // Opens on the highest index (3 with four pages), so Next moves backward through the
        // pages.
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1);

        // A limit of 4 is at least count - 1, so all four pages are kept alive while paging.
        viewPager.setOffscreenPageLimit(4);

        btnSkip.setOnClickListener(v -> {
            finishOnboarding();
        });
        btnNext.setOnClickListener(v -> {
            // Asks for one page lower than the current one. Example: from 2 it goes to 1; from 0
            // the result is -1, which is out of range, so onboarding finishes.
            int keyFrame = getRelativePosition(1);
            if (keyFrame < 0 || keyFrame >= pagerAdapter.getCount()) {
                finishOnboarding();
            } else {
                viewPager.setCurrentItem(keyFrame);
            }
        });

    }

    /**
     * setup indicator displaying current page position
     */
    private void setupIndicator() {
        // Draws one circle per page and jumps the pager to a circle when it is tapped;
        // ViewPagerHelper.bind keeps the highlighted circle in step with pager scrolling.
        CircleIndicatorNavigator circleNavigator = new CircleIndicatorNavigator(this);
        circleNavigator.setCircleCount(pagerAdapter.getCount());
        // Unselected circles use partly transparent white, and the selected one uses opaque white.
        circleNavigator.setNormalCircleColor(Color.parseColor("#ccffffff"));
        circleNavigator.setSelectedCircleColor(Color.WHITE);
        circleNavigator.setCircleClickListener(index -> {
            viewPager.setCurrentItem(index);
        });
        sliderIndicatorOnboarding.setNavigator(circleNavigator);
        ViewPagerHelper.bind(sliderIndicatorOnboarding, viewPager);
    }


    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // hides the skip button on the last page
        @Override
        public void onPageSelected(int position) {
            // With four pages the last index is 3, which is also the index the pager is opened on;
            // Skip shows on every other page.
            if (position == pagerAdapter.getCount() - 1)
                btnSkip.setVisibility(View.GONE);
            else
                btnSkip.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Loads the raw intro clip, loops it and prepares it asynchronously. The pager setup is
     * scheduled only from the prepared callback. On IOException the video view is hidden and
     * nothing is scheduled from here.
     */
    private void playIntroVideo() {
        try {
            videoView.setRawData(R.raw.intro);
            videoView.setLooping(true);
            videoView.prepareAsync(mp -> {
                videoView.start();
                // Kept in the field so onDestroy can cancel the pending setupViewPager.
                handler = new Handler();
                handler.postDelayed(this::setupViewPager, 2000);
            });
        } catch (IOException e) {
            videoView.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the first-launch flag makes onCreate skip straight here on later launches;
     * RESULT_OK is what the caller receives.
     */
    private void finishOnboarding() {
        prefs.setFirstTimeLaunch(false);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);

        playIntroVideo();

        // prefs is read only in finishOnboarding. That runs either on the next line or from the
        // buttons wired in setupViewPager, which comes after the asynchronous prepare and a 2 s
        // delay, so assigning it after playIntroVideo still precedes every use.
        prefs = TutorialPreferences.getInstance(this);
        if (!prefs.isFirstTimeLaunch()) finishOnboarding();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed setupViewPager if the activity is destroyed within the two-second
        // window.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    // View pager adapter
    private class OnboardingPagerAdapter extends androidx.viewpager.widget.PagerAdapter {


        /**
         * Reassigned on each instantiateItem, so it only refers to the image view of the most
         * recently created page; layoutInflater is likewise refetched on every call.
         */
        private SubsamplingScaleImageView imageView;
        private LayoutInflater layoutInflater;

        /**
         * The image, title and description arrays are indexed together by page position. The page
         * count comes from imageResIds, so the other two arrays need at least as many entries.
         */
        private final int[] imageResIds = {
                R.drawable.onboarding_coin,
                R.drawable.onboarding_check_in,
                R.drawable.onboarding_list,
                R.drawable.onboarding_guidance
        };

        private int[] titleResIds = {
                R.string.coin,
                R.string.check_in_,
                R.string.attractive_lists,
                R.string.guidance
        };
        private int[] descriptionResIds = {
                R.string.on_boarding_coin,
                R.string.on_boarding_check_in,
                R.string.on_boarding_list,
                R.string.on_boarding_guidance,
        };

        public OnboardingPagerAdapter() {
            super();
        }

        // removes the page view from the container
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem adds the page view to the container itself, so it has to be removed here.
            container.removeView((View) object);
        }

        // page count
        @Override
        public int getCount() {
            // Four pages, one per image resource.
            return imageResIds.length;
        }

        // page title
        @Override
        public CharSequence getPageTitle(int position) {
            // Title for the position, resolved from its string resource id.
            return getString(titleResIds[position]);
        }

        // creates the page view for the given position
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            layoutInflater = LayoutInflater.from(IntroActivity.this);

            // Inflated with attachToRoot false and added to the container by hand below;
            // destroyItem removes it again.
            View view = layoutInflater.inflate(R.layout.activity_on_boarding_guidance, container, false);

            imageView = (SubsamplingScaleImageView) view.findViewById(R.id.SubsamplingScaleImageView);

            TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitleIntro);
            TextView textViewDescription = (TextView) view.findViewById(R.id.textViewDescriptionIntro);

            textViewTitle.setText(titleResIds[position]);
            textViewDescription.setText(descriptionResIds[position]);

            imageView.setImage(ImageSource.resource(imageResIds[position]));

            container.addView(view);

            // The returned view itself serves as the page key, which isViewFromObject compares by
            // identity.
            return view;
        }

        // checks whether the view belongs to the page object
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view as the page key, so identity comparison is enough.
            return view == object;
        }
    }

}
