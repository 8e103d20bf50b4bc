/*
 * Confirms the deletion of a list. It reads the list from the "list_object" JSON extra, reuses the
 * edit layout with its title-editing views hidden, and on confirm returns the list's id under
 * "LIST_ID". The result code is 2 rather than RESULT_OK, so the caller has to check for that
 * value.
 */
package com.garterio.android.ui.activity;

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

    ItemList itemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_list_edit);
        ButterKnife.bind(this);

        // Gson parses the extra only when it is non-empty; otherwise itemList stays null.
        String itemListJson = getIntent().getStringExtra("list_object");
        if (!TextUtils.isEmpty(itemListJson))
            itemList = new Gson().fromJson(itemListJson, ItemList.class);

        // The base dialog's buttons are hidden, so the layout's confirm button is the only way to
        // confirm.
        setNegativeButtonVisible(false);
        setPositiveButtonVisible(false);

        // The layout is shared with AskForEditListDialog, and hiding these views leaves only the
        // delete prompt.
        textViewTitleEditDialog1.setVisibility(View.GONE);
        textViewTitleEditDialog2.setVisibility(View.GONE);
        editTextTitleListDialog.setVisibility(View.GONE);

        buttonSubmitDialogConfirm.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("LIST_ID", itemList.id);
            // The result code is 2 here, while AskForEditListDialog returns 1, so a caller can
            // tell the two outcomes apart.
            setResult(2, intent);
            finish();
        });

    }
}
