package com.garterio.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.garterio.android.ui.activity.LauncherActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Pushes: a push becomes a notification, its tap opens the app on its page, tokens reach the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushTransport.class, instrumentedPackages = "com.google.firebase.iid")
public class NotificationPushTest {
    private static int sent;

    static Map<String, String> push(String page) {
        Map<String, String> data = new HashMap<>();
        data.put("aps", "{\"alert\":{\"title\":\"Golestan Kitchen\",\"body\":\"Half price tonight\"}}");
        data.put("media_url", StandIn.server().baseUrl() + "files/push-offer.png");
        data.put("page", page);
        data.put("venueID", "v1");
        data.put("messageId", "m" + (++sent) + "-" + System.nanoTime());
        return data;
    }

    static Notification lastNotification() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        return all.get(all.size() - 1);
    }

    @Test
    public void aPushShowsANotificationWithItsTitleTextAndPictureThatOpensTheLauncher() throws Exception {
        Map<String, String> data = push("2");
        PushTransport.deliver(data);

        Notification shown = lastNotification();
        assertEquals("300", shown.getChannelId());
        assertEquals("Golestan Kitchen", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Half price tonight", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(data.get("messageId"), open.getStringExtra("messageId"));
        assertEquals("v1", open.getStringExtra("venueID"));
    }

    @Test
    public void openingThePushLogsItAndOpensItsPage() throws Exception {
        PushTransport.newToken("device-token-open");
        Map<String, String> data = push("2");
        PushTransport.deliver(data);
        Intent open = shadowOf(lastNotification().contentIntent).getSavedIntent();

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, open).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(VenueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v1", next.getStringExtra("id"));
        StandIn.await("the open to be logged", () -> logged("pushLogs", "messageId", data.get("messageId")) != null);
        assertEquals("device-token-open", logged("pushLogs", "messageId", data.get("messageId")).get("token").getAsString());
    }

    @Test
    public void aNewTokenIsSentToTheServer() throws Exception {
        StandIn.server();
        PushTransport.newToken("device-token-new");
        StandIn.await("the token to reach the server", () -> logged("pushTokens", "token", "device-token-new") != null);
    }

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
