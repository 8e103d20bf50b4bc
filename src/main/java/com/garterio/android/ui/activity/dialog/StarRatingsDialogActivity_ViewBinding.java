/*
 * Extends the parent binding and points the positive button at StarRatingsDialogActivity's
 * handler. unbind clears that listener, then lets the parent clear the rest.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class StarRatingsDialogActivity_ViewBinding extends ReviewAdditionalQuestionDialogActivity_ViewBinding {
    private StarRatingsDialogActivity activity2;
    private View target;

    public StarRatingsDialogActivity_ViewBinding(final StarRatingsDialogActivity activity2, View view) {
        super(activity2, view);
        this.activity2 = activity2;
        // This is the same positiveButtonDialog view the parent binding already wired.
        // setOnClickListener replaces that listener, and both listeners call the overridden
        // onPositiveClicked.
        this.target = Utils.findRequiredView(view, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
        this.target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity2.onPositiveClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (activity2 != null) {
            activity2 = null;
            // Only this class's own reference is cleared here; the parent's unbind clears the same
            // view again through its own private field.
            this.target.setOnClickListener(null);
            this.target = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
