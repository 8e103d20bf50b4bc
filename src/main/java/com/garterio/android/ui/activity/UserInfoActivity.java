/*
 * Shows a profile form that serves both sign-up and editing: it is filled from the session's
 * stored profile and sent through UserManager.saveUserInfo. onCreate reads the profile and starts
 * a city load. Whether that load succeeds or fails, populateFields runs; it fills the fields,
 * registers the validators and wires the toolbar action button. That button runs validateFields
 * and calls submitProfile only when no field failed. The gender, city and picture pickers write
 * into the fields, selectedCity and selectedImageUris, which submitProfile reads. The "EDIT_INFO"
 * extra decides whether a password is required, which event is posted after saving, and whether
 * back leaves the screen.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garterio.R;
import com.garterio.android.advertising.SearchManager;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.ImageHelper;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.session.UserSession;
import com.garterio.android.util.AppUtils;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.ui.model.UserProfileItem;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.ui.model.event.userInfoIsChanged;
import com.garterio.android.ui.model.event.userLoginStatusIsChanged;
import com.garterio.android.ui.model.search.City;
import com.garterio.android.ui.view.MainToolbar;
import com.garterio.android.ui.view.validation.EmailValidator;
import com.garterio.android.ui.view.validation.MinLengthValidator;
import com.garterio.android.ui.view.validation.PasswordLengthValidator;
import com.garterio.android.ui.view.validation.PhoneValidator;
import com.garterio.android.ui.view.validation.MapValidator;
import com.garterio.android.ui.view.widget.CalligraphyTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.main_toolbar)
    MainToolbar mainToolbar;
    @BindView(R.id.imageViewUserProfile)
    ImageView imageViewUserProfile;
    @BindView(R.id.change_picture_text)
    TextView changePictureText;
    @BindView(R.id.edit_text_name)
    TextInputEditText editTextName;
    @BindView(R.id.text_input_layout_name)
    CalligraphyTextInputLayout textInputLayoutName;
    @BindView(R.id.edit_text_last_name)
    TextInputEditText editTextLastName;
    @BindView(R.id.text_input_layout_last_name)
    CalligraphyTextInputLayout textInputLayoutLastName;
    @BindView(R.id.edit_text_gender)
    TextInputEditText editTextGender;
    @BindView(R.id.text_input_layout_gender)
    CalligraphyTextInputLayout textInputLayoutGender;
    @BindView(R.id.edit_text_email)
    TextInputEditText editTextEmail;
    @BindView(R.id.text_input_layout_email)
    CalligraphyTextInputLayout textInputLayoutEmail;
    @BindView(R.id.edit_text_mobile)
    TextInputEditText editTextMobile;
    @BindView(R.id.text_input_layout_mobile)
    CalligraphyTextInputLayout textInputLayoutMobile;
    @BindView(R.id.edit_text_password)
    TextInputEditText editTextPassword;
    @BindView(R.id.text_input_layout_password)
    CalligraphyTextInputLayout textInputLayoutPassword;
    @BindView(R.id.edit_text_city)
    TextInputEditText editTextCity;
    @BindView(R.id.text_input_layout_city)
    CalligraphyTextInputLayout textInputLayoutCity;
    @BindView(R.id.edit_text_user_id)
    TextInputEditText editTextUsername;
    @BindView(R.id.text_input_layout_user_id)
    CalligraphyTextInputLayout textInputLayoutUsername;
    @BindView(R.id.isVeganCheckBox)
    CheckBox isVeganCheckBox;

    /**
     * Profile read from the session in onCreate. It gives the initial field values and the city
     * name that is matched against the loaded list.
     */
    private UserProfileItem userProfile;
    /**
     * Stays null until a city load succeeds, and showCityPicker checks that null to decide whether
     * to load first.
     */
    private List<City> cities;
    /**
     * Sent as its id on submit, or as null when unset. It is set either by matching the profile's
     * city name in populateFields or by choosing in the picker.
     */
    private City selectedCity;
    /**
     * Layouts checked by validateFields. It stays null until populateFields first builds it, so
     * populateFields also uses it to tell its first run apart.
     */
    private List<CalligraphyTextInputLayout> requiredInputLayouts;
    /**
     * Read in populateFields to decide whether the mobile field takes focus on touch.
     */
    private boolean mobileEditable;
    /**
     * True when the stored profile has no password. It picks the password hint and whether that
     * field takes focus on touch.
     */
    private boolean passwordEmpty;
    /**
     * Images sent with the profile. Each picker path replaces the whole list, and only the first
     * entry is displayed.
     */
    private List<Uri> selectedImageUris;
    private UserSession userSessionManager;
    private UserManager userRepository;
    /**
     * Taken from the "EDIT_INFO" extra: true means editing an existing profile, false means
     * sign-up.
     */
    private boolean editMode;
    /**
     * One instance shared by the username layout and the availability check, which records the
     * result for each username in it.
     */
    private MapValidator usernameValidator;

    /**
     * Launch intent for this screen. populateFields reads "EDIT_INFO" with a default of false, so
     * a missing extra means sign-up.
     */
    public static Intent createIntent(Context context, Boolean editInfo) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("EDIT_INFO", editInfo);
        return intent;
    }


    /**
     * Shows the loading state, then fetches the cities. On error the form is still populated, with
     * cities left null, before the error is reported, so the screen stays usable.
     */
    private void loadCities(boolean isShowPicker) {
        showLoading(true);
        SearchManager.getInstance().getCities()
                .compose(bindToLifecycle())
                .subscribe(cityList -> onCitiesSuccess(cityList, isShowPicker), throwable -> {
                    populateFields();
                    handleError(throwable);
                    showLoading(false);
                });
    }

    /**
     * The list is stored before populateFields runs so the profile's city name can be matched to a
     * City.
     */
    private void onCitiesSuccess(List<City> cities, boolean isShowPicker) {
        this.cities = cities;
        populateFields();
        if (isShowPicker) {
            showCityPicker();
        }
        showLoading(false);
    }

    /**
     * Returns true when any required layout reports a message, so the caller submits only on
     * false. Each message that is not empty counts as one failed field.
     */
    private Boolean validateFields() {
        boolean emptyFields = false;
        int emptyFieldsCount = 0;
        StringBuilder emptyFieldsString = new StringBuilder();
        for (CalligraphyTextInputLayout requiredInputLayout : requiredInputLayouts) {
            String errorMessage = requiredInputLayout.validate();
            if (!TextUtils.isEmpty(errorMessage)) {
                emptyFieldsCount++;
                emptyFieldsString.append(errorMessage).append("\n");
            }
        }
        // Example: if only name and email fail, the count is 2 and the dialog lists both messages,
        // one per line. If a third field also fails, only the general message is shown.
        if (emptyFieldsCount > 2) {
            showAlertDialog("", getString(R.string.please_enter_all_fields));
            emptyFields = true;
        } else if (emptyFieldsCount > 0 && emptyFieldsCount <= 2) {
            // trim drops the newline appended after the last message.
            showAlertDialog(getString(R.string.check_these_fields), emptyFieldsString.toString().trim());
            emptyFields = true;
        }
        return emptyFields;
    }

    /**
     * Can run more than once: after the first load, and again after any load that showCityPicker
     * starts. Each run builds a new required list and registers validators and listeners again.
     */
    private void populateFields() {
        // Hints pass through Html.fromHtml so that markup in the string resources is rendered.
        editTextName.setHint(Html.fromHtml(getString(R.string.name_star)));
        editTextLastName.setHint(Html.fromHtml(getString(R.string.last_name_star)));
        editTextEmail.setHint(Html.fromHtml(getString(R.string.email_star)));
        editTextCity.setHint(Html.fromHtml(getString(R.string.my_city_star)));
        editTextGender.setHint(Html.fromHtml(getString(R.string.gender_star)));
        editTextMobile.setHint(Html.fromHtml(getString(R.string.mobile_star)));
        // The title follows login state, while editMode comes from the intent extra.
        mainToolbar.setTitle(getString(UserManager.isLoggedIn() ? R.string.edit_profile : R.string.signup));
        editMode = getIntent().getBooleanExtra("EDIT_INFO", false);
        userRepository = UserManager.getInstance();
        // userProfile comes from the session in onCreate and must be non-null here, because its
        // fields are read without checks.
        // The fields are filled from the profile only on the first run, so later runs keep the
        // user's input.
        if (requiredInputLayouts == null) {
            editTextMobile.setText(userProfile.mobile);
            editTextPassword.setText(userProfile.password);
            editTextName.setText(userProfile.firstName);
            // Puts the cursor after the prefilled name.
            editTextName.setSelection(editTextName.getText().length());
            editTextUsername.setText(userProfile.username);
            editTextLastName.setText(userProfile.lastName);
            editTextEmail.setText(userProfile.email);
            editTextCity.setText(userProfile.userCityName);
            // Gender is optional in the stored profile, so the field stays empty when it is
            // absent.
            if (userProfile.gender != null) {
                editTextGender.setText(userProfile.gender.getName());
            }
            this.isVeganCheckBox.setChecked(userProfile.isVegan);
        }

        // Matches on exact name equality. When nothing matches, or cities is null, selectedCity
        // keeps its previous value.
        if (cities != null) {
            for (City city : cities) {
                if (city.name.equals(userProfile.userCityName)) {
                    selectedCity = city;
                    break;
                }
            }
        }
        // Based on the stored profile rather than on the text field, so it does not change while
        // the user types.
        passwordEmpty = TextUtils.isEmpty(userProfile.password);
        editTextMobile.setFocusableInTouchMode(mobileEditable);
        editTextPassword.setTypeface(AppUtils.getAppTypeface(this));
        editTextPassword.setHint(getString(passwordEmpty ? R.string.change_password : R.string.password));
        editTextPassword.setFocusableInTouchMode(passwordEmpty);
        // Passes the stored image value to Glide only when it is not empty, so an empty value
        // leaves the view as the layout set it.
        if (!TextUtils.isEmpty(userProfile.profileImage)) {
            loadProfileImage(userProfile.profileImage);
        }

        //validation
        requiredInputLayouts = new ArrayList<>();
        requiredInputLayouts.add(textInputLayoutName);
        requiredInputLayouts.add(textInputLayoutLastName);
        requiredInputLayouts.add(textInputLayoutGender);
        requiredInputLayouts.add(textInputLayoutMobile);
        requiredInputLayouts.add(textInputLayoutEmail);
        requiredInputLayouts.add(textInputLayoutUsername);
        // Each layout gets a validator paired with the message it reports. validateFields collects
        // those messages.
        textInputLayoutName.addValidator(new MinLengthValidator(2), R.string.please_enter_your_name);
        textInputLayoutLastName.addValidator(new MinLengthValidator(2), R.string.please_enter_your_last_name);
        textInputLayoutGender.addValidator(new MinLengthValidator(2), R.string.please_enter_your_gender);
        textInputLayoutMobile.addValidator(new PhoneValidator(), R.string.please_enter_your_phone_number);
        textInputLayoutEmail.addValidator(new EmailValidator(), R.string.please_enter_your_email);
        // A new instance is created on each run and attached to the username layout. The watcher
        // below records server results in it.
        usernameValidator = new MapValidator();
        textInputLayoutUsername.addValidator(usernameValidator, R.string.please_enter_your_username);
        // The password is required, with its length rule, only for sign-up.
        if (!editMode) {
            requiredInputLayouts.add(textInputLayoutPassword);
            textInputLayoutPassword.addValidator(new PasswordLengthValidator(), R.string.please_enter_your_password);
        }
        editTextUsername.addTextChangedListener(new TextWatcher() {

            // The previous check, kept so that a new edit can cancel it before it finishes.
            private io.reactivex.disposables.Disposable disposable;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the latest input is checked with the server, 3 seconds after it was typed
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                // Empty text is filtered out, so clearing the field sends no request.
                disposable = Observable
                        .just(s.toString())
                        .filter(input -> !TextUtils.isEmpty(input))
                        .debounce(3, TimeUnit.SECONDS)
                        .switchMap(input -> {
                            String username = input.toString();
                            // On success the username's recorded error is cleared and the
                            // validator is attached again with the default message. On error the
                            // server message is recorded for that username and becomes both the
                            // shown error and the validator's message, so validateFields reports
                            // it.
                            return userRepository.checkUsernameAvailability(username)
                                    .doOnNext(response -> {
                                        usernameValidator.removeError(username);
                                        textInputLayoutUsername.setError("");
                                        textInputLayoutUsername.removeValidator(usernameValidator);
                                        textInputLayoutUsername.addValidator(usernameValidator, R.string.please_enter_your_username);
                                    })
                                    .doOnError(error -> {
                                        String errorMessage = SessionUtils.getErrorMessage(error);
                                        usernameValidator.addError(username, errorMessage);
                                        textInputLayoutUsername.setError(errorMessage);
                                        textInputLayoutUsername.removeValidator(usernameValidator);
                                        textInputLayoutUsername.addValidator(usernameValidator, errorMessage);
                                    });
                        })
                        .compose(bindToLifecycle())
                        .subscribe(response -> {
                        }, error -> {
                        });
            }
        });
        // Submits only when validateFields returns false, meaning no field failed.
        mainToolbar.getActionButton().setOnClickListener(v -> {
            if (!validateFields()) {
                submitProfile();
            }
        });
    }

    /**
     * Takes Object so both the stored image value and a picked Uri can be passed to Glide. The
     * image is cropped to a circle.
     */
    private void loadProfileImage(Object profileImage) {
        Glide.with(this)
                .load(profileImage)
                .centerCrop()
                .transform(new CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .into(imageViewUserProfile);
    }

    /**
     * Without a city list it starts a load that reopens this picker on success. On failure it
     * leaves cities null, so the next tap tries again.
     */
    private void showCityPicker() {
        if (cities == null) {
            loadCities(true);
            return;
        }
        String[] cityNames = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            cityNames[i] = cities.get(i).name;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // The chosen index maps to the same position in cities, because cityNames was built in
        // list order.
        alert.setItems(cityNames, (dialogInterface, witch) -> {
            selectedCity = cities.get(witch);
            editTextCity.setText(cityNames[witch]);
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Offers two choices. The chosen name goes into the field, and submitProfile turns it back
     * into a Gender with Gender.parse.
     */
    private void showGenderPicker() {
        String[] genders = new String[]{Gender.MALE.getName(), Gender.FEMALE.getName()};
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setItems(genders, (dialogInterface, witch) -> {
            editTextGender.setText(genders[witch]);
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Reads the field values at the moment of the click. The city goes as its id, or null when
     * none was chosen. selectedImageUris stays null when no picture was picked.
     */
    private void submitProfile() {
        showLoading(true);
        userRepository
                .saveUserInfo(this,
                        editMode,
                        editTextName.getText().toString(),
                        editTextLastName.getText().toString(),
                        editTextEmail.getText().toString(),
                        Gender.parse(editTextGender.getText().toString()),
                        editTextMobile.getText().toString(),
                        selectedCity == null ? null : selectedCity.cityId,
                        editTextPassword.getText().toString(),
                        editTextUsername.getText().toString(),
                        isVeganCheckBox.isChecked(),
                        selectedImageUris
                )
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    // Clears the profile stored in the session once the save succeeds.
                    userSessionManager.setUserProfile(null);
                    showLoading(false);
                    // Editing posts userInfoIsChanged, and sign-up posts userLoginStatusIsChanged,
                    // so that listeners on RxBus can react.
                    if (editMode) {
                        RxBus.getInstance().postEvent(new userInfoIsChanged());
                    } else {
                        RxBus.getInstance().postEvent(new userLoginStatusIsChanged());
                    }
                    // After sign-up only, TopFollowerActivity is started and the sign-up analytics
                    // events are logged before this screen closes.
                    if (!editMode) {
                        startActivity(TopFollowerActivity.createIntent(this));
                        AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Intro_Sign_Up_Completed, null);
                        AnalyticsTracker.getInstance().logEvent("sign_up", null);
                    }
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> {
                    // IllegalStateException is handled here by hiding the loading state and
                    // showing its message. Every other error goes to handleError.
                    if (throwable instanceof IllegalStateException) {
                        showLoading(false);
                        throwable.printStackTrace();
                        showMessage(throwable.getMessage());
                    } else {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Shows only the first picked image.
     */
    private void showSelectedImage() {
        if (selectedImageUris != null && selectedImageUris.size() > 0) {
            loadProfileImage(selectedImageUris.get(0));
        }
    }


    /**
     * Views must be bound before loadCities, because both of its callbacks reach populateFields,
     * which uses the views and userProfile.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        userSessionManager = UserSession.getInstance();
        userProfile = userSessionManager.getUserProfile();
        loadCities(false);
    }

    /**
     * The 21 passed here is also the request code that onActivityResult accepts.
     */
    private void openImagePicker() {
        ImageHelper.showPickerDialog(
                this,
                1,
                21,
                uri -> {
                    // This callback path always yields a one-element list.
                    selectedImageUris = new ArrayList<>();
                    selectedImageUris.add(uri);
                    showSelectedImage();
                }
        );
    }

    /**
     * Handles the confirm_code_back view by calling onBackPressed, which leaves only in edit mode.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_code_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The picture and its caption both open the image picker.
     */
    @OnClick({R.id.change_picture_text, R.id.imageViewUserProfile})
    public void onAddPictureClicked(View view) {
        switch (view.getId()) {
            case R.id.change_picture_text:
            case R.id.imageViewUserProfile:
                openImagePicker();
                break;
        }
    }

    /**
     * The gender field and its layout both open the gender picker.
     */
    @OnClick({R.id.edit_text_gender, R.id.text_input_layout_gender})
    public void onGenderClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_text_gender:
            case R.id.text_input_layout_gender:
                showGenderPicker();
                break;
        }
    }

    /**
     * The city field and its layout both open the city picker, which may have to load the cities
     * first.
     */
    @OnClick({R.id.edit_text_city, R.id.text_input_layout_city})
    public void onCityClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_text_city:
            case R.id.text_input_layout_city:
                showCityPicker();
                break;
        }
    }


    /**
     * In sign-up mode super is not called, so pressing back leaves the activity open.
     */
    @Override
    public void onBackPressed() {
        // Leaving is only allowed when editing an existing profile
        if (editMode) {
            super.onBackPressed();
        }
    }

    /**
     * Takes the Matisse result only for request code 21 with RESULT_OK, and it replaces any
     * earlier selection. Cancelled picks and other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21 && resultCode == RESULT_OK) {
            selectedImageUris = Matisse.obtainResult(data);
            showSelectedImage();
        }

    }
}
