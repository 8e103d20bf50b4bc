/*
 * Binds and releases AddNewVenueActivity's view fields. The constructor looks up each view by id
 * in the given root and assigns it to the matching package-private field on the activity. unbind
 * clears those same fields and drops the target reference. Ids and field names here must stay in
 * step with the activity's @BindView declarations, since both sides cover the same eighteen
 * fields.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.MainToolbar;
import com.garterio.android.ui.view.widget.CalligraphyTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public class AddNewVenueActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private AddNewVenueActivity target;

    /**
     * Each lookup is required: findRequiredViewAsType fails if the id is absent from source or the
     * view has another type. The quoted text names the field in that error.
     */
    public AddNewVenueActivity_ViewBinding(AddNewVenueActivity target, View source) {
        this.target = target;

        target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", MainToolbar.class);
        target.imageViewMapOverlay = Utils.findRequiredViewAsType(source, R.id.imageViewMapOverlay, "field 'imageViewMapOverlay'", ImageView.class);
        target.textViewAddLocation = Utils.findRequiredViewAsType(source, R.id.textViewAddLocation, "field 'textViewAddLocation'", TextView.class);
        target.textInputLayoutName = Utils.findRequiredViewAsType(source, R.id.textInputLayoutName, "field 'textInputLayoutName'", CalligraphyTextInputLayout.class);
        target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", TextInputEditText.class);
        target.textInputLayoutType = Utils.findRequiredViewAsType(source, R.id.textInputLayoutType, "field 'textInputLayoutType'", CalligraphyTextInputLayout.class);
        target.editTextType = Utils.findRequiredViewAsType(source, R.id.editTextType, "field 'editTextType'", TextInputEditText.class);
        target.textInputLayoutMobile = Utils.findRequiredViewAsType(source, R.id.textInputLayoutMobile, "field 'textInputLayoutMobile'", CalligraphyTextInputLayout.class);
        target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", TextInputEditText.class);
        target.textInputLayoutAddress = Utils.findRequiredViewAsType(source, R.id.textInputLayoutAddress, "field 'textInputLayoutAddress'", CalligraphyTextInputLayout.class);
        target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.editTextAddress, "field 'editTextAddress'", TextInputEditText.class);
        target.relativeLayoutMenuPicture = Utils.findRequiredViewAsType(source, R.id.relativeLayoutMenuPicture, "field 'relativeLayoutMenuPicture'", RelativeLayout.class);
        target.relativeLayoutLocationPicture = Utils.findRequiredViewAsType(source, R.id.relativeLayoutLocationPicture, "field 'relativeLayoutLocationPicture'", RelativeLayout.class);
        target.relativeLayoutFurtherInformation = Utils.findRequiredViewAsType(source, R.id.relativeLayoutFurtherInformation, "field 'relativeLayoutFurtherInformation'", RelativeLayout.class);
        target.textViewNumberOfMenuPictures = Utils.findRequiredViewAsType(source, R.id.textViewNumberOfMenuPictures, "field 'textViewNumberOfMenuPictures'", TextView.class);
        target.textViewVenuePhoto = Utils.findRequiredViewAsType(source, R.id.textViewVenuePhoto, "field 'textViewVenuePhoto'", TextView.class);
        target.textViewNumberOfLocationPictures = Utils.findRequiredViewAsType(source, R.id.textViewNumberOfLocationPictures, "field 'textViewNumberOfLocationPictures'", TextView.class);
        target.onMapClick = Utils.findRequiredViewAsType(source, R.id.onMapClick, "field 'onMapClick'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AddNewVenueActivity target = this.target;
        // A second unbind call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity drop its references to the views once unbinding is
        // done.
        target.mainToolbar = null;
        target.imageViewMapOverlay = null;
        target.textViewAddLocation = null;
        target.textInputLayoutName = null;
        target.editTextName = null;
        target.textInputLayoutType = null;
        target.editTextType = null;
        target.textInputLayoutMobile = null;
        target.editTextPhone = null;
        target.textInputLayoutAddress = null;
        target.editTextAddress = null;
        target.relativeLayoutMenuPicture = null;
        target.relativeLayoutLocationPicture = null;
        target.relativeLayoutFurtherInformation = null;
        target.textViewNumberOfMenuPictures = null;
        target.textViewVenuePhoto = null;
        target.textViewNumberOfLocationPictures = null;
        target.onMapClick = null;
    }
}
