/*
 * Connects a ConfirmCodeActivity to its inflated layout. The constructor looks up six views under
 * source, stores them on the activity's fields, and sends clicks on the confirm button and the
 * back text to target.onViewClicked. unbind undoes all of this. Construction must come before
 * unbind, and unbind works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.ConfirmEditText;
import com.garterio.android.ui.view.MainToolbar;

public class ConfirmCodeActivity_ViewBinding implements Unbinder {
    private ConfirmCodeActivity target;

    /**
     * This view is also held here, apart from the activity's field, so unbind can still remove its
     * click listener after the activity's references are nulled.
     */
    private View viewConfirmCodeConfirmBtn;

    private View viewConfirmCodeBack;

    public ConfirmCodeActivity_ViewBinding(final ConfirmCodeActivity target, View source) {
        this.target = target;

        View view;
        target.confirmET = Utils.findRequiredViewAsType(source, R.id.confirm_code_input, "field 'confirmET'", ConfirmEditText.class);
        // findRequiredView throws when the id is not found under source. The description names
        // both the field and the method, so the failure message shows which binding needed the
        // view.
        view = Utils.findRequiredView(source, R.id.confirm_code_confirm_btn, "field 'confirmCodeConfirmBtn' and method 'onViewClicked'");
        target.confirmCodeConfirmBtn = Utils.castView(view, R.id.confirm_code_confirm_btn, "field 'confirmCodeConfirmBtn'", Button.class);
        viewConfirmCodeConfirmBtn = view;
        // DebouncingOnClickListener ignores clicks that repeat in quick succession, so a double
        // tap on confirm reaches onViewClicked once. Both listeners pass the clicked view, so
        // onViewClicked can tell the two buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_code_back, "field 'confirmCodeBack' and method 'onViewClicked'");
        target.confirmCodeBack = Utils.castView(view, R.id.confirm_code_back, "field 'confirmCodeBack'", TextView.class);
        viewConfirmCodeBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", MainToolbar.class);
        target.confirmCodeDescription = Utils.findRequiredViewAsType(source, R.id.confirm_code_description, "field 'confirmCodeDescription'", TextView.class);
        target.confirmCodeMobile = Utils.findRequiredViewAsType(source, R.id.confirm_code_mobile, "field 'confirmCodeMobile'", TextView.class);
    }

    @Override
    public void unbind() {
        // The activity is copied to a local before this.target is cleared, so its fields can still
        // be nulled through the local.
        ConfirmCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmET = null;
        target.confirmCodeConfirmBtn = null;
        target.confirmCodeBack = null;
        target.mainToolbar = null;
        target.confirmCodeDescription = null;
        target.confirmCodeMobile = null;

        // The anonymous listeners capture target. If they were left on the views, the views would
        // keep the activity reachable after unbind.
        viewConfirmCodeConfirmBtn.setOnClickListener(null);
        viewConfirmCodeConfirmBtn = null;
        viewConfirmCodeBack.setOnClickListener(null);
        viewConfirmCodeBack = null;
    }
}
