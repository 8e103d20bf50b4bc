/*
 * Stand-in for an unpublished display-size helper library that the app calls as m.a.a.a (no
 * registry serves it): dp to pixels and the screen size, from the platform's display metrics.
 */
package m.a.a;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class a {
    /** dp to whole pixels for the context's display density. */
    public static int a(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static class a_2 {
        /** The display size in pixels. */
        public static Point a(Context context) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return new Point(metrics.widthPixels, metrics.heightPixels);
        }
    }
}
