/*
 * Adds a route from the positive button to onPositiveClicked on top of the base question-dialog
 * binding. unbind removes that listener once, throws on a second call, and then calls the base
 * unbind.
 */
package com.garterio.android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AskForFacilitiesFilterDialog_ViewBinding extends ReviewAdditionalQuestionDialogActivity_ViewBinding {
    private AskForFacilitiesFilterDialog target;

    private View positiveButton;

    public AskForFacilitiesFilterDialog_ViewBinding(AskForFacilitiesFilterDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The positive button is looked up as required, so binding fails if the layout lacks it.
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so a repeated unbind reaches the exception above.
            this.target = null;

            positiveButton.setOnClickListener(null);
            positiveButton = null;

            // The base bindings are released after this class's listener, the reverse of the
            // constructor's order.
            super.unbind();
        }
    }
}
