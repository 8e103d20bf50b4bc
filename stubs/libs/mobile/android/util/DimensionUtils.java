/*
 * Stand-in for mobile.android.util.DimensionUtils, a dp/pixel helper from an unpublished library
 * (no registry serves the package): converts density-independent pixels with the display metrics.
 */
package mobile.android.util;

import android.content.Context;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    /** dp to whole pixels for the context's display density. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
