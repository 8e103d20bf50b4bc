/*
 * Stand-in for Matisse's SelectionCreator (com.zhihu.matisse.SelectionCreator, not served by any
 * registry): theme, countable, maxSelectable, imageEngine and forResult. forResult starts
 * Android's ACTION_GET_CONTENT picker for the chosen image types (several at once when more than
 * one may be selected); the result comes back to onActivityResult of the activity or fragment the
 * picker was started from, where Matisse.obtainResult(data) reads the Uris.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int themeId;
    private boolean countable;
    private int maxSelectable = 1;
    private GlideEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /** theme(themeId): Android's picker uses its own look, so the theme is only kept. */
    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /** countable(countable): Android's picker shows no selection numbers, so it is only kept. */
    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** maxSelectable(max): more than one allows a multiple selection. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        // Values below one are kept here; Matisse throws IllegalArgumentException for them.
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** imageEngine(engine): Android's picker loads its own thumbnails, so it is only kept. */
    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** forResult(requestCode): starts the picker. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // Android's picker takes no upper limit, so any value above one allows an unlimited
        // selection.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        if (matisse.getFragment() != null) {
            matisse.getFragment().startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
