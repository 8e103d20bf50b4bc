/*
 * Collects a title and description for a new list and, when the submit button is tapped, returns
 * them with RESULT_OK under "LIST_TITLE" and "LIST_DESCRIPTION". Empty fields come back as empty
 * strings. The base dialog buttons are hidden, so the layout's submit button is the way to
 * confirm.
 */
package com.garterio.android.ui.activity.dialog;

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

        setNegativeVisible(false);
        setPositiveVisible(false);
    }

    @OnClick(R.id.buttonSubmitAddList)
    public void onViewClicked(final View view) {
        final String title = editTextTitleListDialog.getText().toString();
        final String description = editTextDescriptionListDialog.getText().toString();
        final Intent result = new Intent();
        result.putExtra("LIST_TITLE", title);
        result.putExtra("LIST_DESCRIPTION", description);

        setResult(RESULT_OK, result);
        finish();
    }
}
