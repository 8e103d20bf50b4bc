/*
 * Binds the list dialog's title and recycler view, and routes the dialog's negative and positive
 * buttons to onNegativeClicked and onPositiveClicked, on top of the base binding. Both buttons are
 * looked up with findRequiredView, so both must exist in the layout. unbind releases everything
 * once and throws on a second call.
 */
package com.garterio.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AddVenueToListDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
    private AddVenueToListDialog target;

    /**
     * These are held only so unbind can remove the click listeners.
     */
    private View negativeButton;
    private View positiveButton;

    public AddVenueToListDialog_ViewBinding(AddVenueToListDialog target, View source) {
        super(target, source);

        this.target = target;

        target.listsRecyclerView = Utils.b(source, R.id.stylesRecyclerView, "field 'listsRecyclerView'", RecyclerView.class);
        target.textViewTitleDialogStyles = Utils.b(source, R.id.textViewTitleDialogStyles, "field 'textViewTitleDialogStyles'", TextView.class);

        View view;
        // The third argument names the bound method in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
        negativeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNegativeClicked(p0);
            }
        });

        // The positive button is bound here even though the activity hides it in setupList.
        view = Utils.findRequiredView(source, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
        positiveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPositiveClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddVenueToListDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so a repeated unbind reaches the exception above.
            this.target = null;

            target.listsRecyclerView = null;
            target.textViewTitleDialogStyles = null;

            // No null check is needed, because the required lookups in the constructor always set
            // both button fields.
            negativeButton.setOnClickListener(null);
            negativeButton = null;

            positiveButton.setOnClickListener(null);
            positiveButton = null;

            super.unbind();
        }
    }
}
