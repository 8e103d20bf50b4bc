/*
 * Stand-in for Matisse's SelectionCreator (com.zhihu.matisse.SelectionCreator, not served by any
 * registry), under the obfuscated name the app calls: theme (e), countable (a), maxSelectable (d),
 * imageEngine (c) and forResult (b). forResult starts Android's ACTION_GET_CONTENT picker for the
 * chosen image types (several at once when more than one may be selected); the result comes back
 * to onActivityResult of the activity or fragment the picker was started from, where
 * e.k.a.a.g(data) reads the Uris.
 */
package e.k.a;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;

public final class k_2 {
    private final a matisse;
    private final Set<b> mimeTypes;
    private int themeId;
    private boolean countable;
    private int maxSelectable = 1;
    private e.k.a.l.b.a imageEngine;

    k_2(a matisse, Set<b> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /** theme(themeId): Android's picker uses its own look, so the theme is only kept. */
    public k_2 e(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /** countable(countable): Android's picker shows no selection numbers, so it is only kept. */
    public k_2 a(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** maxSelectable(max): more than one allows a multiple selection. */
    public k_2 d(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** imageEngine(engine): Android's picker loads its own thumbnails, so it is only kept. */
    public k_2 c(e.k.a.l.b.a imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** forResult(requestCode): starts the picker. */
    public void b(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (b type : mimeTypes) {
            types[i++] = type.toString();
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        if (matisse.getFragment() != null) {
            matisse.getFragment().startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
