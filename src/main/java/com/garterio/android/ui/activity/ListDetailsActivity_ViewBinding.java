package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

/**
 * Binds ListDetailsActivity's header, toolbar and list views, and routes imageButtonMoreToolbar
 * clicks to onMoreClicked. Written in the form Butter Knife generates, because the tree had none
 * for this activity and no annotation processor runs.
 */
public class ListDetailsActivity_ViewBinding implements Unbinder {
  private ListDetailsActivity target;

  private View viewImageButtonMoreToolbar;

  public ListDetailsActivity_ViewBinding(final ListDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageButtonMoreToolbar, "field 'imageButtonMoreToolbar' and method 'onMoreClicked'");
    target.imageButtonMoreToolbar = Utils.castView(view, R.id.imageButtonMoreToolbar, "field 'imageButtonMoreToolbar'", ImageButton.class);
    viewImageButtonMoreToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });
    target.backButtonToolbar = Utils.findRequiredViewAsType(source, R.id.backButtonToolbar, "field 'backButtonToolbar'", ImageButton.class);
    target.imageButtonFollowToolbar = Utils.findRequiredViewAsType(source, R.id.imageButtonFollowToolbar, "field 'imageButtonFollowToolbar'", TextView.class);
    target.shareButtonToolbar = Utils.findRequiredViewAsType(source, R.id.shareButtonToolbar, "field 'shareButtonToolbar'", ImageButton.class);
    target.imageViewListCreator = Utils.findRequiredViewAsType(source, R.id.imageViewListCreator, "field 'imageViewListCreator'", ImageView.class);
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.userContainer = Utils.findRequiredViewAsType(source, R.id.userContainer, "field 'userContainer'", LinearLayout.class);
    target.relativeLayoutCreatorHeader = Utils.findRequiredViewAsType(source, R.id.relativeLayoutCreatorHeader, "field 'relativeLayoutCreatorHeader'", RelativeLayout.class);
    target.textViewFollowers = Utils.findRequiredViewAsType(source, R.id.textViewFollowers, "field 'textViewFollowers'", TextView.class);
    target.followersItem = Utils.findRequiredViewAsType(source, R.id.followersItem, "field 'followersItem'", LinearLayout.class);
    target.textViewTitleHeader = Utils.findRequiredViewAsType(source, R.id.textViewTitleHeader, "field 'textViewTitleHeader'", TextView.class);
    target.textViewClubItem = Utils.findRequiredViewAsType(source, R.id.textViewClubItem, "field 'textViewClubItem'", TextView.class);
    target.imageViewHeader01 = Utils.findRequiredViewAsType(source, R.id.imageViewHeader01, "field 'imageViewHeader01'", ImageView.class);
    target.imageViewHeader02 = Utils.findRequiredViewAsType(source, R.id.imageViewHeader02, "field 'imageViewHeader02'", ImageView.class);
    target.imageViewHeader03 = Utils.findRequiredViewAsType(source, R.id.imageViewHeader03, "field 'imageViewHeader03'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.recyclerViewListItems = Utils.findRequiredViewAsType(source, R.id.recyclerViewListItems, "field 'recyclerViewListItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textViewTitle = null;
    target.imageButtonMoreToolbar = null;
    target.backButtonToolbar = null;
    target.imageButtonFollowToolbar = null;
    target.shareButtonToolbar = null;
    target.imageViewListCreator = null;
    target.textViewUserName = null;
    target.userContainer = null;
    target.relativeLayoutCreatorHeader = null;
    target.textViewFollowers = null;
    target.followersItem = null;
    target.textViewTitleHeader = null;
    target.textViewClubItem = null;
    target.imageViewHeader01 = null;
    target.imageViewHeader02 = null;
    target.imageViewHeader03 = null;
    target.emptyView = null;
    target.recyclerViewListItems = null;

    viewImageButtonMoreToolbar.setOnClickListener(null);
    viewImageButtonMoreToolbar = null;
  }
}
