/*
 * Wires SkipTutorialDialog's negative and positive buttons to its handlers with debounced
 * listeners and binds no view fields. unbind removes both listeners once, then clears the base
 * binding; a second call throws.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class SkipTutorialDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
    /**
     * The bound dialog; it is null after unbind, which makes a second unbind throw.
     */
    private SkipTutorialDialog target7;
    private View target;
    private View target2;

    public SkipTutorialDialog_ViewBinding(final SkipTutorialDialog target7, View view) {
        super(target7, view);
        this.target7 = target7;
        this.target = Utils.findRequiredView(view, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
        this.target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Finishes with RESULT_CANCELED through the dialog's handler.
                target7.onNegativeClicked(v);
            }
        });
        this.target2 = Utils.findRequiredView(view, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
        this.target2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Finishes with RESULT_OK through the dialog's handler.
                target7.onPositiveClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target7 != null) {
            // Clearing the reference first makes any later call fall through to the exception
            // below.
            target7 = null;
            this.target.setOnClickListener(null);
            this.target = null;
            this.target2.setOnClickListener(null);
            this.target2 = null;
            // The base binding runs last, after this class's listeners are gone.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
