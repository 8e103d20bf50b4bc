/*
 * Dialog screen that lets the user pick menu photos and returns them with RESULT_OK as a JSON
 * array of URI strings under "Photo_uris". Pictures arrive either through onActivityResult for
 * request code 1 or through the ImageHelper picker callback, and go into a horizontal
 * ReviewPicturesAdapter. Every change calls refreshState, which derives the mode from the
 * adapter's item count and switches between the empty prompt and the picture strip with its
 * buttons. The add-picture button and the dialog's negative button both open the picker.
 */
package com.garterio.android.ui.activity.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.garterio.R;
import com.garterio.android.session.ImageHelper;
import com.garterio.android.ui.adapter.ReviewPicturesAdapter;

import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class AddMenuPhotoDialogActivity extends BaseDialogActivity {

    @BindView(R.id.textViewDescriptionDialog)
    TextView textViewDescriptionDialog;

    @BindView(R.id.imagesRecyclerView)
    RecyclerView imagesRecyclerView;

    @BindView(R.id.addPictureButton)
    Button addPictureButton;

    private ReviewPicturesAdapter picturesAdapter;

    /**
     * Recomputed on every refreshState from the adapter's count; the starting value is overwritten
     * by the refreshState call at the end of onCreate.
     */
    private Mode mode = Mode.DEFAULT;
    /**
     * Zero pictures gives DEFAULT, with the description and add button shown and the strip and
     * both dialog buttons hidden. One or more pictures gives ADDING_PICTURE, where the negative
     * button is relabelled to add another picture and the positive one confirms.
     */
    private void refreshState() {
        mode = (picturesAdapter.getItemCount() > 0) ? Mode.ADDING_PICTURE : Mode.DEFAULT;
        switch (mode) {
            case DEFAULT: {
                textViewDescriptionDialog.setVisibility(View.VISIBLE);
                addPictureButton.setVisibility(View.VISIBLE);
                imagesRecyclerView.setVisibility(View.GONE);
                setNegativeVisible(false);
                setPositiveVisible(false);
                break;
            }
            case ADDING_PICTURE: {
                textViewDescriptionDialog.setVisibility(View.GONE);
                addPictureButton.setVisibility(View.GONE);
                imagesRecyclerView.setVisibility(View.VISIBLE);
                setNegativeVisible(true);
                setPositiveVisible(true);
                setNegativeText(getString(R.string.add_picture));
                setPositiveText(getString(R.string.confirm));
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK is handled, so a cancelled pick leaves the pictures
        // and the mode unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<Uri> returnValue = Matisse.obtainResult(data);
            picturesAdapter.addPictures(returnValue);
            refreshState();
        }
    }

    @OnClick({R.id.addPictureButton, R.id.negativeButtonDialog})
    @Optional
    public void onAddPictureClicked() {
        // The callback adds one picture at a time and then refreshes the mode, the same as the
        // result path above.
        ImageHelper.showPickerDialog(this, 15, 1, uri -> {
            picturesAdapter.addPicture(uri);
            refreshState();
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.dialog_add_menu_photo);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        imagesRecyclerView.setLayoutManager(linearLayoutManager);

        picturesAdapter = new ReviewPicturesAdapter(this, null);
        // Changes reported by the adapter re-run refreshState, so the mode follows the item count
        // whatever changed it.
        picturesAdapter.setOnPicturesChangedListener(position -> refreshState());
        imagesRecyclerView.setAdapter(picturesAdapter);

        positiveButton.setOnClickListener(view -> {
            List<String> pictureUrlStrings = new ArrayList<>();
            for (Uri uri : picturesAdapter.getPictures()) pictureUrlStrings.add(uri.toString());
            final String uriListJson = new Gson().toJson(pictureUrlStrings);
            Intent result = new Intent();
            result.putExtra("Photo_uris", uriListJson);
            setResult(RESULT_OK, result);
            showMessage(getString(R.string.action_successfully_done));
            finish();
        });

        // Runs once after binding so the first layout matches the still empty adapter.
        refreshState();
    }

    private enum Mode {
        DEFAULT, ADDING_PICTURE
    }
}
