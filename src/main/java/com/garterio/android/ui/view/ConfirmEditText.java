/*
 * Five-slot numeric entry field shown as underscores, where typing overwrites a slot and deleting
 * refills it with an underscore, keeping the text at five characters. After every change it pushes
 * whether all slots are filled to a BehaviorSubject, which hands the latest value to new
 * subscribers.
 */
package com.garterio.android.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

import com.garterio.R;

import io.reactivex.Observable;

public class ConfirmEditText extends AppCompatEditText {

    /**
     * Text before the current edit, restored when a digit is typed past the last slot.
     */
    private String previousText;
    /**
     * Set when an edit removes more characters than it inserts; cleared at the end of each change.
     */
    private boolean deleting = false;

    io.reactivex.subjects.Subject<Boolean> validObservable = io.reactivex.subjects.BehaviorSubject.create();

    public ConfirmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        setText("_____");
        setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setSingleLine();
        setGravity(Gravity.CENTER);
        // This second call replaces the input type set above, leaving a plain number input.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setBackgroundResource(R.drawable.background_confirm_edittext);
        setWidth(getResources().getDimensionPixelSize(R.dimen.confirm_edittext_width));
    }

    /**
     * Complete when no underscore placeholder is left.
     */
    private boolean isComplete() {
        return !getText().toString().contains("_");
    }

    public Observable<Boolean> getValidObservable() {
        return validObservable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        previousText = getText().toString();
        // The watcher is attached only here, so masking and validity events run for instances
        // inflated from layout XML.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = getText().toString();
                if (count > after) {
                    deleting = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                StringBuilder builder = new StringBuilder(s.toString());
                int position = getSelectionEnd();
                // Only lengths other than five are corrected; the setText calls below re-enter
                // this watcher with five characters, so the nested pass only resets deleting.
                if (s.length() != 5) {
                    // Example: "123__" with the cursor at 3, backspace gives "12__" and cursor 2;
                    // inserting "_" at 2 restores "12___".
                    if (deleting) {
                        builder.insert(position, "_");
                    } else {
                        // Example: "12___" with the cursor at 2, typing 3 gives "123___" and
                        // cursor 3; removing the character at 3 gives "123__".
                        if (position < s.length()) {
                            builder.deleteCharAt(position);
                        }
                    }
                    // Typing with the cursor at the end, as "12345" plus 6, restores the previous
                    // text and moves the cursor back one, to 5.
                    if (position >= s.length() && !deleting) {
                        setText(previousText);
                        setSelection(position - 1);
                    } else {
                        setText(builder.toString());
                        setSelection(position);
                    }
                }
                deleting = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                validObservable.onNext(isComplete());
            }
        });
    }
}
