package com.garterio.android;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.auth.IsVerificationCodeMatch;
import com.garterio.android.network.model.body.SMSMessageBody;
import com.garterio.android.network.model.user.UserInfo;
import com.garterio.android.repository.ListRepository;
import com.garterio.android.repository.TokenStorage;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.fragment.ListsFragment;
import com.garterio.android.ui.model.list.ItemList;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the list jobs: users made through the app's sign-up calls, and the list screens. */
final class ListSupport {
    /**
     * Seeded from the clock so names and mobiles differ between runs, and shared by every sign-up
     * in a run. Example: seed 41236 gives the name tag41237 and the mobile 09360041238.
     */
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    private ListSupport() {
    }

    /** Signs up a user with a verified mobile (as a guest) and logs in as the app does; returns the login. */
    static String signUpAndLogin(String tag) {
        String name = tag + next.incrementAndGet();
        // Each sign-up takes two numbers: one for the name, the next for the mobile, zero-padded
        // to seven digits.
        String mobile = String.format("0936%07d", next.incrementAndGet());
        GarterioService service = RestClient.getInstance().getGarterioService();
        // The sign-up calls run without an earlier user's stored token.
        TokenStorage.getInstance().clearToken();
        SMSMessageBody sms = new SMSMessageBody();
        sms.setPhoneNumber(mobile);
        service.sendSmsToUser(sms).blockingFirst();
        IsVerificationCodeMatch code = new IsVerificationCodeMatch();
        code.setNumber(mobile);
        code.setVerificationCode(StandIn.server().smsCode(mobile));
        service.IsMobileVerificationCodeMatch(code).blockingFirst();
        UserInfo info = new UserInfo();
        info.firstName = tag;
        info.lastName = "Tester";
        info.username = name;
        info.email = name + "@example.com";
        info.mobile = mobile;
        // Must hash the same password that login passes below.
        info.passwordHash = SessionUtils.md5Hex("secret1");
        service.signUp(info).blockingFirst();
        login(name);
        return name;
    }

    static void login(String name) {
        Object[] done = {null};
        // Both success and error end the wait, and an error is rethrown as an assertion failure.
        UserManager.getInstance().login(name, "secret1").subscribe(p -> done[0] = p, e -> done[0] = e);
        StandIn.await("login of " + name, () -> done[0] != null);
        if (done[0] instanceof Throwable) {
            throw new AssertionError((Throwable) done[0]);
        }
        // Tests that call UserManager.logout() replace the UserManager the list data source keeps; under
        // Robolectric the kept one reads an earlier test's preferences (on a device both read the same file)
        try {
            java.lang.reflect.Field session = ListRepository.class.getDeclaredField("session");
            session.setAccessible(true);
            session.set(ListRepository.getInstance(), UserManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String userId(String name) {
        return StandIn.server().user(name).get("userId").getAsString();
    }

    /** A list of the logged-in user, made through the app's data source; returns its id. */
    static String newList(String title) {
        // The created list comes back as a map, and its id is turned to text whatever its JSON
        // type.
        return String.valueOf(((Map<?, ?>) ListRepository.getInstance().createList(title, "").blockingFirst()).get("id"));
    }

    /** The stand-in's lists whose field holds the value: lists("ownerId", id), or the list of an id. */
    static List<JsonObject> lists(String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement l : StandIn.server().snapshot("lists").getAsJsonArray()) {
            // String.valueOf gives the element's JSON, so quotes are stripped before comparing:
            // "12" and 12 both match "12". A missing field reads as "null".
            if (value.equals(String.valueOf(l.getAsJsonObject().get(field)).replace("\"", ""))) {
                out.add(l.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject serverList(String id) {
        List<JsonObject> found = lists("id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    static boolean holds(JsonObject list, String key, String value) {
        // Matches a whole quoted element, so "v5" does not match "v50". A null list holds nothing.
        return list != null && list.getAsJsonArray(key).toString().contains("\"" + value + "\"");
    }

    static boolean shows(Activity activity, String text) {
        return StandIn.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Taps the lists tab of the main screen and returns the page of the given class from its pager. */
    static Fragment listsPage(MainActivity main, Class<?> page) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        // Tab index 2 is the lists tab. The pager's pages are child fragments of ListsFragment,
        // and the last match wins.
        Fragment[] found = {null};
        StandIn.await("the lists page " + page.getSimpleName(), () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ListsFragment) {
                    for (Fragment p : f.getChildFragmentManager().getFragments()) {
                        found[0] = page.isInstance(p) ? p : found[0];
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Only rows laid out as children are searched, so a row scrolled out of view gives null.
     */
    static View row(RecyclerView recycler, String text) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (StandIn.texts(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    static void clickRow(RecyclerView recycler, String text) { // once the row is laid out
        StandIn.await("a row with " + text, () -> row(recycler, text) != null);
        row(recycler, text).performClick();
    }

    /** The details screen as the list screens open it: with the list's id and creator. */
    static ListDetailsActivity details(String listId, String creatorUserId) {
        ItemList list = new ItemList();
        list.id = listId;
        list.creatorUserId = creatorUserId;
        list.hasCreator = true;
        return Robolectric.buildActivity(ListDetailsActivity.class,
                ListDetailsActivity.createIntent(list, RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Taps an entry of the details' more menu (1 edit, 2 delete). */
    static void moreMenu(ListDetailsActivity details, int item) {
        // Any item other than 1 taps the second entry.
        details.findViewById(R.id.imageButtonMoreToolbar).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(item == 1 ? R.id.textViewMenuItem1 : R.id.textViewMenuItem2).performClick();
    }

    /** Builds the activity the screen started for a result; request[0] keeps the request. */
    static <T extends Activity> T startedForResult(Activity from, Class<T> type, IntentForResult[] request) {
        // Takes the next activity started for a result and fails if it is not of the expected
        // type.
        request[0] = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), request[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request[0].intent).setup().get();
    }

    static void handBack(Activity from, IntentForResult request, Activity started) {
        // Waits for the started screen to finish, then passes its result code and intent back
        // under the original request.
        StandIn.await("the started screen to close", started::isFinishing);
        shadowOf(from).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }
}
