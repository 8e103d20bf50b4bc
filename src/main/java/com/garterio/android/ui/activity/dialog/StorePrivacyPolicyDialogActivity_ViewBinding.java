/*
 * Fills StorePrivacyPolicyDialogActivity's three text views from the layout after the base binding
 * runs, and clears them on unbind. It binds no click handlers, since the activity sets its own.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garterio.R;

public class StorePrivacyPolicyDialogActivity_ViewBinding extends BaseDialogActivity_ViewBinding {
    private StorePrivacyPolicyDialogActivity target;

    public StorePrivacyPolicyDialogActivity_ViewBinding(StorePrivacyPolicyDialogActivity target, View view) {
        super(target, view);
        this.target = target;
        // Each lookup fails at bind time if its id is missing or the view is not a TextView.
        target.titleTextViewAlert = Utils.findRequiredViewAsType(view, R.id.titleTextViewAlert, "field 'titleTextViewAlert'", TextView.class);
        target.descriptionTextViewAlert = Utils.findRequiredViewAsType(view, R.id.descriptionTextViewAlert, "field 'descriptionTextViewAlert'", TextView.class);
        target.rulesTextViewAlert = Utils.findRequiredViewAsType(view, R.id.rulesTextViewAlert, "field 'rulesTextViewAlert'", TextView.class);
    }

    @Override
    public void unbind() {
        StorePrivacyPolicyDialogActivity storePrivacyPolicyDialogActivity = target;
        if (storePrivacyPolicyDialogActivity != null) {
            // Clearing the reference first makes a second unbind reach the exception; super.unbind
            // runs only after all three fields are cleared.
            target = null;
            storePrivacyPolicyDialogActivity.titleTextViewAlert = null;
            storePrivacyPolicyDialogActivity.descriptionTextViewAlert = null;
            storePrivacyPolicyDialogActivity.rulesTextViewAlert = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
