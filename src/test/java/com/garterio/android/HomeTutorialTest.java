/*
 * Works the TapTargetView coach marks that MainActivity lays over its decor view on a first visit.
 * HomeSupport.session clears every tutorial flag, and the home flag is then set back to true. Taps
 * are sent as down and up MotionEvents, with the main looper idled 600 ms before and after them. A
 * tap away from the highlighted view starts SkipTutorialDialog, which the test builds from the
 * recorded intent and whose result it hands back with receiveResult. Skipping clears the flag for
 * good, while declining leads through three more marks, each tapped at the centre of its target.
 */
package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garterio.R;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.dialog.SkipTutorialDialog;
import com.garterio.android.ui.fragment.MainFragment;
import com.garterio.android.utils.TutorialPreferences;
import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static com.garterio.android.HomeSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coach marks over the home tab on a first visit, and the dialog that skips them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTutorialTest {

    private static TutorialPreferences prefs() {
        return TutorialPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private static MainActivity firstVisit() {
        HomeSupport.session(null);
        // The order matters: session() sets every flag to false, so the home flag must be set to
        // true after it.
        prefs().setFirstTimeEducatedHome(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The coach mark laid over the screen, or null. */
    private static TapTargetView mark(Activity activity) {
        // Only direct children of the decor view are checked, and the first TapTargetView found is
        // returned.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger down and up at that point of the coach mark, then its animations' time. */
    private static void touch(TapTargetView mark, float x, float y) {
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS); // it opens
        // The down event is at time 0 and the up event at time 50, both at the same point, which
        // together make a single tap on the mark.
        mark.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
    }

    /** A tap on the dimmed screen, away from the highlighted view. */
    private static void tapAside(MainActivity main) {
        StandIn.await("a coach mark", () -> mark(main) != null);
        // The point (width - 1, height - 1) is the mark's bottom-right corner: still inside the
        // mark but away from its target.
        touch(mark(main), mark(main).getWidth() - 1, mark(main).getHeight() - 1);
    }

    /** The skip dialog the home tab opened, answered with one of its buttons. */
    private static void answerSkipDialog(MainActivity main, int button) {
        // Robolectric records the dialog's start without running it, so the dialog is built from
        // that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SkipTutorialDialog dialog = Robolectric.buildActivity(SkipTutorialDialog.class, intent).setup().get();
        HomeSupport.tap(dialog.findViewById(button));
        assertTrue(dialog.isFinishing());
        // The dialog's result code is passed back with null data so MainActivity's result handling
        // runs.
        shadowOf(main).receiveResult(intent, shadowOf(dialog).getResultCode(), null);
    }

    @Test
    public void firstVisitShowsCoachMarksAndSkippingEndsThemForGood() {
        MainActivity main = firstVisit();
        tapAside(main);
        answerSkipDialog(main, R.id.positiveButtonDialog);

        // A positive answer clears the home flag and removes the mark, and a fresh MainActivity
        // shows no mark either.
        assertFalse(prefs().isFirstTimeEducatedHome());
        assertNull(mark(main));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await("the home tab", () -> page(again, MainFragment.class).isShown());
        assertNull(mark(again));
    }

    @Test
    public void declinedSkipGoesOnWithTheNextMarksUntilTheLastIsDone() {
        MainActivity main = firstVisit();
        View home = page(main, MainFragment.class);
        tapAside(main);
        answerSkipDialog(main, R.id.negativeButtonDialog);
        // A negative answer leaves the flag set, so the walk-through goes on.
        assertTrue(prefs().isFirstTimeEducatedHome());

        // The three targets are visited in this order, and a mark must be present for each one.
        for (int target : new int[]{R.id.tutorial_mini_search, R.id.tutorial_tab_lists, R.id.tutorial_tab_timeline}) {
            StandIn.await("the coach mark on " + target, () -> mark(main) != null);
            TapTargetView mark = mark(main);
            int[] at = new int[2];
            int[] origin = new int[2];
            home.findViewById(target).getLocationOnScreen(at);
            mark.getLocationOnScreen(origin);
            View view = home.findViewById(target);
            // The target's screen position minus the mark's screen origin, plus half the target's
            // size, gives its centre in the mark's coordinates. For example, a target at (100,
            // 400) with size 80×40 under a mark at (0, 50) is tapped at (140, 370).
            touch(mark, at[0] - origin[0] + view.getWidth() / 2f, at[1] - origin[1] + view.getHeight() / 2f);
            // A reference comparison shows the mark was replaced by the next one or removed.
            assertTrue(mark(main) != mark);
        }
        // Finishing the last mark starts no skip dialog, and the flag is cleared.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(prefs().isFirstTimeEducatedHome());
    }
}
