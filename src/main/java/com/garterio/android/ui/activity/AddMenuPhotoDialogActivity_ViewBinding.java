/*
 * Wires AddMenuPhotoDialogActivity's views and clicks onto the activity after the base dialog
 * binding has run, and undoes that in unbind. Both the add-picture button and the dialog's
 * negative button call onAddPictureClicked. Each of those buttons is found with findViewById and
 * wired only if it is present. unbind can succeed once; a second call throws.
 */
package com.garterio.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AddMenuPhotoDialogActivity_ViewBinding extends BaseDialogActivity_ViewBinding {
    /**
     * This is non-null from construction until unbind, and unbind treats null as the "already
     * cleared" marker.
     */
    private AddMenuPhotoDialogActivity target;

    /**
     * These views are kept only so unbind can detach the listeners this class attached; each stays
     * null when its view is absent.
     */
    private View addPictureView;
    private View negativeButtonView;

    public AddMenuPhotoDialogActivity_ViewBinding(AddMenuPhotoDialogActivity target, View source) {
        // The base binding runs first, so the shared dialog views are bound before this subclass
        // adds its own.
        super(target, source);

        this.target = target;

        target.textViewDescriptionDialog = Utils.a(source, R.id.textViewDescriptionDialog, "field 'textViewDescriptionDialog'", TextView.class);
        target.imagesRecyclerView = Utils.a(source, R.id.imagesRecyclerView, "field 'imagesRecyclerView'", RecyclerView.class);

        View view;
        view = source.findViewById(R.id.addPictureButton);
        target.addPictureButton = Utils.c(view, R.id.addPictureButton, "field 'addPictureButton'", Button.class);
        // The listener and the stored reference exist only when the layout contains the button,
        // matching the @Optional handler.
        if (view != null) {
            addPictureView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onAddPictureClicked();
                }
            });
        }

        // The negative button goes to the same handler because the activity labels it "add
        // picture" in its ADDING_PICTURE state.
        view = source.findViewById(R.id.negativeButtonDialog);
        if (view != null) {
            negativeButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onAddPictureClicked();
                }
            });
        }
    }

    @Override
    public void unbind() {
        AddMenuPhotoDialogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so a repeated unbind hits the exception above instead
            // of nulling the fields again.
            this.target = null;

            target.textViewDescriptionDialog = null;
            target.imagesRecyclerView = null;
            target.addPictureButton = null;

            // The null checks mirror the constructor, where either button may have been missing
            // and so never got a listener.
            if (addPictureView != null) {
                addPictureView.setOnClickListener(null);
                addPictureView = null;
            }

            if (negativeButtonView != null) {
                negativeButtonView.setOnClickListener(null);
                negativeButtonView = null;
            }

            // The base bindings are released last, which is the reverse of the constructor's
            // order.
            super.unbind();
        }
    }
}
