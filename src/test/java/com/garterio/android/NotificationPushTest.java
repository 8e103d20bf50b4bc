/*
 * Robolectric tests of push handling. PushTransport, installed as a shadow, delivers a data map or
 * a new token. The test reads the notification back from the shadow NotificationManager and
 * matches it to its push through the messageId extra of its content intent. A tap is reproduced by
 * building LauncherActivity from that saved intent and reading its next started activity.
 * Server-side effects, such as open logs and token registrations, are checked through logged,
 * which scans a snapshot of StandIn.server() records.
 */
package com.garterio.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.garterio.android.repository.NotificationRepository;
import com.garterio.android.ui.activity.BadgesActivity;
import com.garterio.android.ui.activity.CampaignsHelpActivity;
import com.garterio.android.ui.activity.CheckinCampaignActivity;
import com.garterio.android.ui.activity.LauncherActivity;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.ReviewDetailsActivity;
import com.garterio.android.ui.activity.StoreActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.google.gson.JsonElement;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes: a push becomes a notification, its tap opens the app on its page, tokens reach the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushTransport.class, instrumentedPackages = "com.google.firebase.iid")
public class NotificationPushTest {
    /**
     * Numbers the pushes; with nanoTime, this keeps each messageId distinct, since notifications
     * add up across pushes and shownFor matches on that id.
     */
    private static int sent;

    @Before
    public void standIn() {
        StandIn.server();
    }

    static Map<String, String> push(String page) {
        Map<String, String> data = new HashMap<>();
        // The title and body travel as a JSON string under one key; the tests expect the launch
        // intent to carry that string unchanged.
        data.put("aps", "{\"alert\":{\"title\":\"Golestan Kitchen\",\"body\":\"Half price tonight\"}}");
        // The picture's url points at the server's base url, so the notification can load its
        // picture during the test.
        data.put("media_url", StandIn.server().baseUrl() + "files/push-offer.png");
        data.put("page", page);
        data.put("venueID", "v1");
        data.put("messageId", "m" + (++sent) + "-" + System.nanoTime());
        return data;
    }

    /** The notification shown for a push (found by the push's message id). */
    static Notification shownFor(Map<String, String> push) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            if (push.get("messageId").equals(shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("messageId"))) {
                return shown;
            }
        }
        // Throws rather than returning null, so a missing notification fails with the push's data
        // in the message.
        throw new AssertionError("no notification for " + push);
    }

    @Test
    public void aPushShowsANotificationWithItsTitleTextAndPictureThatOpensTheLauncher() throws Exception {
        Map<String, String> data = push("2");
        PushTransport.deliver(data);

        Notification shown = shownFor(data);
        // The channel id must match exactly.
        assertEquals("300", shown.getChannelId());
        assertEquals("Golestan Kitchen", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Half price tonight", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), open.getComponent().getClassName());
        // The launch intent carries the push's data as extras, so the launcher can decide which
        // page to open.
        assertEquals(data.get("aps"), open.getStringExtra("aps"));
        assertEquals("v1", open.getStringExtra("venueID"));
    }

    @Test
    public void openingThePushLogsItAndOpensItsPage() throws Exception {
        // The token is registered before the push, so the open log can record it.
        PushTransport.newToken("device-token-open");
        Map<String, String> data = push("2");
        PushTransport.deliver(data);
        Intent open = shadowOf(shownFor(data).contentIntent).getSavedIntent();

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, open).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Page code "2" opens the venue screen, with the push's venueID passed as "id".
        assertEquals(VenueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v1", next.getStringExtra("id"));
        StandIn.await("the open to be logged", () -> logged("pushLogs", "messageId", data.get("messageId")) != null);
        assertEquals("device-token-open", logged("pushLogs", "messageId", data.get("messageId")).get("token").getAsString());
    }

    @Test
    public void aNewTokenIsSentToTheServer() throws Exception {
        // Uses the inbox test's helpers, so a user is logged in when the new token arrives and the
        // server can link the token to that user.
        String me = NotificationInboxTest.signUp("Device");
        NotificationInboxTest.logIn(me);
        PushTransport.newToken("device-token-new");
        StandIn.await("the token to reach the server", () -> logged("pushTokens", "token", "device-token-new") != null);
        assertEquals(me, logged("pushTokens", "token", "device-token-new").get("userId").getAsString());
    }

    @Test
    public void aPushWithoutDataShowsNothingAndOneWithoutAPictureShowsNoPicture() throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Other tests may have left notifications behind, so the checks compare with the count
        // taken before.
        int before = shadowOf(manager).size();
        // An empty data map must not add a notification.
        PushTransport.deliver(new HashMap<>());
        assertEquals(before, shadowOf(manager).size());

        Map<String, String> plain = push("1");
        plain.remove("media_url");
        PushTransport.deliver(plain);
        assertEquals(before + 1, shadowOf(manager).size());
        assertEquals("Half price tonight", shownFor(plain).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Without media_url, the notification keeps its text but has no picture.
        assertNull(shownFor(plain).extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void eachPageCodeOpensItsScreenAndAnUnknownOneTheLauncher() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // One payload holds every id any page needs, so the same data serves all page codes.
        JSONObject data = new JSONObject().put("venueID", "v1").put("reviewID", "r9").put("venueName", "Golestan Kitchen")
                .put("targetUserID", "u7").put("listID", "l3").put("listCreatorUserID", "u7");
        // Parallel to pages: pages[i] must open screens[i]. Codes 5 to 8 all open
        // ListDetailsActivity and differ only in their list_object. Code 10, code 99 and a null
        // code open the launcher.
        Class<?>[] screens = {MainActivity.class, BadgesActivity.class, VenueActivity.class, ReviewDetailsActivity.class,
                ProfileActivity.class, ListDetailsActivity.class, ListDetailsActivity.class, ListDetailsActivity.class,
                ListDetailsActivity.class, StoreActivity.class, LauncherActivity.class, CheckinCampaignActivity.class,
                CampaignsHelpActivity.class, LauncherActivity.class, LauncherActivity.class};
        Integer[] pages = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 99, null};
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < pages.length; i++) {
            Intent intent = NotificationRepository.createNotificationIntent(launcher, data, pages[i]);
            assertEquals("page " + pages[i], screens[i].getName(), intent.getComponent().getClassName());
            // resolveActivity checks that each target screen is declared, so the intent could
            // actually be started.
            assertNotNull("registered: page " + pages[i], launcher.getPackageManager().resolveActivity(intent, 0));
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            opened.add(intent);
        }
        // Page 0 opens the main screen and asks it to go to page 1.
        assertEquals(1, opened.get(0).getIntExtra("EXTRA_GO_TO_PAGE", -1));
        assertEquals("r9", opened.get(3).getStringExtra("REVIEW_ID"));
        assertEquals("Golestan Kitchen", opened.get(3).getStringExtra("VENUE_TITLE"));
        assertEquals("u7", opened.get(4).getStringExtra("extra_user_id"));
        assertTrue(opened.get(5).getStringExtra("list_object").contains("\"l3\""));
        // Codes 6, 7 and 8 open the built-in top-week, offers and club lists, while code 5 opens
        // the list whose id is in the data.
        assertTrue(opened.get(6).getStringExtra("list_object").contains("\"top-week\""));
        assertTrue(opened.get(7).getStringExtra("list_object").contains("\"offers\""));
        assertTrue(opened.get(8).getStringExtra("list_object").contains("\"club\""));
    }

    @Test
    public void aUrlPushOpensTheBrowserAndOneWithoutPayloadOrPageFallsBackToTheSplash() throws Exception {
        Map<String, String> data = push("10");
        data.remove("media_url");
        // The url has no scheme; the launcher must open it as an http url in a view intent.
        data.put("url", "garterio.com/mag");
        PushTransport.deliver(data);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                shadowOf(shownFor(data).contentIntent).getSavedIntent()).setup().get();
        Intent browser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://garterio.com/mag", browser.getDataString());
        // After handing the url to the browser, the launcher finishes itself.
        assertTrue(launcher.isFinishing());

        // With a non-numeric page and no aps, the push still shows a notification. Its tap falls
        // back to the splash, which opens the main screen only later, so that start is awaited.
        Map<String, String> bare = push("x");
        bare.remove("aps");
        bare.remove("media_url");
        PushTransport.deliver(bare);
        Intent open = shadowOf(shownFor(bare).contentIntent).getSavedIntent();
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class, open).setup().get();
        StandIn.await("the splash to open the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The open is logged even for a push that falls back to the splash.
        StandIn.await("the open to be logged", () -> logged("pushLogs", "messageId", bare.get("messageId")) != null);
    }

    /**
     * Returns the first record of that kind whose field, read as a string, equals the value.
     * Records where the field is missing or JSON null are skipped, and null is returned when
     * nothing matches.
     */
    static com.google.gson.JsonObject logged(String kind, String key, String value) {
        for (JsonElement entry : StandIn.server().snapshot(kind).getAsJsonArray()) {
            JsonElement field = entry.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && value.equals(field.getAsString())) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }
}
