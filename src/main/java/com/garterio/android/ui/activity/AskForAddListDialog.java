/*
 * Asks for a new list's title and description and returns them to the caller as the "LIST_TITLE"
 * and "LIST_DESCRIPTION" extras with RESULT_OK. The binding class wires the layout's submit button
 * to onViewClicked.
 */
package com.garterio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;

public class AskForAddListDialog extends BaseDialogActivity {

    @BindView(R.id.editTextTitleListDialog)
    EditText editTextTitleListDialog;
    @BindView(R.id.editTextDescriptionListDialog)
    EditText editTextDescriptionListDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_list);
        ButterKnife.bind(this);

        // The base dialog's buttons are hidden, so the layout's own submit button is the only way
        // to confirm.
        setNegativeButtonVisible(false);
        setPositiveButtonVisible(false);
    }


    @OnClick
    public void onViewClicked(View view) {

        // Both texts are returned as typed, including empty strings.
        String name = editTextTitleListDialog.getText().toString();
        String description = editTextDescriptionListDialog.getText().toString();

        Intent intent = new Intent();
        intent.putExtra("LIST_TITLE", name);
        intent.putExtra("LIST_DESCRIPTION", description);
        setResult(RESULT_OK, intent);

        finish();
    }
}
