/*
 * Asks for confirmation before a list is deleted, reusing the edit-list layout with its title
 * field and edit labels hidden. The list arrives as JSON under "list_object" and is parsed with
 * Gson. The confirm button returns the list's id under "LIST_ID" with result code 2, which callers
 * must check for instead of RESULT_OK.
 */
package com.garterio.android.ui.activity.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;
import com.garterio.android.ui.model.list.ItemList;

import com.google.gson.Gson;

public class AskForDeleteListDialog extends BaseDialogActivity {

    @BindView(R.id.editTextTitleListDialog)
    EditText editTextTitleListDialog;
    @BindView(R.id.textViewTitleEditDialog1)
    TextView textViewTitleEditDialog1;
    @BindView(R.id.textViewTitleEditDialog2)
    TextView textViewTitleEditDialog2;
    @BindView(R.id.textViewTitleDeleteDialog)
    TextView textViewTitleDeleteDialog;
    @BindView(R.id.buttonSubmitDialogConfirm)
    Button buttonSubmitDialogConfirm;

    ItemList list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_list_edit);
        ButterKnife.bind(this);

        final String listString = getIntent().getStringExtra("list_object");
        if (!TextUtils.isEmpty(listString))
            list = new Gson().fromJson(listString, ItemList.class);

        setNegativeVisible(false);
        setPositiveVisible(false);
        textViewTitleEditDialog1.setVisibility(View.GONE);
        textViewTitleEditDialog2.setVisibility(View.GONE);
        editTextTitleListDialog.setVisibility(View.GONE);
        buttonSubmitDialogConfirm.setOnClickListener(view -> {
            Intent result = new Intent();
            result.putExtra("LIST_ID", list.id);
            // Code 2 differs from RESULT_OK (-1) and from RESULT_FIRST_USER (1), which the edit
            // dialog returns, so a result handler can tell the two dialogs apart by code alone.
            setResult(2, result);
            finish();
        });
    }
}
