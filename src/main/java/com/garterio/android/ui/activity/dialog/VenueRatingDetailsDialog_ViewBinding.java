/*
 * Wires a VenueRatingDetailsDialog to its layout. The constructor looks up each required view by
 * id, casts it and stores it in the dialog's fields, and attaches a click handler to the rate
 * button. unbind later reverses all of this. The base binding is set up first in the constructor
 * and released last in unbind, so the base dialog's own views are bound before these and cleared
 * after them. The dialog stays the target until unbind, which may be called once only.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.RatingBar;

public class VenueRatingDetailsDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind. A null value marks the bindings as cleared, which
   * is what makes a second unbind throw.
   */
  private VenueRatingDetailsDialog target;

  /**
   * Kept so unbind can detach the click listener from the same view object it was attached to,
   * after the dialog's field has been cleared.
   */
  private View pleaseRateVenueButtonView;

  public VenueRatingDetailsDialog_ViewBinding(final VenueRatingDetailsDialog target,
      View source) {
    // Binds the fields and handlers declared by the base dialog before the ones of this subclass.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from source or the view has
    // another type. The dialog therefore never receives a null or wrongly typed view here.
    target.venueRatingTextView = Utils.findRequiredViewAsType(source, R.id.venueRatingTextView, "field 'venueRatingTextView'", TextView.class);
    target.venueRateTextViewDialog = Utils.findRequiredViewAsType(source, R.id.venueRateTextViewDialog, "field 'venueRateTextViewDialog'", TextView.class);
    target.userVenueRateCountTextViewDialog = Utils.findRequiredViewAsType(source, R.id.userVenueRateCountTextViewDialog, "field 'userVenueRateCountTextViewDialog'", TextView.class);
    target.userVenueRateTextViewDialog = Utils.findRequiredViewAsType(source, R.id.userVenueRateTextViewDialog, "field 'userVenueRateTextViewDialog'", TextView.class);
    // The five smiley toggles, and the five count labels further down, are looked up one by one.
    // Adding a sixth needs a new field, a lookup here and a matching null-out in unbind.
    target.smileyToggleButton1 = Utils.findRequiredViewAsType(source, R.id.smileyToggleButton1, "field 'smileyToggleButton1'", ToggleButton.class);
    target.smileyToggleButton2 = Utils.findRequiredViewAsType(source, R.id.smileyToggleButton2, "field 'smileyToggleButton2'", ToggleButton.class);
    target.smileyToggleButton3 = Utils.findRequiredViewAsType(source, R.id.smileyToggleButton3, "field 'smileyToggleButton3'", ToggleButton.class);
    target.smileyToggleButton4 = Utils.findRequiredViewAsType(source, R.id.smileyToggleButton4, "field 'smileyToggleButton4'", ToggleButton.class);
    target.smileyToggleButton5 = Utils.findRequiredViewAsType(source, R.id.smileyToggleButton5, "field 'smileyToggleButton5'", ToggleButton.class);
    target.smileyContainer = Utils.findRequiredViewAsType(source, R.id.smileyContainer, "field 'smileyContainer'", LinearLayout.class);
    target.userVenueStarRatingCountTextViewDialog = Utils.findRequiredViewAsType(source, R.id.userVenueStarRatingCountTextViewDialog, "field 'userVenueStarRatingCountTextViewDialog'", TextView.class);
    target.userVenueStarRatingTextViewDialog = Utils.findRequiredViewAsType(source, R.id.userVenueStarRatingTextViewDialog, "field 'userVenueStarRatingTextViewDialog'", TextView.class);
    target.textViewTitleStarRatingDialog = Utils.findRequiredViewAsType(source, R.id.textViewTitleStarRatingDialog, "field 'textViewTitleStarRatingDialog'", TextView.class);
    // Only four star rating bars are bound, against five smiley toggles and five counts.
    target.starRating1 = Utils.findRequiredViewAsType(source, R.id.starRating1, "field 'starRating1'", RatingBar.class);
    target.starRating2 = Utils.findRequiredViewAsType(source, R.id.starRating2, "field 'starRating2'", RatingBar.class);
    target.starRating3 = Utils.findRequiredViewAsType(source, R.id.starRating3, "field 'starRating3'", RatingBar.class);
    target.starRating4 = Utils.findRequiredViewAsType(source, R.id.starRating4, "field 'starRating4'", RatingBar.class);
    // The button is found once and used both as the field and as the click source. The description
    // names both uses, so a missing id reports the field and the onViewClicked handler together.
    View view = Utils.findRequiredView(source, R.id.pleaseRateVenueButton, "field 'pleaseRateVenueButton' and method 'onViewClicked'");
    target.pleaseRateVenueButton = Utils.castView(view, R.id.pleaseRateVenueButton, "field 'pleaseRateVenueButton'", Button.class);
    pleaseRateVenueButtonView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.smileyCountTextView1 = Utils.findRequiredViewAsType(source, R.id.smileyCountTextView1, "field 'smileyCountTextView1'", TextView.class);
    target.smileyCountTextView2 = Utils.findRequiredViewAsType(source, R.id.smileyCountTextView2, "field 'smileyCountTextView2'", TextView.class);
    target.smileyCountTextView3 = Utils.findRequiredViewAsType(source, R.id.smileyCountTextView3, "field 'smileyCountTextView3'", TextView.class);
    target.smileyCountTextView4 = Utils.findRequiredViewAsType(source, R.id.smileyCountTextView4, "field 'smileyCountTextView4'", TextView.class);
    target.smileyCountTextView5 = Utils.findRequiredViewAsType(source, R.id.smileyCountTextView5, "field 'smileyCountTextView5'", TextView.class);
  }

  /**
   * Must be called only once. It nulls every field set in the constructor so the dialog stops
   * holding its views.
   */
  @Override
  public void unbind() {
    VenueRatingDetailsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above even if this one fails partway.
    this.target = null;

    target.venueRatingTextView = null;
    target.venueRateTextViewDialog = null;
    target.userVenueRateCountTextViewDialog = null;
    target.userVenueRateTextViewDialog = null;
    target.smileyToggleButton1 = null;
    target.smileyToggleButton2 = null;
    target.smileyToggleButton3 = null;
    target.smileyToggleButton4 = null;
    target.smileyToggleButton5 = null;
    target.smileyContainer = null;
    target.userVenueStarRatingCountTextViewDialog = null;
    target.userVenueStarRatingTextViewDialog = null;
    target.textViewTitleStarRatingDialog = null;
    target.starRating1 = null;
    target.starRating2 = null;
    target.starRating3 = null;
    target.starRating4 = null;
    target.pleaseRateVenueButton = null;
    target.smileyCountTextView1 = null;
    target.smileyCountTextView2 = null;
    target.smileyCountTextView3 = null;
    target.smileyCountTextView4 = null;
    target.smileyCountTextView5 = null;

    // Removing the listener breaks the link from the view back to the dialog, which the anonymous
    // listener captured as target.
    pleaseRateVenueButtonView.setOnClickListener(null);
    pleaseRateVenueButtonView = null;

    // The base binding is unbound last, after this class's fields, reversing the order of
    // construction.
    super.unbind();
  }
}
