/*
 * Binds the alert dialog's title and message text views after the base dialog bindings. Both are
 * required, so a layout without either one fails at bind time. unbind nulls them before the base
 * class releases its own bindings, and it throws if called twice.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garterio.R;

public class AlertDialogActivity_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AlertDialogActivity target;

  public AlertDialogActivity_ViewBinding(AlertDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleTextViewAlert = Utils.findRequiredViewAsType(source, R.id.titleTextViewAlert, "field 'titleTextViewAlert'", TextView.class);
    target.descriptionTextViewAlert = Utils.findRequiredViewAsType(source, R.id.descriptionTextViewAlert, "field 'descriptionTextViewAlert'", TextView.class);
  }

  @Override
  public void unbind() {
    AlertDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextViewAlert = null;
    target.descriptionTextViewAlert = null;

    super.unbind();
  }
}
