/*
 * Vertical wrapper around one EditText that checks its text against registered validators on each
 * change, shows the first failing rule's message in an error TextView below it, and publishes
 * validity through a BehaviorSubject. On inflation it adopts the single EditText child from XML or
 * inflates a default one, then appends the error view and starts watching the input.
 * addErrorMessage and addErrorResource read the input, so onFinishInflate must have run first.
 */
package com.garterio.android.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.garterio.R;
import com.garterio.android.ui.view.validation.Validator;

import java.util.HashMap;
import java.util.Map;

public class ErrorInputLayout extends LinearLayoutCompat implements TextWatcher {

    /**
     * Gravity the input had at inflation, restored whenever the text is not empty.
     */
    private int inputGravity;
    /**
     * Validator to message; HashMap iteration order is unspecified, so when several rules fail,
     * which message shows is not fixed.
     */
    private Map<Validator, String> errorMessages;
    protected TextView errorTextView;
    protected EditText inputEditText;
    /**
     * Holds no value until the text changes or a rule registered through addErrorMessage fails at
     * registration.
     */
    private io.reactivex.subjects.Subject<Boolean> validObservable = io.reactivex.subjects.BehaviorSubject.create();

    public ErrorInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Hides the error first so it stays hidden when every rule passes; stops at the first failing
     * rule and emits false, otherwise emits true.
     */
    private void validate() {
        errorTextView.setVisibility(View.INVISIBLE);
        for (Validator validator : errorMessages.keySet()) {
            if (!validator.isValid(inputEditText.getText().toString())) {
                errorTextView.setText(errorMessages.get(validator));
                errorTextView.setVisibility(View.VISIBLE);
                validObservable.onNext(Boolean.valueOf(false));
                return;
            }
        }
        validObservable.onNext(Boolean.valueOf(true));
    }

    private void init() {
        errorMessages = new HashMap<>();
        setOrientation(LinearLayoutCompat.VERTICAL);
    }

    /**
     * Runs before the error view is added, so the count covers only children from layout XML:
     * none, or exactly one EditText; anything else throws.
     */
    private void findInputEditText() {

        if (getChildCount() > 1) {
            throw new IllegalStateException("Only one or zero view is allow in layout");
        } else if (getChildCount() == 1) {
            View childView = getChildAt(0);
            if (childView instanceof EditText) {
                inputEditText = (EditText) childView;
            } else {
                throw new IllegalStateException("only EditText is allow as child view");
            }
        }
    }

    public void addErrorResource(Validator validator, int errorResId) {
        addErrorMessage(validator, getContext().getString(errorResId));
    }

    /**
     * The first message for a validator wins; later calls with the same validator are ignored.
     * A rule the current text breaks makes the field invalid at once, without showing its message.
     */
    public void addErrorMessage(Validator validator, String errorMsg) {
        if (!errorMessages.containsKey(validator))
            errorMessages.put(validator, errorMsg);
        if (!validator.isValid(inputEditText.getText().toString()))
            validObservable.onNext(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        validate();
        // Empty text is aligned right; otherwise the gravity captured at inflation is restored.
        if (s.toString().length() == 0) {
            inputEditText.setGravity(Gravity.RIGHT);
        } else {
            inputEditText.setGravity(inputGravity);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public TextView getErrorTV() {
        return errorTextView;
    }

    public EditText getInputET() {
        return inputEditText;
    }

    public io.reactivex.subjects.Subject<Boolean> getIsValidObservable() {
        return validObservable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        findInputEditText();

        // No EditText child in XML: a default one is inflated with this as parent so its layout
        // attributes apply, then added.
        if (inputEditText == null) {
            inputEditText = (EditText) LayoutInflater.from(getContext())
                    .inflate(R.layout.error_layout_defult_edittext, this, false);
            addView(inputEditText);
        }
        // Inflated without a parent, so the layout attributes on that file's root are dropped and
        // this layout's defaults apply; added after the input, it sits below it.
        errorTextView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.error_layout_default_error_textview, null, false);
        addView(errorTextView);

        // Gravity is captured after the input is settled and before any text change can alter it.
        inputEditText.addTextChangedListener(this);
        inputGravity = inputEditText.getGravity();
    }
}
