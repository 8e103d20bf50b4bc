/*
 * Connects RecoverByEmailActivity to its layout. The constructor finds the email input and two
 * clickable views inside source, stores them on the activity and sends their clicks to the
 * activity. unbind later detaches the listeners and clears every reference. The constructor must
 * run before unbind, and unbind may run only once.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.ErrorInputLayout;

public class RecoverByEmailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses it to tell whether the bindings are
     * still live.
     */
    private RecoverByEmailActivity activity;
    private View viewConfirmBtn;

    private View viewBack;

    public RecoverByEmailActivity_ViewBinding(final RecoverByEmailActivity target, View source) {

        activity = target;
        target.emailInputlayout = Utils.findRequiredViewAsType(source, R.id.recover_by_email_input, "field 'emailInputlayout'", ErrorInputLayout.class);
        View view;
        // findRequiredView fails with the quoted description in its message if the id is missing
        // from source, so a layout that drops this view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.recover_by_email_confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = Utils.castView(view, R.id.recover_by_email_confirm_btn, "field 'confirmBtn'", Button.class);
        viewConfirmBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.recover_by_email_back, "method \'onViewClicked\'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }

        });
    }


    @Override
    public void unbind() {
        RecoverByEmailActivity target = activity;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            activity = null;
            target.emailInputlayout = null;
            target.confirmBtn = null;
            viewConfirmBtn.setOnClickListener((android.view.View.OnClickListener)null);
            viewConfirmBtn = null;
            viewBack.setOnClickListener((android.view.View.OnClickListener)null);
            viewBack = null;
        }
    }
}
