/*
 * Stand-in for Matisse (com.zhihu.matisse.Matisse, not served by any registry), under the
 * obfuscated name the app calls: from an Activity (c) or a Fragment (d), choose(mimeTypes) (a)
 * gives the SelectionCreator (k_2) that starts the picker, and obtainResult (g) reads the chosen
 * Uris. The picker is Android's own image picker (see k_2).
 */
package e.k.a;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class a {
    private final Activity activity;
    private final Fragment fragment;

    private a(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /** Matisse.from(Activity): the result goes to the activity's onActivityResult. */
    public static a c(Activity activity) {
        return new a(activity, null);
    }

    /** Matisse.from(Fragment): the result goes to the fragment's onActivityResult. */
    public static a d(Fragment fragment) {
        return new a(fragment.getActivity(), fragment);
    }

    /** Matisse.choose(mimeTypes). */
    public k_2 a(Set<b> mimeTypes) {
        return new k_2(this, mimeTypes);
    }

    /** Matisse.obtainResult(data): the Uris chosen in the picker, in order; empty when none. */
    public static List<Uri> g(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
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
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    Activity getActivity() {
        return activity;
    }

    Fragment getFragment() {
        return fragment;
    }
}
