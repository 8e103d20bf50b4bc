/*
 * Connects SuggestEditVenueActivity's view fields to views found under a source view, and sends
 * taps on two containers to the activity's onListItemsClicked. The constructor fills all 23 fields
 * in one pass. Two of the views, the facilities and venue-style containers, are both fields and
 * click targets, so they are also kept here. unbind reverses the binding: it nulls every field,
 * removes the two click listeners and marks the binding as spent. It may be called only once.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garterio.R;
import com.garterio.android.ui.view.MainToolbar;
import com.garterio.android.ui.view.widget.CalligraphyTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Butter Knife binding for SuggestEditVenueActivity, in the form its annotation processor generates: looks
 * up each bound view by id and wires the click handlers; unbind() clears them again.
 */
public class SuggestEditVenueActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live. unbind sets it to null, so a second unbind throws.
   */
  private SuggestEditVenueActivity target;

  /**
   * Kept so unbind can still reach this view and remove its click listener after the target's
   * field has been nulled.
   */
  private View view_facilitiesContainer;

  private View view_venueStyleContainer;

  /**
   * Each Utils.findRequired lookup throws if the id is missing from source or the view has the
   * wrong type, and the quoted description names the field in the message.
   */
  public SuggestEditVenueActivity_ViewBinding(final SuggestEditVenueActivity target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
    View view;
    target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.editTextAddress, "field 'editTextAddress'", TextInputEditText.class);
    target.editTextDescriptions = Utils.findRequiredViewAsType(source, R.id.editTextDescriptions, "field 'editTextDescriptions'", EditText.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", TextInputEditText.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", TextInputEditText.class);
    // The view is fetched as a plain View first so it can serve as the click target, then castView
    // checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.facilitiesContainer, "field 'facilitiesContainer' and method 'onListItemsClicked'");
    target.facilitiesContainer = Utils.castView(view, R.id.facilitiesContainer, "field 'facilitiesContainer'", RelativeLayout.class);
    view_facilitiesContainer = view;
    // Butter Knife's DebouncingOnClickListener drops taps that come while an earlier click is
    // still being handled, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both containers call the same handler, and the handler can tell them apart only by the
        // view passed in.
        target.onListItemsClicked(p0);
      }
    });
    target.facilitiesDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.facilitiesDescriptionTextView, "field 'facilitiesDescriptionTextView'", TextView.class);
    target.facilitiesTitleTextView = Utils.findRequiredViewAsType(source, R.id.facilitiesTitleTextView, "field 'facilitiesTitleTextView'", TextView.class);
    target.imageViewMapOverlay = Utils.findRequiredViewAsType(source, R.id.imageViewMapOverlay, "field 'imageViewMapOverlay'", ImageView.class);
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", MainToolbar.class);
    target.mapContainerAddVenue = Utils.findRequiredViewAsType(source, R.id.mapContainerAddVenue, "field 'mapContainerAddVenue'", RelativeLayout.class);
    // This view is bound as a field only, with no click handler attached here.
    target.onMapClick = Utils.findRequiredViewAsType(source, R.id.onMapClick, "field 'onMapClick'", FrameLayout.class);
    target.relativeLayoutMenuPicture = Utils.findRequiredViewAsType(source, R.id.relativeLayoutMenuPicture, "field 'relativeLayoutMenuPicture'", RelativeLayout.class);
    target.switchVenueClosed = Utils.findRequiredViewAsType(source, R.id.switchVenueClosed, "field 'switchVenueClosed'", SwitchCompat.class);
    target.switchVenueMenuOutdated = Utils.findRequiredViewAsType(source, R.id.switchVenueMenuOutdated, "field 'switchVenueMenuOutdated'", SwitchCompat.class);
    target.textInputLayoutAddress = Utils.findRequiredViewAsType(source, R.id.textInputLayoutAddress, "field 'textInputLayoutAddress'", CalligraphyTextInputLayout.class);
    target.textInputLayoutName = Utils.findRequiredViewAsType(source, R.id.textInputLayoutName, "field 'textInputLayoutName'", CalligraphyTextInputLayout.class);
    target.textInputLayoutPhone = Utils.findRequiredViewAsType(source, R.id.textInputLayoutPhone, "field 'textInputLayoutPhone'", CalligraphyTextInputLayout.class);
    target.textViewAddLocation = Utils.findRequiredViewAsType(source, R.id.textViewAddLocation, "field 'textViewAddLocation'", TextView.class);
    target.textViewAddNewMenuText = Utils.findRequiredViewAsType(source, R.id.textViewAddNewMenuText, "field 'textViewAddNewMenuText'", TextView.class);
    target.textViewNumberOfMenuPictures = Utils.findRequiredViewAsType(source, R.id.textViewNumberOfMenuPictures, "field 'textViewNumberOfMenuPictures'", TextView.class);
    // Same pattern as the facilities container, with the same handler.
    view = Utils.findRequiredView(source, R.id.venueStyleContainer, "field 'venueStyleContainer' and method 'onListItemsClicked'");
    target.venueStyleContainer = Utils.castView(view, R.id.venueStyleContainer, "field 'venueStyleContainer'", RelativeLayout.class);
    view_venueStyleContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListItemsClicked(p0);
      }
    });
    target.venueStyleDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.venueStyleDescriptionTextView, "field 'venueStyleDescriptionTextView'", TextView.class);
    target.venueStyleTitleTextView = Utils.findRequiredViewAsType(source, R.id.venueStyleTitleTextView, "field 'venueStyleTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read once into a local so the check and the nulling below use the same reference.
    SuggestEditVenueActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above already holds for any later call.
    this.target = null;

    // Nulling the fields releases the activity's references to the views it no longer shows.
    target.editTextAddress = null;
    target.editTextDescriptions = null;
    target.editTextName = null;
    target.editTextPhone = null;
    target.facilitiesContainer = null;
    target.facilitiesDescriptionTextView = null;
    target.facilitiesTitleTextView = null;
    target.imageViewMapOverlay = null;
    target.mainToolbar = null;
    target.mapContainerAddVenue = null;
    target.onMapClick = null;
    target.relativeLayoutMenuPicture = null;
    target.switchVenueClosed = null;
    target.switchVenueMenuOutdated = null;
    target.textInputLayoutAddress = null;
    target.textInputLayoutName = null;
    target.textInputLayoutPhone = null;
    target.textViewAddLocation = null;
    target.textViewAddNewMenuText = null;
    target.textViewNumberOfMenuPictures = null;
    target.venueStyleContainer = null;
    target.venueStyleDescriptionTextView = null;
    target.venueStyleTitleTextView = null;

    // The anonymous listeners capture target, so they are removed to stop the views keeping the
    // activity alive.
    view_facilitiesContainer.setOnClickListener(null);
    view_facilitiesContainer = null;
    view_venueStyleContainer.setOnClickListener(null);
    view_venueStyleContainer = null;
  }
}
