/*
 * Edits one's own profile through the whole path: the profile's more menu, the edit form, the
 * avatar taken from the gallery, and the save. The form is started for a result. The test builds
 * the form, answers its gallery request with a PNG written on the spot, then submits. It checks
 * four things: the form's result code, the user on the server, and the reopened profile's header.
 */
package com.garterio.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.garterio.R;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.UserInfoActivity;
import com.garterio.android.ui.view.MainToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.garterio.android.ProfileSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: editing one's own profile, with a new avatar, from the profile's more menu. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    /**
     * Writes a blank 40×40 ARGB PNG at full quality into the app's cache directory and returns its
     * file Uri, which the test hands back as the gallery's pick.
     */
    static Uri pickedImage() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void editFromTheProfileSavesNameAndAvatarAndTheProfileShowsThem() throws IOException {
        StandIn.server();
        String mobile = ProfileSteps.newMobile();
        String myId = ProfileSteps.signUp(mobile, "Parisa", "Before");
        ProfileSteps.login(mobile);
        // The storage permission is granted before the profile opens, so the avatar step runs with
        // the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileActivity profile = ProfileSteps.profile(myId, "Parisa Before");
        profile.findViewById(R.id.imageButtonMoreToolbar).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // findViewById returns the first view with that id in the popup's content, and that entry
        // must open the edit form.
        menu.getContentView().findViewById(R.id.textViewMenuItem).performClick();
        // The form is started for a result, which is why the form's RESULT_OK can later reach the
        // profile.
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), edit.intent.getComponent().getClassName());
        UserInfoActivity form = Robolectric.buildActivity(UserInfoActivity.class, edit.intent).setup().get();
        EditText name = form.findViewById(R.id.edit_text_name);
        // The form is filled from the profile asynchronously, so the name is awaited before the
        // city is read.
        StandIn.await("the form filled from my profile", () -> "Parisa".equals(name.getText().toString()));
        assertEquals("Tehran", ((EditText) form.findViewById(R.id.edit_text_city)).getText().toString());

        StandIn.tap(form.findViewById(R.id.imageViewUserProfile));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Tapping the avatar shows a list dialog, and item 1 (the second choice) must start a
        // gallery picker with ACTION_GET_CONTENT.
        choices.performItemClick(choices, 1, 1);
        StandIn.await("the gallery picker", () -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Delivers the PNG's Uri as a successful result for the picker's own intent, as if the
        // gallery had returned it.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(pickedImage()));
        name.setText("Parvin");
        StandIn.tap(((MainToolbar) form.findViewById(R.id.main_toolbar)).getActionButton());

        // Saving ends with the form finishing with RESULT_OK. The server then holds the new first
        // name and a profileImage path containing "files/upload-", which shows the avatar was
        // uploaded.
        StandIn.await("the form to close", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("Parvin", StandIn.server().user(mobile).get("firstName").getAsString());
        assertTrue(StandIn.server().user(mobile).get("profileImage").getAsString().contains("files/upload-"));
        StandIn.await("the profile to reopen", () -> shadowOf(profile).peekNextStartedActivity() != null);
        // The profile starts a fresh ProfileActivity after the edit, and its header joins the new
        // first name with the unchanged last name, giving "Parvin Before".
        View again = Robolectric.buildActivity(ProfileActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get()
                .getWindow().getDecorView();
        StandIn.await("the changed name", () -> "Parvin Before".equals(text(again, R.id.textViewHeaderUserName)));
    }
}
