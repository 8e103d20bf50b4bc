package com.garterio.android;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garterio.stub.GarterioServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: one stand-in server for the test JVM, with the app pointed at it, and waiting for
 * the app's background calls to land on the main thread.
 */
public final class StandIn {
    private static GarterioServer server;

    private StandIn() {
    }

    /**
     * Synchronized so concurrent first calls start only one server. Every test calls this first,
     * so the reset below runs even once the server exists.
     */
    public static synchronized GarterioServer server() {
        // ButterKnife ignores clicks until a main-looper task re-enables them; a test that ended
        // before that task ran must not leave the next test's clicks ignored
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The server starts once per JVM and is never stopped, so later tests share its records.
        // Tests therefore count records before and after rather than expecting totals.
        if (server == null) {
            try {
                server = GarterioServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Set only on first start. baseUrl ends in a slash, as the paths appended here and in
            // VenuePageTest rely on.
            System.setProperty("garterio.api.url", server.baseUrl());
            System.setProperty("garterio.connectivity.host", server.baseUrl() + "generate_204");
        }
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds, or fails after 20 s. */
    public static void await(String what, Callable<Boolean> condition) {
        // The 20 s is wall time. Each round advances the looper clock 50 ms and sleeps 20 ms, so
        // at most about 1,000 rounds (about 50 s of looper time) pass before failing.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        try {
            while (System.nanoTime() < end) {
                // idleFor runs tasks posted with delays up to the new clock time. The sleep below
                // gives real background threads, such as network calls, time to post their
                // results.
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                // Checked only after the looper runs, so even a condition already true costs one
                // 50 ms idle.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition or the sleep fails at once with the label and is not
            // retried.
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * A user's tap: fails unless the view is shown with a size, inside the window or inside a
     * scrolling parent (a list, scroll view or pager) that is itself on screen; then clicks it.
     */
    public static boolean tap(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            fail("not on screen: " + view);
        }
        // False when the view is entirely clipped, e.g. scrolled off. A visible scrolling ancestor
        // still counts, since a user could scroll to the view.
        boolean reached = view.getGlobalVisibleRect(new Rect());
        // Walks up until reached or past the root view. Ancestors that do not scroll are passed
        // without a check of their own.
        for (ViewParent p = view.getParent(); !reached && p instanceof View; p = p.getParent()) {
            reached = (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof RecyclerView
                    || p instanceof HorizontalScrollView || p instanceof ViewPager) && ((View) p).getGlobalVisibleRect(new Rect());
        }
        if (!reached) {
            fail("out of reach: " + view);
        }
        return view.performClick();
    }

    /** The texts of every shown TextView under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // INVISIBLE and GONE both leave out the whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too. Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
