/*
 * Binds ShowUserListsDialog's recycler view and title, and routes the negative and positive
 * buttons to the dialog's handlers through debounced listeners. unbind undoes all of it once and
 * throws if called again.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class ShowUserListsDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
    /**
     * The bound dialog; it is null after unbind, which is what makes a second unbind throw.
     */
    private ShowUserListsDialog target5;
    private View target;
    private View target2;

    public ShowUserListsDialog_ViewBinding(final ShowUserListsDialog target5, View view) {
        super(target5, view);
        this.target5 = target5;
        // The listsRecyclerView field is filled from the stylesRecyclerView id, so the field name
        // and the id differ.
        target5.listsRecyclerView = Utils.findRequiredViewAsType(view, R.id.stylesRecyclerView, "field 'listsRecyclerView'", RecyclerView.class);
        target5.textViewTitleDialogStyles = Utils.findRequiredViewAsType(view, R.id.textViewTitleDialogStyles, "field 'textViewTitleDialogStyles'", TextView.class);
        this.target = Utils.findRequiredView(view, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
        this.target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Delegates to onNegativeClicked, which goes back.
                target5.onNegativeClicked(v);
            }
        });
        // The positive button gets a listener too, so the dialog's onPositiveClicked is what a tap
        // reaches.
        this.target2 = Utils.findRequiredView(view, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
        this.target2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target5.onPositiveClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShowUserListsDialog showUserListsDialog = target5;
        if (showUserListsDialog != null) {
            // Clearing the reference first sends any later call to the exception below.
            target5 = null;
            showUserListsDialog.listsRecyclerView = null;
            showUserListsDialog.textViewTitleDialogStyles = null;
            // Listeners are detached before the view references are dropped, so the views stop
            // calling into the dialog.
            target.setOnClickListener(null);
            target = null;
            target2.setOnClickListener(null);
            target2 = null;
            // The base binding is cleared after this class's fields.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
