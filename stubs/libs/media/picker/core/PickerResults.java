/*
 * Stand-in for the unpublished picker helper package media.picker.core (no registry serves it):
 * reads the Uris a picker screen returned in its result Intent. It reads the Matisse-style
 * "extra_result_selection" list, else the system picker's clip data or single data Uri.
 */
package media.picker.core;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PickerResults {

    public static List<Uri> obtainUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ArrayList<Uri> selection = data.getParcelableArrayListExtra("extra_result_selection");
        if (selection != null) {
            uris.addAll(selection);
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
