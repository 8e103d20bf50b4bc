/*
 * Connects a GalleryActivity's inflated layout to the activity: it looks up the header image and
 * the image recycler and stores them in the activity's fields, and it routes taps on the header
 * image, the toolbar back button and the toolbar camera button to the activity's handlers. The
 * three clickable views are also kept here so that unbind() can detach their listeners. Binding
 * happens once, in the constructor; unbind() undoes it and may run only once.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class GalleryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind() call is detected.
     */
    private GalleryActivity target;
    private View viewBackButtonToolbar;
    private View viewImageViewHeader;
    private View viewImageButtonCameraToolbar;

    public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
        this.target = target;
        // A single lookup serves both the field and the click handler. The description string is
        // the text used in the exception thrown when the id is missing from source.
        View view = Utils.findRequiredView(source, R.id.imageViewHeader, "field 'imageViewHeader' and method 'onImageViewHeartClicked'");
        target.imageViewHeader = Utils.castView(view, R.id.imageViewHeader, "field 'imageViewHeader'", ImageView.class);
        // Kept only so unbind() can remove the listener from this view later.
        this.viewImageViewHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageViewHeartClicked();
            }
        });
        target.recyclerViewImageGallery = Utils.findRequiredViewAsType(source, R.id.recyclerViewImageGallery, "field 'recyclerViewImageGallery'", RecyclerView.class);
        // The back button is needed only for its click and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.backButtonToolbar, "method 'onBackClicked'");
        this.viewBackButtonToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonCameraToolbar, "method 'onMoreClicked'");
        this.viewImageButtonCameraToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling this.target first means any later unbind() call takes the throwing path below.
        GalleryActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.imageViewHeader = null;
            target.recyclerViewImageGallery = null;
            this.viewImageViewHeader.setOnClickListener(null);
            this.viewImageViewHeader = null;
            this.viewBackButtonToolbar.setOnClickListener(null);
            this.viewBackButtonToolbar = null;
            this.viewImageButtonCameraToolbar.setOnClickListener(null);
            this.viewImageButtonCameraToolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
