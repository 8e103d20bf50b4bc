/*
 * Stand-in for the unpublished display helper package display.util.common (no registry serves
 * it): dp to pixels from the platform's display metrics.
 */
package display.util.common;

import android.content.Context;

public class DisplayUtils {

    /** dp to whole pixels for the context's display density. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
