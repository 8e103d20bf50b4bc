/*
 * Binds the overall-rating dialog's views to its fields and click handler. The constructor looks
 * up the title text, the smiley radio group and the submit button and assigns them to the dialog.
 * It then attaches a debouncing click listener to each of the five smiley buttons, and every
 * listener forwards the clicked view to the same onViewClicked. The five button views are kept so
 * that unbind can detach their listeners. unbind may run once; it clears the dialog's fields and
 * listeners and then hands off to the base binding.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class OverallRatingReviewDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
    /**
     * Set in the constructor and set to null by unbind; a null value marks the bindings as already
     * cleared.
     */
    private OverallRatingReviewDialog target;

    /**
     * Kept only so unbind can remove the click listener that the constructor attached.
     */
    private View smileyToggleButton1View;
    private View smileyToggleButton2View;
    private View smileyToggleButton3View;
    private View smileyToggleButton4View;
    private View smileyToggleButton5View;

    public OverallRatingReviewDialog_ViewBinding(OverallRatingReviewDialog target, View source) {
        // The base binding runs first and binds the views shared by all dialog activities.
        super(target, source);

        this.target = target;

        // The ButterKnife lookup throws if the id is missing from the source view or the view has
        // another type; the quoted text names the member in that error.
        target.textViewTitleDialog = Utils.findRequiredViewAsType(source, R.id.textViewTitleDialog, "field 'textViewTitleDialog'", TextView.class);
        target.smileyRadioGroup = Utils.findRequiredViewAsType(source, R.id.smileyRadioGroup, "field 'smileyRadioGroup'", RadioGroup.class);
        target.submitButtonDialog = Utils.findRequiredViewAsType(source, R.id.submitButtonDialog, "field 'submitButtonDialog'", Button.class);

        View view;
        view = Utils.findRequiredView(source, R.id.smileyToggleButton1, "method 'onViewClicked'");
        this.smileyToggleButton1View = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smileyToggleButton2, "method 'onViewClicked'");
        this.smileyToggleButton2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smileyToggleButton3, "method 'onViewClicked'");
        this.smileyToggleButton3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smileyToggleButton4, "method 'onViewClicked'");
        this.smileyToggleButton4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smileyToggleButton5, "method 'onViewClicked'");
        this.smileyToggleButton5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OverallRatingReviewDialog target = this.target;
        // A second unbind call fails here rather than touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitleDialog = null;
        target.smileyRadioGroup = null;
        target.submitButtonDialog = null;

        // The listener is removed before the reference is dropped so the view no longer calls back
        // into the dialog.
        this.smileyToggleButton1View.setOnClickListener(null);
        this.smileyToggleButton1View = null;
        this.smileyToggleButton2View.setOnClickListener(null);
        this.smileyToggleButton2View = null;
        this.smileyToggleButton3View.setOnClickListener(null);
        this.smileyToggleButton3View = null;
        this.smileyToggleButton4View.setOnClickListener(null);
        this.smileyToggleButton4View = null;
        this.smileyToggleButton5View.setOnClickListener(null);
        this.smileyToggleButton5View = null;

        // The base binding is cleared last, after this class has released its own views.
        super.unbind();
    }
}
