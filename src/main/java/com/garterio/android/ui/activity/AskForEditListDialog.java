/*
 * Renames a list. It parses the list from the "list_object" JSON extra and prefills the title
 * field. On confirm it sends the new title, with the description unchanged, through
 * ListService.updateList. Only when that call succeeds does it return the title under "LIST_TITLE"
 * with result code 1 and finish. On failure it hides the loading view, shows the error and stays
 * open.
 */
package com.garterio.android.ui.activity;

import io.reactivex.functions.Consumer;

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
import com.garterio.android.ui.service.ListService;
import com.garterio.android.ui.model.list.ItemList;
import com.google.gson.Gson;

public class AskForEditListDialog extends BaseDialogActivity {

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

        String itemListJson = getIntent().getStringExtra("list_object");
        if (!TextUtils.isEmpty(itemListJson))
            itemList = new Gson().fromJson(itemListJson, ItemList.class);

        // This reads itemList without a check, so the "list_object" extra has to be present and
        // non-empty.
        editTextTitleListDialog.setText(itemList.title);

        // The layout is shared with AskForDeleteListDialog; hiding the delete prompt leaves the
        // rename fields.
        textViewTitleDeleteDialog.setVisibility(View.GONE);
        setNegativeButtonVisible(false);
        setPositiveButtonVisible(false);


        buttonSubmitDialogConfirm.setOnClickListener(view -> {
            // The new title is written into itemList before the request, so the object keeps the
            // new title even if the update fails.
            itemList.title = editTextTitleListDialog.getText().toString();
            updateList(itemList.id, itemList.title, itemList.description);
        });
    }

    private void updateList(String id, String name, String description) {
        setLoadingVisible(true);
        ListService.getInstance().updateList(id, name, description).a(bindToLifecycle()).a((Consumer<Object>) o -> {
            setLoadingVisible(false);

            Intent intent = new Intent();
            intent.putExtra("LIST_TITLE", itemList.title);
            // The result code is 1 here, while the delete dialog returns 2.
            setResult(1, intent);

            finish();
        }, (Consumer<Throwable>) error -> {
            setLoadingVisible(false);
            showError(error);
        });
    }

}
