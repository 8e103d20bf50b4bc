/*
 * Connects UserInfoActivity's view fields to the views under a given root and sends their clicks
 * to the activity's handlers. The constructor looks up each view by id and casts it to its field's
 * type. For the six clickable views it installs a DebouncingOnClickListener that calls
 * onAddPictureClicked, onGenderClicked or onCityClicked. It keeps its own references to those six
 * views so that unbind can detach their listeners after nulling every bound field in the activity.
 * unbind works once; a second call throws.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.MainToolbar;
import com.garterio.android.ui.view.widget.CalligraphyTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and a later call detects that null.
     */
    private UserInfoActivity target;

    /**
     * Each of these six holds a view that got a click listener, kept only so that unbind can
     * remove that listener.
     */
    private View viewImageViewUserProfile;
    private View viewChangePictureText;
    private View viewEditTextCity;
    private View viewEditTextGender;
    private View viewTextInputLayoutGender;
    private View viewTextInputLayoutCity;

    /**
     * The required lookups fail when an id is missing from source. The description strings name
     * the field and method involved, for the resulting exception message.
     */
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // A view with no click handler is looked up and cast in one step.
        target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", MainToolbar.class);
        // A clickable view is fetched once and used for both the field and the listener, so its
        // description names the method as well.
        view = Utils.findRequiredView(source, R.id.imageViewUserProfile, "field 'imageViewUserProfile' and method 'onAddPictureClicked'");
        target.imageViewUserProfile = Utils.castView(view, R.id.imageViewUserProfile, "field 'imageViewUserProfile'", ImageView.class);
        viewImageViewUserProfile = view;
        // ButterKnife's DebouncingOnClickListener drops taps that follow too closely on an earlier
        // one, so a double tap opens the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddPictureClicked(v);
            }
        });
        // The caption shares onAddPictureClicked with the picture, and that handler opens the
        // picker for both ids.
        view = Utils.findRequiredView(source, R.id.change_picture_text, "field 'changePictureText' and method 'onAddPictureClicked'");
        target.changePictureText = Utils.castView(view, R.id.change_picture_text, "field 'changePictureText'", TextView.class);
        viewChangePictureText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddPictureClicked(v);
            }
        });
        // Name and last name are bound without listeners; their values are read only when the
        // profile is submitted.
        target.editTextName = Utils.findRequiredViewAsType(source, R.id.edit_text_name, "field 'editTextName'", TextInputEditText.class);
        target.textInputLayoutName = Utils.findRequiredViewAsType(source, R.id.text_input_layout_name, "field 'textInputLayoutName'", CalligraphyTextInputLayout.class);
        target.editTextLastName = Utils.findRequiredViewAsType(source, R.id.edit_text_last_name, "field 'editTextLastName'", TextInputEditText.class);
        target.textInputLayoutLastName = Utils.findRequiredViewAsType(source, R.id.text_input_layout_last_name, "field 'textInputLayoutLastName'", CalligraphyTextInputLayout.class);
        // The gender field and its layout both send clicks to onGenderClicked, so tapping either
        // area opens the picker.
        view = Utils.findRequiredView(source, R.id.edit_text_gender, "field 'editTextGender' and method 'onGenderClicked'");
        target.editTextGender = Utils.castView(view, R.id.edit_text_gender, "field 'editTextGender'", TextInputEditText.class);
        viewEditTextGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGenderClicked(v);
            }
        });
        // The layout's own listener covers taps outside the inner text field.
        view = Utils.findRequiredView(source, R.id.text_input_layout_gender, "field 'textInputLayoutGender' and method 'onGenderClicked'");
        target.textInputLayoutGender = Utils.castView(view, R.id.text_input_layout_gender, "field 'textInputLayoutGender'", CalligraphyTextInputLayout.class);
        viewTextInputLayoutGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGenderClicked(v);
            }
        });
        // Email, mobile and password views are bound without listeners.
        target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_text_email, "field 'editTextEmail'", TextInputEditText.class);
        target.textInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.text_input_layout_email, "field 'textInputLayoutEmail'", CalligraphyTextInputLayout.class);
        target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.edit_text_mobile, "field 'editTextMobile'", TextInputEditText.class);
        target.textInputLayoutMobile = Utils.findRequiredViewAsType(source, R.id.text_input_layout_mobile, "field 'textInputLayoutMobile'", CalligraphyTextInputLayout.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'editTextPassword'", TextInputEditText.class);
        target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'textInputLayoutPassword'", CalligraphyTextInputLayout.class);
        // City clicks go to onCityClicked, the same as the layout below.
        view = Utils.findRequiredView(source, R.id.edit_text_city, "field 'editTextCity' and method 'onCityClicked'");
        target.editTextCity = Utils.castView(view, R.id.edit_text_city, "field 'editTextCity'", TextInputEditText.class);
        viewEditTextCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCityClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_input_layout_city, "field 'textInputLayoutCity' and method 'onCityClicked'");
        target.textInputLayoutCity = Utils.castView(view, R.id.text_input_layout_city, "field 'textInputLayoutCity'", CalligraphyTextInputLayout.class);
        viewTextInputLayoutCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCityClicked(v);
            }
        });
        // The view with id edit_text_user_id is bound to editTextUsername.
        target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.edit_text_user_id, "field 'editTextUsername'", TextInputEditText.class);
        target.textInputLayoutUsername = Utils.findRequiredViewAsType(source, R.id.text_input_layout_user_id, "field 'textInputLayoutUsername'", CalligraphyTextInputLayout.class);
        // The checkbox is read only when the profile is submitted.
        target.isVeganCheckBox = Utils.findRequiredViewAsType(source, R.id.isVeganCheckBox, "field 'isVeganCheckBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // Copied to a local variable so that the field can be cleared before the activity's fields
        // are reset.
        UserInfoActivity target = this.target;
        // A second call finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields keeps them from holding views after unbinding, and any
        // later use of them fails.
        target.mainToolbar = null;
        target.imageViewUserProfile = null;
        target.changePictureText = null;
        target.editTextName = null;
        target.textInputLayoutName = null;
        target.editTextLastName = null;
        target.textInputLayoutLastName = null;
        target.editTextGender = null;
        target.textInputLayoutGender = null;
        target.editTextEmail = null;
        target.textInputLayoutEmail = null;
        target.editTextMobile = null;
        target.textInputLayoutMobile = null;
        target.editTextPassword = null;
        target.textInputLayoutPassword = null;
        target.editTextCity = null;
        target.textInputLayoutCity = null;
        target.editTextUsername = null;
        target.textInputLayoutUsername = null;
        target.isVeganCheckBox = null;

        // Listeners are removed before each reference is dropped, so none of these views can still
        // call into the activity.
        viewImageViewUserProfile.setOnClickListener(null);
        viewImageViewUserProfile = null;
        viewChangePictureText.setOnClickListener(null);
        viewChangePictureText = null;
        viewEditTextGender.setOnClickListener(null);
        viewEditTextGender = null;
        viewTextInputLayoutGender.setOnClickListener(null);
        viewTextInputLayoutGender = null;
        viewEditTextCity.setOnClickListener(null);
        viewEditTextCity = null;
        viewTextInputLayoutCity.setOnClickListener(null);
        viewTextInputLayoutCity = null;
    }
}
