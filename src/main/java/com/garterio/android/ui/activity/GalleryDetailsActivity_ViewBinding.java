/*
 * Connects GalleryDetailsActivity's layout to the activity. It fills nine view fields: five text
 * views, the heart, the zoomable image, the content panel and the app bar. It also attaches
 * debounced click listeners to five views: heart, image, comment row, back and more. The clickable
 * views are also held here so unbind() can detach their listeners. unbind() clears everything it
 * set and throws if it is called a second time.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garterio.R;
import com.google.android.material.appbar.AppBarLayout;

public class GalleryDetailsActivity_ViewBinding implements Unbinder {
    private GalleryDetailsActivity target;
    private View viewBackButtonToolbar;
    private View viewImageButtonMoreToolbar;
    private View viewRv;
    private View viewImageView;
    private View viewImageViewHeart;

    /**
     * Each required lookup throws if its id is missing from source. The typed lookups also fail if
     * the view is not of the requested class, so a layout change shows up here at bind time.
     */
    public GalleryDetailsActivity_ViewBinding(final GalleryDetailsActivity target, View source) {
        this.target = target;
        target.textViewLikeCount = Utils.findRequiredViewAsType(source, R.id.textViewLikeCount, "field 'textViewLikeCount'", TextView.class);
        target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
        target.textViewLargeText = Utils.findRequiredViewAsType(source, R.id.textViewLargeText, "field 'textViewLargeText'", TextView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        // One lookup serves both the field and the click binding; castView then checks that the
        // view's type matches the field.
        View view = Utils.findRequiredView(source, R.id.imageViewHeart, "field 'imageViewHeart' and method 'onImageViewHeartClicked'");
        target.imageViewHeart = Utils.castView(view, R.id.imageViewHeart, "field 'imageViewHeart'", AppCompatImageView.class);
        this.viewImageViewHeart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so the handler can read its selected state
                // and disable it while the like request runs.
                target.onImageViewHeartClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onImageViewClicked'");
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
        this.viewImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageViewClicked();
            }
        });
        target.RelativeLayoutContent = Utils.findRequiredViewAsType(source, R.id.RelativeLayoutContent, "field 'RelativeLayoutContent'", RelativeLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // The comment row is bound only for its click and is not assigned to any activity field.
        view = Utils.findRequiredView(source, R.id.rv, "method 'onCommentTextClicked'");
        this.viewRv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentTextClicked();
            }
        });
        // The back and more buttons, like the comment row, exist here only as click targets.
        view = Utils.findRequiredView(source, R.id.backButtonToolbar, "method 'onBackClicked'");
        this.viewBackButtonToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonMoreToolbar, "method 'onMoreClicked'");
        this.viewImageButtonMoreToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulls every activity field it set so the activity no longer references the views. It
        // then removes each listener so the views stop forwarding clicks to the activity. Because
        // target is cleared first, a repeated call reaches the IllegalStateException below.
        GalleryDetailsActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.textViewLikeCount = null;
            target.textViewUserName = null;
            target.textViewDate = null;
            target.textViewLargeText = null;
            target.textViewTitle = null;
            target.imageViewHeart = null;
            target.imageView = null;
            target.RelativeLayoutContent = null;
            target.appbar = null;
            this.viewImageViewHeart.setOnClickListener(null);
            this.viewImageViewHeart = null;
            this.viewImageView.setOnClickListener(null);
            this.viewImageView = null;
            this.viewRv.setOnClickListener(null);
            this.viewRv = null;
            this.viewBackButtonToolbar.setOnClickListener(null);
            this.viewBackButtonToolbar = null;
            this.viewImageButtonMoreToolbar.setOnClickListener(null);
            this.viewImageButtonMoreToolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
