/*
 * Connects IntroActivity's bound fields to its layout for ButterKnife. The constructor looks up
 * each required view by id in the source view, casts it to the field's type and assigns it to the
 * activity's package-private field. unbind nulls those fields and drops the target, so the binding
 * can be cleared once only.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IntroActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to tell that the bindings are
   * already cleared.
   */
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used only in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerOnBoarding, "field 'viewPager'", ViewPager.class);
    target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.layoutIndicator, "field 'indicatorLayout'", LinearLayout.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.ButtonIntroSkip, "field 'btnSkip'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.ButtonIntroNext, "field 'btnNext'", Button.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", ScalableVideoView.class);
    target.sliderIndicatorOnboarding = Utils.findRequiredViewAsType(source, R.id.sliderIndicatorOnboarding, "field 'sliderIndicatorOnboarding'", MagicIndicator.class);
    target.FooterFrameLayoutOnBoarding = Utils.findRequiredViewAsType(source, R.id.FooterFrameLayoutOnBoarding, "field 'FooterFrameLayoutOnBoarding'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // A second unbind throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the cleared state is recorded even though the
    // fields are nulled after.
    this.target = null;

    target.viewPager = null;
    target.indicatorLayout = null;
    target.btnSkip = null;
    target.btnNext = null;
    target.videoView = null;
    target.sliderIndicatorOnboarding = null;
    target.FooterFrameLayoutOnBoarding = null;
  }
}
