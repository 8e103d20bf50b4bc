/*
 * Shows a form for extra venue details (venue email, owner flag and owner name, email and mobile)
 * and returns the edited venue to the caller. The venue comes in as JSON under the venue_details
 * extra, fills the fields, and the toolbar action writes the fields back into it. It is then sent
 * back as JSON under the same key with RESULT_OK. The owner flag is chosen from a two-item dialog,
 * not typed.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;
import com.garterio.android.network.model.venue.NewVenue;
import com.garterio.android.ui.view.MainToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;

public class FurtherInformationActivity extends BaseActivity{

    // Index 0 means "no", index 1 means "yes"
    String[] yesNoOptions = new String[] {"خیر", "بله"};

    /**
     * Starts as an empty venue, so the form still fills when no extra is passed. onCreate replaces
     * it when the extra holds JSON.
     */
    NewVenue venue = new NewVenue();

    @BindView(R.id.main_toolbar)
    MainToolbar mainToolbar;

    @BindView(R.id.textInputLayoutEmail)
    TextInputLayout textInputLayoutEmail;

    @BindView(R.id.editTextVenueEmail)
    TextInputEditText editTextVenueEmail;

    @BindView(R.id.textInputLayoutOwner)
    TextInputLayout textInputLayoutOwner;

    @BindView(R.id.editTextOwner)
    TextInputEditText editTextOwner;

    @BindView(R.id.textInputLayoutOwnerName)
    TextInputLayout textInputLayoutOwnerName;

    @BindView(R.id.editTextOwnerName)
    TextInputEditText editTextOwnerName;

    @BindView(R.id.textInputLayoutManagerEmail)
    TextInputLayout textInputLayoutManagerEmail;

    @BindView(R.id.editTextOwnerEmail)
    TextInputEditText editTextOwnerEmail;

    @BindView(R.id.textInputLayoutManagerMobile)
    TextInputLayout textInputLayoutManagerMobile;

    @BindView(R.id.editTextOwnerMobile)
    TextInputEditText editTextOwnerMobile;

    /**
     * Uses the same key that onCreate reads and the result intent writes.
     */
    public static Intent createIntent(Activity activity, NewVenue venue) {
        Intent intent = new Intent(activity, FurtherInformationActivity.class);
        intent.putExtra("venue_details", new Gson().toJson(venue));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_inforamtion);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String data = extras.getString("venue_details");
            // A missing or empty string keeps the default empty venue.
            if(!TextUtils.isEmpty(data)) {
                venue = new Gson().fromJson(data, NewVenue.class);
            }
        }

        initViews();
    }

    private void initViews() {
        // The owner field opens a yes/no dialog instead of taking typed text; the subscription is
        // tied to the activity's lifecycle through bindToLifecycle().
        RxView.clicks(textInputLayoutOwner)
                .mergeWith(RxView.clicks(editTextOwner))
                .compose(bindToLifecycle())
                .subscribe(v -> showOwnerDialog());

        editTextVenueEmail.setText(venue.venueEmail);
        // Maps the boolean onto the option text. The save handler reverses this by comparing text.
        editTextOwner.setText(venue.areYouOwner ? yesNoOptions[1] : yesNoOptions[0]);
        editTextOwnerEmail.setText(venue.ownerEmail);
        editTextOwnerName.setText(venue.ownerName);
        editTextOwnerMobile.setText(venue.ownerMobile);

        mainToolbar.getActionButton().setOnClickListener(view -> {
            venue.venueEmail = editTextVenueEmail.getText().toString();
            // Any text other than the yes option, including the no option, gives false.
            venue.areYouOwner = editTextOwner.getText().toString().equals(yesNoOptions[1]);
            venue.ownerEmail = editTextOwnerEmail.getText().toString();
            venue.ownerName = editTextOwnerName.getText().toString();
            venue.ownerMobile = editTextOwnerMobile.getText().toString();

            // The caller reads the edited venue from this result in its onActivityResult.
            Intent intent = new Intent();
            intent.putExtra("venue_details", new Gson().toJson(venue));
            setResult(Activity.RESULT_OK, intent);
            FurtherInformationActivity.this.finish();
        });

        mainToolbar.getBackButton().setOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * The tapped index i indexes yesNoOptions directly. The field therefore always holds one of
     * the two strings that the save handler compares against.
     */
    private void showOwnerDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(yesNoOptions, (dialogInterface, i) -> editTextOwner.setText(yesNoOptions[i])
        );

        builder.create().show();
    }
}
