/*
 * Connects a ClubPremium.PageFragment to the views of its layout: the constructor looks up each
 * required view by id in the given root and stores it in the matching fragment field, and unbind
 * later clears those fields. Each lookup throws if the view is missing or of the wrong type, with
 * the field name in the message.
 */
package com.garterio.android.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ClubPremium$PageFragment_ViewBinding implements Unbinder {

  private ClubPremium.PageFragment target;

  public ClubPremium$PageFragment_ViewBinding(final ClubPremium.PageFragment target, View source) {
    this.target = target;

    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
    target.viewIndicatorThree = Utils.findRequiredView(source, R.id.view_indicator_three, "field 'viewIndicatorThree'");
    target.viewIndicatorTwo = Utils.findRequiredView(source, R.id.view_indicator_two, "field 'viewIndicatorTwo'");
    target.viewIndicatorOne = Utils.findRequiredView(source, R.id.view_indicator_one, "field 'viewIndicatorOne'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    final ClubPremium.PageFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textStatus = null;
    target.viewIndicatorThree = null;
    target.viewIndicatorTwo = null;
    target.viewIndicatorOne = null;
    target.image = null;
    target.text = null;
  }
}
