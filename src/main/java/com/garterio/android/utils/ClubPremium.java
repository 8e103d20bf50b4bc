/*
 * Builds a four-page intro carousel on a ViewPager: three content pages followed by a page whose
 * background fades. setupViewPager creates one FadingBackgroundFragment and hands it both to the
 * adapter, which shows it as the last page, and to the page listener, which changes its alpha
 * while the user swipes from the third page toward it. The listener reports the end of the intro
 * when scrolling settles on that last page. Each content page reads its title, image and text
 * resources from fragment arguments and marks its step in a three-dot indicator.
 */
package com.garterio.android.utils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garterio.R;

public class ClubPremium {

  /**
   * The wrapper view must actually be a ViewPager or the cast fails; the listener may be null, in
   * which case finishing is not reported.
   */
  public static void setupViewPager(
      final View viewPagerWrapper,
      final androidx.fragment.app.FragmentManager supportFragmentManager,
      final OnIntroFinishedListener listener) {
    final ViewPager viewPager = ((ViewPager) viewPagerWrapper);

    // Shared by the adapter and the page listener, so the fade is applied to the same fragment
    // that is displayed as the last page.
    final FadingBackgroundFragment fadingFragment = new FadingBackgroundFragment();

    IntroPagerAdapter introPagerAdapter = new IntroPagerAdapter(supportFragmentManager, fadingFragment);
    viewPager.setAdapter(introPagerAdapter);

    viewPager.addOnPageChangeListener(new IntroPageChangeListener(viewPager, fadingFragment, listener));

    // Keeps up to two pages on each side of the current one alive, so pages are not rebuilt while
    // swiping across the four-page intro.
    viewPager.setOffscreenPageLimit(2);
  }

  public interface OnIntroFinishedListener {

    void onIntroFinished();

  }

  /**
   * Serves positions 0 to 2 as content pages, created on first request and then cached, and
   * position 3 as the shared fading fragment.
   */
  private static class IntroPagerAdapter extends FragmentPagerAdapter {

    /**
     * Cache indexed by position; a slot stays null until getItem first asks for that page.
     */
    private PageFragment[] fragments = new PageFragment[3];
    private FadingBackgroundFragment fadingFragment;

    public IntroPagerAdapter(final androidx.fragment.app.FragmentManager supportFragmentManager,
        final FadingBackgroundFragment fadingFragment) {
      super(supportFragmentManager);

      this.fadingFragment = fadingFragment;
    }

    @Override
    public Fragment getItem(int position) {
      // Checked first because the cache only has slots 0 to 2; position 3 would otherwise index
      // past its end.
      if (position == 3) {
        return fadingFragment;
      }

      PageFragment fragment = fragments[position];

      if (fragment == null) {
        fragment = new PageFragment();

        // Each content page gets its position plus title, image and text resources; the position
        // also drives the indicator dots.
        switch (position) {
          case 0:
            fragment.initArguments(position, R.string.fidiclub_intro_one_title,
                R.drawable.fidiclubintro_1, R.string.fidiclub_intro_one_text);
            break;
          case 1:
            fragment.initArguments(position, R.string.fidiclub_intro_two_title,
                R.drawable.fidiclubintro_2, R.string.fidiclub_intro_two_text);
            break;
          case 2:
            fragment.initArguments(position, R.string.fidiclub_intro_three_title,
                R.drawable.fidiclubintro_3, R.string.fidiclub_intro_three_text);
            break;
        }

        fragments[position] = fragment;
      }

      return fragment;
    }

    @Override
    public int getCount() {
      // Three content pages plus the fading page.
      return 4;
    }
  }

  public static class PageFragment extends Fragment {

    @BindView(R.id.text_status)
    TextView textStatus;
    @BindView(R.id.view_indicator_three)
    View viewIndicatorThree;
    @BindView(R.id.view_indicator_two)
    View viewIndicatorTwo;
    @BindView(R.id.view_indicator_one)
    View viewIndicatorOne;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text)
    TextView text;

    private int position;
    private int titleRes;
    private int imageRes;
    private int textRes;

    /**
     * Stores the values as fragment arguments, which onCreate reads back, so they are still there
     * when the system recreates the fragment.
     */
    public void initArguments(final int position, final int titleRes,
        final int imageRes,
        final int textRes) {
      final Bundle arguments = new Bundle();
      arguments.putInt("position", position);
      arguments.putInt("title", titleRes);
      arguments.putInt("image", imageRes);
      arguments.putInt("text", textRes);

      setArguments(arguments);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Expects initArguments to have been called; without arguments getArguments returns null and
      // these reads fail.
      final Bundle arguments = getArguments();
      position = arguments.getInt("position");
      titleRes = arguments.getInt("title");
      imageRes = arguments.getInt("image");
      textRes = arguments.getInt("text");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
      final View rootView = inflater
          .inflate(R.layout.fragment_fidiclub_intro_page, container, false);
      ButterKnife.bind(this, rootView);

      // Loads the drawable with a center crop and then a circular crop, so the picture shows as a
      // filled circle.
      com.bumptech.glide.Glide.with(this).load(imageRes)
          .centerCrop()
          .transform(new CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop())
          .into(image);

      textStatus.setText(titleRes);

      text.setText(textRes);

      // Starts with only the first dot selected, then fills dots up to the page's position:
      // position 1 selects dots one and two, position 2 selects all three.
      viewIndicatorOne.setBackgroundResource(R.drawable.view_imageslideshow_indicator_selected);
      viewIndicatorTwo.setBackgroundResource(R.drawable.view_imageslideshow_indicator_unselected);
      viewIndicatorThree.setBackgroundResource(R.drawable.view_imageslideshow_indicator_unselected);
      if (position >= 1) {
        viewIndicatorTwo.setBackgroundResource(R.drawable.view_imageslideshow_indicator_selected);
        if (position >= 2) {
          viewIndicatorThree.setBackgroundResource(R.drawable.view_imageslideshow_indicator_selected);
        }
      }

      return rootView;
    }

  }

  /**
   * Full-page view whose background keeps the intro background's red, green and blue and only
   * changes alpha as the user swipes.
   */
  public static class FadingBackgroundFragment extends Fragment {

    private int red;
    private int green;
    private int blue;
    /**
     * Null until onCreateView runs, so fade updates before then are dropped.
     */
    private View view = null;

    private void setColor(final int color) {
      red = Color.red(color);
      green = Color.green(color);
      blue = Color.blue(color);
    }

    /**
     * Maps an offset from 0 to 1 to background alpha: below 0.25 fully transparent, above 0.75
     * opaque, linear in between.
     */
    public void setFadeOffset(final float offset) {
      if (view != null) {
        float alpha;

        if (offset < .25) {
          alpha = 0;
        } else if (offset > .75) {
          alpha = 1;
        } else {
          // Example: offset 0.5 gives (0.5 - 0.25) * 2 = 0.5, and 0.5 * 255 floors to 127 for the
          // alpha channel.
          alpha = (offset - .25f) * 2;
        }

        view.setBackgroundColor(
            Color.argb((int) Math.floor(alpha * 255), red, green, blue));
      }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
      view = inflater.inflate(R.layout.view_fading, container, false);
      // The color channels are read from the resource here, once a context is available; the
      // resource's own alpha is replaced by the fade.
      setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.fidiclub_intro_background));
      return view;
    }

  }

  /**
   * Ties swipe progress to the fade and reports when the user settles on the last page.
   */
  private static class IntroPageChangeListener implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private FadingBackgroundFragment fadingFragment;
    private OnIntroFinishedListener finishListener;

    public IntroPageChangeListener(final ViewPager viewPager,
        final FadingBackgroundFragment fadingFragment,
        final OnIntroFinishedListener finishListener) {
      this.viewPager = viewPager;
      this.fadingFragment = fadingFragment;
      this.finishListener = finishListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Position 2 with an offset above zero means the view sits between the third page and the
      // fading page.
      if (position == 2) {
        // positionOffset grows from 0 to 1 as the fading page slides in, so the value passed falls
        // from 1 to 0. Example: offset 0.6 passes 0.4, giving alpha (0.4 - 0.25) * 2 = 0.3, which
        // floors to 76 of 255.
        fadingFragment.setFadeOffset(1 - positionOffset);
      }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
      // Finishing is reported when a swipe comes to rest (state 0, idle) on the fading page 3.
      if (state == 0 && viewPager.getCurrentItem() == 3) {
        if (finishListener != null) {
          finishListener.onIntroFinished();
        }
      }
    }

    @Override
    public void onPageSelected(final int position) {

    }
  }

}
