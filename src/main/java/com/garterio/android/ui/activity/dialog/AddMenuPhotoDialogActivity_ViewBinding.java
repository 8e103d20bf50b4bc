/*
 * Binds the photo dialog's views on top of the base dialog bindings and sends clicks on the
 * add-picture button and on the dialog's negative button to onAddPictureClicked. Every lookup here
 * is optional: a missing view leaves its field null and gets no listener. unbind clears the fields
 * and listeners, then calls the base class, and it may run only once.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AddMenuPhotoDialogActivity_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AddMenuPhotoDialogActivity target;

  private View addPictureView;

  private View negativeButtonView;

  public AddMenuPhotoDialogActivity_ViewBinding(AddMenuPhotoDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    target.textViewDescriptionDialog = Utils.findOptionalViewAsType(source, R.id.textViewDescriptionDialog, "field 'textViewDescriptionDialog'", TextView.class);
    target.imagesRecyclerView = Utils.findOptionalViewAsType(source, R.id.imagesRecyclerView, "field 'imagesRecyclerView'", RecyclerView.class);
    // A plain findViewById is used, so the button may be absent; the listener is attached only
    // when the view was found.
    View view = source.findViewById(R.id.addPictureButton);
    target.addPictureButton = Utils.castView(view, R.id.addPictureButton, "field 'addPictureButton'", Button.class);
      if (view != null) {
      addPictureView = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the picker
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAddPictureClicked();
        }
      });
    }
      view = source.findViewById(R.id.negativeButtonDialog);
      if (view != null) {
          negativeButtonView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                  target.onAddPictureClicked();
              }
          });
      }

  }

  @Override
  public void unbind() {
    AddMenuPhotoDialogActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDescriptionDialog = null;
    target.imagesRecyclerView = null;
    target.addPictureButton = null;

    // These null checks match the optional lookups, so only listeners that were actually set get
    // removed.
    if (addPictureView != null) {
      addPictureView.setOnClickListener(null);
      addPictureView = null;
    }   if (negativeButtonView != null) {
          negativeButtonView.setOnClickListener(null);
          negativeButtonView = null;
      }

    super.unbind();
  }
}
