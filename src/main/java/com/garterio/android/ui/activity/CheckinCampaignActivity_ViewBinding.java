/*
 * Connects CheckinCampaignActivity to six views of its layout, looking each up by id under the
 * source view and storing it, typed, in the activity's field. A missing or mistyped view makes
 * ButterKnife throw with the field named in the message. unbind, allowed once, drops the activity
 * and nulls those fields.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CheckinCampaignActivity_ViewBinding implements Unbinder {
  private CheckinCampaignActivity target;

  /**
   * Every lookup is required, so the layout must already be inflated under source. The activity's
   * setupMap reads these fields right after binding.
   */
  public CheckinCampaignActivity_ViewBinding(CheckinCampaignActivity target, View source) {
    this.target = target;

    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    target.searchThisAreaButtonMap = Utils.findRequiredViewAsType(source, R.id.searchThisAreaButtonMap, "field 'searchThisAreaButtonMap'", Button.class);
    target.searchResultMapRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchResultMapRecyclerView, "field 'searchResultMapRecyclerView'", RecyclerView.class);
    target.myLocationButtonMap = Utils.findRequiredViewAsType(source, R.id.myLocationButtonMap, "field 'myLocationButtonMap'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CheckinCampaignActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView2 = null;
    target.textViewTitle = null;
    target.textViewDescription = null;
    target.searchThisAreaButtonMap = null;
    target.searchResultMapRecyclerView = null;
    target.myLocationButtonMap = null;
  }
}
