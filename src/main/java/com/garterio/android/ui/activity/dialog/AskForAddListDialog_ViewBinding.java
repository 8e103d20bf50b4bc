/*
 * Binds the add-list dialog's two text fields and routes submit-button clicks to onViewClicked,
 * after the base dialog bindings. All three views are required. unbind nulls the fields, detaches
 * the submit listener and then delegates to the base class; a second call throws because target is
 * already null.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AskForAddListDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AskForAddListDialog target;

  private View submitButtonView;

  public AskForAddListDialog_ViewBinding(AskForAddListDialog target, View source) {
    super(target, source);

    this.target = target;

    target.editTextTitleListDialog = Utils.findRequiredViewAsType(source, R.id.editTextTitleListDialog, "field 'editTextTitleListDialog'", EditText.class);
    target.editTextDescriptionListDialog = Utils.findRequiredViewAsType(source, R.id.editTextDescriptionListDialog, "field 'editTextDescriptionListDialog'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.buttonSubmitAddList, "method 'onViewClicked'");
    submitButtonView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not set the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskForAddListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextTitleListDialog = null;
    target.editTextDescriptionListDialog = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    super.unbind();
  }
}
