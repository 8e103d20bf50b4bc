/*
 * Start-up tests: the launcher splash must start the main screen, and that screen must then show
 * hot venues loaded from the server. A splash recreated during its animation, as on rotation, must
 * still get there. The splash moves on asynchronously, so both tests wait with StandIn.await.
 */
package com.garterio.android;

import android.content.Intent;

import com.garterio.android.ui.activity.LauncherActivity;
import com.garterio.android.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherSplashLeadsToHomeTabFilledFromTheServer() {
        StandIn.server();
        // The intent matches what a home-screen launcher sends, including the new-task flag.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.garterio", LauncherActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();

        // peek leaves the intent queued, so the wait does not consume the intent read on the next
        // line.
        StandIn.await("the splash to open the main screen", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the intent the splash started, so any extras it set reach
        // the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StandIn.await("the hot venues from the server", () -> StandIn.texts(main.getWindow().getDecorView()).contains("Golestan Kitchen"));
    }

    @Test
    public void splashTurnedDuringItsAnimationStillLeadsToTheMainScreen() {
        StandIn.server();
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup();
        // Only the recreated instance is checked; the first instance's start is not looked at.
        LauncherActivity launcher = controller.recreate().get();
        StandIn.await("the recreated splash to open the main screen", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
