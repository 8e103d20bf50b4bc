/*
 * Lets the user rename a list that arrives as JSON under "list_object", with its title prefilling
 * the text field. Confirm writes the edited title back into the parsed list, then sends id, title
 * and description to ListRepository.updateListDetails. On success the dialog returns the title
 * under "LIST_TITLE" with RESULT_FIRST_USER. On failure it stays open and passes the error to
 * handleError. The delete label of the shared layout is hidden.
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
import com.garterio.android.advertising.ListRepository;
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

    ItemList list;

    /**
     * The success handler reads list.title, so the new title must already be assigned to list
     * before this is called, as the confirm handler does.
     */
    private void updateList(String id, String title, String description) {
        setLoadingVisible(true);
        ListRepository.getInstance()
                .updateListDetails(id, title, description)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    setLoadingVisible(false);
                    Intent result = new Intent();
                    result.putExtra("LIST_TITLE", list.title);
                    // RESULT_FIRST_USER (1) sets a successful edit apart from RESULT_OK and from
                    // the delete dialog's code 2.
                    setResult(RESULT_FIRST_USER, result);
                    finish();
                }, error -> {
                    setLoadingVisible(false);
                    handleError(error);
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_list_edit);
        ButterKnife.bind(this);

        retryEnabled = false;

        final String listString = getIntent().getStringExtra("list_object");
        if (!TextUtils.isEmpty(listString))
            list = new Gson().fromJson(listString, ItemList.class);
        editTextTitleListDialog.setText(list.title);
        textViewTitleDeleteDialog.setVisibility(View.GONE);

        setNegativeVisible(false);
        setPositiveVisible(false);

        buttonSubmitDialogConfirm.setOnClickListener(view -> {
            list.title = editTextTitleListDialog.getText().toString();
            updateList(list.id, list.title, list.description);
        });
    }
}
