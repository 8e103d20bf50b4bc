/*
 * Collects one or more picture URIs and returns them to the caller as a JSON array of strings
 * under the "Photo_uris" extra with RESULT_OK. Pictures reach the adapter in two ways: through the
 * ImagePicker callback, or through onActivityResult when the request code is 1. Each path adds to
 * the adapter and then calls refreshState, which rebuilds the two-state layout from the adapter's
 * picture count. The confirm button serializes whatever the adapter holds at that moment.
 */
package com.garterio.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.garterio.R;
import com.garterio.android.ui.adapter.ReviewPicturesAdapter;
import com.garterio.android.ui.util.ImagePicker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddMenuPhotoDialogActivity extends BaseDialogActivity {
    /**
     * A derived state: DEFAULT while the adapter holds no pictures, and ADDING_PICTURE once it
     * holds at least one.
     */
    private enum ViewState {
        DEFAULT, ADDING_PICTURE;
    }

    private ReviewPicturesAdapter adapter;

    @BindView(R.id.imagesRecyclerView)
    RecyclerView imagesRecyclerView;

    @BindView(R.id.addPictureButton)
    Button addPictureButton;

    @BindView(R.id.textViewDescriptionDialog)
    TextView textViewDescriptionDialog;

    /**
     * Only refreshState assigns this, always from the adapter's count, so it mirrors the adapter
     * rather than being tracked separately.
     */
    private ViewState state = ViewState.DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_add_menu_photo);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imagesRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new ReviewPicturesAdapter(this, null);
        // Because the adapter reports its own changes, removing pictures also refreshes the
        // layout; deleting the last one returns the dialog to DEFAULT.
        adapter.setOnPicturesChangedListener(itemCount -> refreshState());
        imagesRecyclerView.setAdapter(adapter);

        // Converts every held URI to its string form and encodes the list with Gson, so two
        // pictures become a two-element JSON string array.
        positiveButton.setOnClickListener(view -> {
            List<String> urls = new ArrayList<>();

            for (Uri uri : adapter.getPictureUris()) {
                urls.add(uri.toString());
            }

            Gson gson = new Gson();
            String jsonUrls = gson.toJson(urls);

            Intent intent = new Intent();
            intent.putExtra("Photo_uris", jsonUrls);

            setResult(RESULT_OK, intent);
            showMessage(getString(R.string.action_successfully_done));
            finish();
        });

        // This must run after the adapter exists, because refreshState reads its count; with an
        // empty adapter it shows the DEFAULT layout.
        refreshState();
    }

    private void refreshState() {
        // Example: a count of 0 gives DEFAULT, which shows the description and add button and
        // hides the list and both dialog buttons; a count of 3 gives ADDING_PICTURE.
        state = adapter.getPictureCount() > 0 ? ViewState.ADDING_PICTURE : ViewState.DEFAULT;
        switch (state) {
            case DEFAULT: {
                textViewDescriptionDialog.setVisibility(View.VISIBLE);
                addPictureButton.setVisibility(View.VISIBLE);
                imagesRecyclerView.setVisibility(View.GONE);
                setNegativeButtonVisible(false);
                setPositiveButtonVisible(false);
                break;
            }
            case ADDING_PICTURE: {
                textViewDescriptionDialog.setVisibility(View.GONE);
                addPictureButton.setVisibility(View.GONE);
                imagesRecyclerView.setVisibility(View.VISIBLE);
                setNegativeButtonVisible(true);
                setPositiveButtonVisible(true);
                // In this state the negative button is relabelled as "add picture". The binding
                // class routes its clicks to onAddPictureClicked, so pressing it adds more
                // pictures instead of cancelling.
                setNegativeButtonText(getString(R.string.add_picture));
                setPositiveButtonText(getString(R.string.confirm));
                break;
            }
            default:
                break;
        }
    }

    @OnClick @Optional
    public void onAddPictureClicked() {
        ImagePicker.pick(this, 15, 1, uri -> {
            adapter.addPicture(uri);
            refreshState();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. Matisse.obtainResult reads the chosen
        // URIs from the returned intent, and the whole list is added before a single refresh.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<Uri> uris = com.zhihu.matisse.Matisse.obtainResult(data);
            adapter.addPictures(uris);
            refreshState();
        }
    }

}
