/*
 * Looks up the contact list, back button, search field and title views of the contacts screen,
 * stores them on ContactsActivity, and nulls them in unbind. It attaches no listeners; the
 * activity adds them in onCreate after binding, so this constructor has to run first. A missing id
 * or a view of the wrong type makes findRequiredViewAsType throw, naming the field.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ContactsActivity_ViewBinding implements Unbinder {
    private ContactsActivity target;

    public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
        this.target = target;

        target.recyclerViewContactList = Utils.findRequiredViewAsType(source, R.id.recyclerViewContactList, "field 'recyclerViewContactList'", RecyclerView.class);
        target.backButtonToolbar = Utils.findRequiredViewAsType(source, R.id.backButtonToolbar, "field 'backButtonToolbar'", ImageButton.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        target.textViewContacPageTitle = Utils.findRequiredViewAsType(source, R.id.textViewContacPageTitle, "field 'textViewContacPageTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactsActivity target = this.target;
        // Guards against a second unbind: target is cleared on the next line, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewContactList = null;
        target.backButtonToolbar = null;
        target.searchEditText = null;
        target.textViewContacPageTitle = null;
    }
}
