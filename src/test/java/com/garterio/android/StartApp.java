package com.garterio.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garterio.android.ui.activity.LauncherActivity;
import com.garterio.android.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the server stand-in up, LauncherActivity launched as Android's
 * launcher would, the splash played to its end, the main screen on its home tab; prints what the
 * screen shows and saves a screenshot to target/start-screenshot.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in: " + StandIn.server().baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.garterio", LauncherActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // The splash is done once the launcher has queued its next activity; await keeps advancing
        // the main looper's clock, so the splash's timers fire.
        StandIn.await("the splash to end", () -> shadowOf(launcher).peekNextStartedActivity() != null);

        // The main screen is built from the very intent the launcher started, so it gets whatever
        // extras the launcher put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        View screen = main.getWindow().getDecorView();
        StandIn.await("the home tab's data", () -> StandIn.texts(screen).contains("Golestan Kitchen"));
        // The wait lasts until no layout is pending, for example after loaded images ask for one;
        // drawing earlier could capture a half-laid-out screen.
        StandIn.await("the images", () -> false == screen.isLayoutRequested());

        System.out.println("Main screen shows:");
        for (String text : StandIn.texts(screen)) {
            System.out.println("  " + text);
        }
        // The bitmap is sized to the decor view, 411 × 820 dp at xhdpi (2 px per dp), with 4 bytes
        // per pixel in ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the JVM's working directory, which is the project
        // root under Maven.
        File file = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
