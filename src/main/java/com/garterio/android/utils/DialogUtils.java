package com.garterio.android.utils;

import android.app.Dialog;
import android.view.Window;

/**
 * Shared setup for small custom dialogs.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Gives the dialog the layout without a title bar and shows it, so the caller can look up the
     * layout's views on the dialog right after.
     */
    public static void setupDialog(Dialog dialog, int layoutRes) {
        // The feature has to be requested before setContentView; Android throws if it is requested
        // after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        dialog.setCancelable(true);
        dialog.show();
    }
}
