/*
 * Connects CampaignsHelpActivity to eight views of a layout and later releases them. The
 * constructor looks up each id under the given source view and stores the view, typed, in the
 * matching activity field. ButterKnife's findRequiredViewAsType throws if an id is missing or the
 * view has another type, and its message names the field. unbind may follow the constructor once:
 * it drops the activity reference, then nulls every field the constructor set.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CampaignsHelpActivity_ViewBinding implements Unbinder {
  private CampaignsHelpActivity target;

  public CampaignsHelpActivity_ViewBinding(CampaignsHelpActivity target, View source) {
    this.target = target;

    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.promotionImageView = Utils.findRequiredViewAsType(source, R.id.promotionImageView, "field 'promotionImageView'", RoundedImageView.class);
    target.promotionCardView = Utils.findRequiredViewAsType(source, R.id.promotionCardView, "field 'promotionCardView'", CardView.class);
    target.promotionImageView2 = Utils.findRequiredViewAsType(source, R.id.promotionImageView2, "field 'promotionImageView2'", RoundedImageView.class);
    target.promotionCardView2 = Utils.findRequiredViewAsType(source, R.id.promotionCardView2, "field 'promotionCardView2'", CardView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.addPictureButton = Utils.findRequiredViewAsType(source, R.id.addPictureButton, "field 'addPictureButton'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CampaignsHelpActivity target = this.target;
    // The target reference works as a one-shot flag: a second unbind finds it null and throws
    // instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView3 = null;
    target.promotionImageView = null;
    target.promotionCardView = null;
    target.promotionImageView2 = null;
    target.promotionCardView2 = null;
    target.textView5 = null;
    target.addPictureButton = null;
    target.container = null;
  }
}
