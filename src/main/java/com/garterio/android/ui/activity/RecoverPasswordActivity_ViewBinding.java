/*
 * Connects RecoverPasswordActivity to its layout. The constructor finds the email, phone and back
 * views, stores them in the activity's fields and forwards each click to the activity's
 * onViewClicked with the clicked view, so that method can switch on its id. Each clicked view is
 * also kept here so unbind can remove its listener. unbind then clears all fields and can run only
 * once.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class RecoverPasswordActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared first in unbind; a null value means the bindings are
     * already gone.
     */
    private RecoverPasswordActivity activity;
    private View viewRecoverEmailBtn;

    private View viewRecoverBack;

    private View viewRecoverPhoneBtn;

    public RecoverPasswordActivity_ViewBinding(final RecoverPasswordActivity target, View source) {

        activity = target;
        View view;
        // A missing id fails here with the quoted field and method names in the message, rather
        // than later as a null field.
        view = Utils.findRequiredView(source, R.id.recover_email_btn, "field 'recoverEmailBtn' and method 'onViewClicked'");
        target.recoverEmailBtn = Utils.castView(view, R.id.recover_email_btn, "field 'recoverEmailBtn'", Button.class);
        viewRecoverEmailBtn = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks, so a fast double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.recover_phone_btn, "field 'recoverPhoneBtn' and method 'onViewClicked'");
        target.recoverPhoneBtn = Utils.castView(view, R.id.recover_phone_btn, "field 'recoverPhoneBtn'", Button.class);
        viewRecoverPhoneBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.recover_back, "field 'recoverBack' and method 'onViewClicked'");
        target.recoverBack = Utils.castView(view, R.id.recover_back, "field 'recoverBack'", TextView.class);
        viewRecoverBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
    }


    @Override
    public void unbind() {
        RecoverPasswordActivity target = activity;
        // A second call throws here instead of touching the view fields, which the first call
        // already set to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            activity = null;
            target.recoverEmailBtn = null;
            target.recoverPhoneBtn = null;
            target.recoverBack = null;
            viewRecoverEmailBtn.setOnClickListener((android.view.View.OnClickListener)null);
            viewRecoverEmailBtn = null;
            viewRecoverPhoneBtn.setOnClickListener((android.view.View.OnClickListener)null);
            viewRecoverPhoneBtn = null;
            viewRecoverBack.setOnClickListener((android.view.View.OnClickListener)null);
            viewRecoverBack = null;
        }
    }
}
