/*
 * Attaches SignOutDialog's negative and positive handlers to the two dialog buttons and binds no
 * fields of its own. unbind detaches both listeners, then clears the base binding.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class SignOutDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
    /**
     * The bound dialog; it is null after unbind, which makes a second unbind throw.
     */
    private SignOutDialog target6;
    private View target;
    private View target2;

    public SignOutDialog_ViewBinding(final SignOutDialog target6, View view) {
        super(target6, view);
        this.target6 = target6;
        // The message names onNegativeClicked, so a missing negativeButtonDialog id is reported
        // against that method.
        this.target = Utils.findRequiredView(view, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
        this.target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target6.onNegativeClicked(v);
            }
        });
        this.target2 = Utils.findRequiredView(view, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
        this.target2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target6.onPositiveClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target6 != null) {
            // Clearing the field first makes any later call fall through to the exception.
            target6 = null;
            this.target.setOnClickListener(null);
            this.target = null;
            this.target2.setOnClickListener(null);
            this.target2 = null;
            // The base binding is cleared only after both listeners are removed.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
