/*
 * Wraps a material text input so that every edit of its inner EditText reruns a set of validators
 * and shows the first failure as the field's error. onFinishInflate finds the EditText and
 * registers this layout as its text watcher; afterTextChanged then calls validate, which clears
 * the error, tests the current text against each registered validator, and publishes the outcome
 * on a BehaviorSubject. Error messages are drawn with the app typeface through a Calligraphy span,
 * and an empty message clears the error.
 */
package com.garterio.android.ui.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garterio.android.ui.view.validation.Validator;
import com.garterio.android.util.AppUtils;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import java.util.HashMap;
import java.util.Map;

public class CalligraphyTextInputLayout extends TextInputLayout implements TextWatcher {

    private EditText editText;
    private Map<Validator, String> validatorMap;
    /**
     * Holds the latest validation result; as a BehaviorSubject it replays the last true or false
     * to each new subscriber.
     */
    private Subject<Boolean> validStateSubject = BehaviorSubject.create();

    public CalligraphyTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public CalligraphyTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        validatorMap = new HashMap<>();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every edit, so the error shown reflects the current text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        validate();
    }

    private void findEditText() {
        editText = getEditText();
    }

    /**
     * Applies the app typeface across the whole message, from index 0 to its length, so the error
     * text is drawn in that font.
     */
    private Spannable createErrorSpannable(Context context, String message) {
        final Typeface typeface = AppUtils.getAppTypeface(context);
        final CalligraphyTypefaceSpan customFontSpan = new CalligraphyTypefaceSpan(typeface);
        final SpannableString errorSpannable = new SpannableString(message);
        errorSpannable.setSpan(customFontSpan, 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return errorSpannable;
    }

    public void addValidator(Validator validator, int messageId) {
        addValidator(validator, getContext().getString(messageId));
    }

    /**
     * A validator already present keeps its first message, and adding it again with another
     * message is ignored; keys compare by the validator's equals and hashCode.
     */
    public void addValidator(Validator validator, String message) {
        if (!validatorMap.containsKey(validator)) {
            validatorMap.put(validator, message);
        }
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter what validate checks.
     */
    public Map<Validator, String> getValidationMap() {
        return validatorMap;
    }

    /**
     * Returns the failing message, or null when every validator passes, and needs the EditText
     * found in onFinishInflate. Because the validators sit in a HashMap, they are not checked in
     * the order they were added, so when several fail, which message is shown is not fixed.
     */
    public String validate() {
        // Clears any earlier error first; the overridden setError turns the empty string into
        // null.
        setError("");
        for (Validator validator : validatorMap.keySet()) {
            if (!validator.isValid(editText.getText().toString())) {
                String errorMessage = validatorMap.get(validator);
                setError(errorMessage);
                // Stops at the first failure, so each run shows one message and emits one false.
                validStateSubject.onNext(false);
                return errorMessage;
            }
        }
        // Reached only when all validators pass; with no validators at all the field counts as
        // valid.
        validStateSubject.onNext(true);
        return null;
    }

    public void removeValidator(Validator validator) {
        if (validatorMap.containsKey(validator)) {
            validatorMap.remove(validator);
        }
    }

    /**
     * The EditText is a child view, so it can only be looked up once inflation has added it;
     * without an EditText no watcher is attached and editing never triggers validation.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findEditText();
        if (editText != null) {
            editText.addTextChangedListener(this);
        }
    }

    /**
     * Null or empty clears the error by passing null to the base class; any other text is wrapped
     * in the app-typeface span.
     */
    @Override
    public void setError(CharSequence error) {
        super.setError(!TextUtils.isEmpty(error) ? createErrorSpannable(getContext(), error.toString()) : null);
    }
}
