package com.garterio.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.garterio.R;
import com.garterio.android.advertising.SearchManager;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.SearchActivity;
import com.garterio.android.ui.model.search.SearchSituation;
import com.garterio.android.utils.LocationHelper;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the search tests share: the device's location, a signed-up user, search opened from the home tab. */
final class SearchSteps {
    private SearchSteps() {
    }

    /** The app's io work, begun once the main thread is free (see state()). */
    private static final java.util.concurrent.ExecutorService IO_POOL = java.util.concurrent.Executors.newCachedThreadPool(r -> {
        // Daemon threads, so io tasks left running cannot keep the test JVM from exiting.
        Thread thread = new Thread(r, "search-test-io");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Per test: fresh search state (the shared SearchManager, and the shared LocationHelper held over
     * from an earlier test's app), and the app's io work begun only once the main thread has finished
     * what it is doing, as on a phone, where a UI event ends long before a network answer comes. The
     * search screen can start a search and a second one in the same event (applying filters also
     * fires the open-now toggle's listener); against a server on this machine the first one's answer
     * could otherwise set the next page number before the second sends it. Undone after the test.
     */
    static org.junit.rules.TestRule state() {
        return new org.junit.rules.ExternalResource() {
            @Override
            protected void before() {
                // The local server is set up before any app state is touched.
                StandIn.server();
                UserManager.getInstance().logout(); // no user, nor the profile cached with one, left by an earlier test
                SearchManager.reset();
                // A throwaway activity only supplies the Context needed to reach the shared
                // helper, which is then released.
                LocationHelper.getInstance(Robolectric.buildActivity(Activity.class).get()).release();
                android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
                // Each io task is posted to the main thread's queue and handed to the pool only
                // when that queue reaches it, so it never starts inside the current event.
                Scheduler afterMainThread = Schedulers.from(task -> main.post(() -> IO_POOL.execute(task)));
                RxJavaPlugins.setIoSchedulerHandler(scheduler -> afterMainThread);
            }

            @Override
            protected void after() {
                // Resets every Rx handler, including the computation clock a test may have set.
                RxJavaPlugins.reset();
            }
        };
    }

    static void grantLocation() {
        // Both fine and coarse, so the app finds location allowed whichever it checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Location permission granted and the platform's last fix at the given place. */
    static void deviceAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        grantLocation();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // Only the GPS provider gets a last fix; other providers have none.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The search screen, opened with the situation the home tab's search box gives it (waiting for a query). */
    static SearchActivity openSearch() {
        SearchSituation situation = new SearchSituation();
        situation.becomeReadyForSearchQuery = true;
        return build(SearchActivity.createIntent(RuntimeEnvironment.getApplication(), situation), SearchActivity.class);
    }

    /** The search screen once it has settled on the default city, Tehran. */
    static SearchActivity openSearchAtDefaultCity() {
        SearchActivity search = openSearch();
        // The toolbar's city text is compared as the app shows it, not translated.
        StandIn.await("the default city", () -> text(search, R.id.nearMeTextToolbar).equals("تهران"));
        return search;
    }

    /** The search screen showing Tehran's venues. */
    static SearchActivity tehranResults() {
        SearchActivity search = openSearchAtDefaultCity();
        // An empty query searches every venue in the city.
        search(search, "");
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(R.id.searchResultListRecyclerView);
        // Tehran has three venues on the local server.
        StandIn.await("Tehran's venues", () -> results(list).size() == 3);
        return search;
    }

    /** The home tab's search box, as the user taps it; returns the search screen it opens. */
    static SearchActivity openSearchFromHome() {
        // setup() runs the home screen through resume, so its views respond to taps.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.searchEditTextMain));
        return build(nextStarted(main, SearchActivity.class), SearchActivity.class);
    }

    /** Types the text and presses the keyboard's search key. */
    static void search(SearchActivity activity, String text) {
        EditText box = activity.findViewById(R.id.searchEditText);
        // The text must be set before the search key is pressed; the key sends what the box holds.
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The titles of the venue cards a result list holds (its campaign and venue sections), in order. */
    static java.util.List<String> titles(androidx.recyclerview.widget.RecyclerView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // The list must use a FastAdapter; any other adapter throws here.
        com.mikepenz.fastadapter.FastAdapter<?> adapter = (com.mikepenz.fastadapter.FastAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Other rows, such as section headers or loaders, are skipped.
            if (adapter.getItem(i) instanceof com.garterio.android.ui.model.venue.VenueCard) {
                out.add(((com.garterio.android.ui.model.venue.VenueCard) adapter.getItem(i)).title);
            }
        }
        return out;
    }

    /** The titles of the search results only (the list's venue section, after the campaign's). */
    static java.util.List<String> results(androidx.recyclerview.widget.RecyclerView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Sub-adapter 1 is the venue section; sub-adapter 0 is the campaign's. Any non-card item
        // here throws.
        for (Object item : ((com.mikepenz.fastadapter.FastAdapter<?>) list.getAdapter()).adapter(1).getAdapterItems()) {
            out.add(((com.garterio.android.ui.model.venue.VenueCard) item).title);
        }
        return out;
    }

    /** Scrolls the list to the position and taps the row shown there. */
    static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        StandIn.await("row " + position + " on screen", () -> { // asked again while the list is still taking in new rows
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Non-null, since the wait above ended only once the row was bound.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A user's tap, after the main thread has run what is due (ButterKnife takes a tap only after its last one is settled there). */
    static void tap(android.view.View view) {
        // Runs pending main-thread work first, so a previous tap has settled before this one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The same tap, failing unless the control is on screen, sized and reachable. */
    static void reach(android.view.View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StandIn.tap(view);
    }

    static String text(Activity activity, int id) {
        // Throws if the view is not a TextView.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        // isShown is false if the view or any ancestor is hidden.
        return activity.findViewById(id).isShown();
    }

    /** The next activity started (Robolectric keeps one queue for the app) of the given type, passing over others such as permission requests. */
    static Intent nextStarted(Activity from, Class<? extends Activity> type) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " started", next);
        } while (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** The next intent the app started with the given action (passing over others). */
    static Intent nextStarted(Activity from, String action) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
            assertNotNull("nothing started for " + action, next);
        } while (!action.equals(next.getAction()));
        return next;
    }

    /** Whether an activity of the given type was started (other started ones are passed over). */
    static boolean started(Activity from, Class<? extends Activity> type) {
        // Peeks first: a match is left on the queue for nextStarted, while non-matching intents
        // are consumed.
        for (Intent next; (next = shadowOf(from).peekNextStartedActivity()) != null; shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Builds, as Android would, the activity of the given type that the app started last. */
    static <T extends Activity> T build(Intent started, Class<T> type) {
        // setup() takes the activity through create, start and resume with the started intent.
        return Robolectric.buildActivity(type, started).setup().get();
    }
}
