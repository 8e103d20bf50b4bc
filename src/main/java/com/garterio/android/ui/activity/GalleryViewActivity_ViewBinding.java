/*
 * Connects GalleryViewActivity's layout to the activity. It fills ten view fields: five text
 * views, the heart, the pager, the content panel, the comment row and the app bar. Only the heart
 * and the back button get click listeners here; the comment row's click is set in the activity's
 * onCreate(). The two clickable views are held so unbind() can detach their listeners, and a
 * second unbind() throws.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.google.android.material.appbar.AppBarLayout;

public class GalleryViewActivity_ViewBinding implements Unbinder {
    private GalleryViewActivity target;
    private View viewBackButtonToolbar;
    private View viewImageViewHeart;

    public GalleryViewActivity_ViewBinding(final GalleryViewActivity target, View source) {
        this.target = target;
        target.textViewLikeCount = Utils.findRequiredViewAsType(source, R.id.textViewLikeCount, "field 'textViewLikeCount'", TextView.class);
        target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
        target.textViewLargeText = Utils.findRequiredViewAsType(source, R.id.textViewLargeText, "field 'textViewLargeText'", TextView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        // One lookup serves both the field and the click binding; castView checks that the view is
        // an AppCompatImageView.
        View view = Utils.findRequiredView(source, R.id.imageViewHeart, "field 'imageViewHeart' and method 'onImageViewHeartClicked'");
        target.imageViewHeart = Utils.castView(view, R.id.imageViewHeart, "field 'imageViewHeart'", AppCompatImageView.class);
        this.viewImageViewHeart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so the handler can read and toggle its selected and
                // enabled state.
                target.onImageViewHeartClicked(p0);
            }
        });
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
        target.RelativeLayoutContent = Utils.findRequiredViewAsType(source, R.id.RelativeLayoutContent, "field 'RelativeLayoutContent'", RelativeLayout.class);
        // Bound as a field only; no listener is set on it here.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RelativeLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // The back button is a click target only and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.backButtonToolbar, "method 'onBackClicked'");
        this.viewBackButtonToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Clears all ten activity fields and both listeners. Nulling target first means a repeated
        // call reaches the exception below.
        GalleryViewActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.textViewLikeCount = null;
            target.textViewUserName = null;
            target.textViewDate = null;
            target.textViewLargeText = null;
            target.textViewTitle = null;
            target.imageViewHeart = null;
            target.viewpager = null;
            target.RelativeLayoutContent = null;
            target.rv = null;
            target.appbar = null;
            this.viewImageViewHeart.setOnClickListener(null);
            this.viewImageViewHeart = null;
            this.viewBackButtonToolbar.setOnClickListener(null);
            this.viewBackButtonToolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
