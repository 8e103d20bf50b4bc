package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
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
        StandIn.server();
        HomeSupport.guest();
        HomeSupport.tutorialsSeen();
        prefs().setFirstTimeEducatedHome(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The coach mark laid over the screen, once it has opened and takes taps. */
    private static TapTargetView coachMark(Activity activity) {
        TapTargetView[] shown = new TapTargetView[1];
        StandIn.await("a coach mark", () -> {
            shown[0] = find(activity);
            return shown[0] != null;
        });
        idle(); // its opening animation
        return shown[0];
    }

    private static TapTargetView find(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
    }

    /** A tap on the dimmed screen far from the highlighted view. */
    private static void tapAside(TapTargetView mark) {
        tap(mark, mark.getWidth() - 1, mark.getHeight() - 1);
    }

    /** A tap on the highlighted view itself. */
    private static void tapTarget(TapTargetView mark, View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationOnScreen(at);
        mark.getLocationOnScreen(origin);
        tap(mark, at[0] - origin[0] + target.getWidth() / 2f, at[1] - origin[1] + target.getHeight() / 2f);
    }

    /** The skip dialog the home tab opened, answered with one of its buttons. */
    private static void answerSkipDialog(MainActivity main, int button) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SkipTutorialDialog.class.getName(), intent.getComponent().getClassName());
        SkipTutorialDialog dialog = Robolectric.buildActivity(SkipTutorialDialog.class, intent).setup().get();
        HomeSupport.tap(dialog.findViewById(button));
        assertTrue(dialog.isFinishing());
        shadowOf(main).receiveResult(intent, shadowOf(dialog).getResultCode(), null);
    }

    @Test
    public void firstVisitShowsCoachMarksAndSkippingEndsThemForGood() {
        MainActivity main = firstVisit();
        TapTargetView mark = coachMark(main);
        tapAside(mark);
        answerSkipDialog(main, R.id.positiveButtonDialog);

        assertFalse(prefs().isFirstTimeEducatedHome());
        StandIn.await("the coach mark to close", () -> find(main) == null);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await("the home tab", () -> page(again, MainFragment.class).isShown());
        assertNull(find(again));
    }

    @Test
    public void declinedSkipGoesOnWithTheNextMarksUntilTheLastIsDone() {
        MainActivity main = firstVisit();
        View home = page(main, MainFragment.class);
        tapAside(coachMark(main));
        answerSkipDialog(main, R.id.negativeButtonDialog);
        assertTrue(prefs().isFirstTimeEducatedHome());

        for (int target : new int[]{R.id.tutorial_mini_search, R.id.tutorial_tab_lists, R.id.tutorial_tab_timeline}) {
            TapTargetView mark = coachMark(main);
            tapTarget(mark, home.findViewById(target));
            StandIn.await("the next coach mark after " + main.getResources().getResourceEntryName(target), () -> find(main) != mark);
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(prefs().isFirstTimeEducatedHome());
    }
}
