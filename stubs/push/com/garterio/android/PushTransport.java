package com.garterio.android;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Google Play services' push transport, which is not here (no Play services, no
 * network): it answers FirebaseInstanceId's token the way Play services would (a Robolectric
 * shadow: use with {@code @Config(shadows = PushTransport.class, instrumentedPackages =
 * "com.google.firebase.iid")}), and hands the messaging service that the manifest registers for
 * MESSAGING_EVENT a new token, or a push as a RemoteMessage built from a bundle on a worker thread.
 */
@Implements(FirebaseInstanceId.class)
public class PushTransport {
    private static String token;

    /** The app's instance: allocated without its constructor (which wants an initialised
     *  FirebaseApp and Play services) and tied to this shadow. */
    @Implementation
    protected static FirebaseInstanceId getInstance() throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Object instance = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, FirebaseInstanceId.class);
        Field shadow = FirebaseInstanceId.class.getDeclaredField("__robo_data__");
        shadow.setAccessible(true);
        shadow.set(instance, new PushTransport());
        return (FirebaseInstanceId) instance;
    }

    @Implementation
    protected String getToken() {
        return token;
    }

    /** The service the manifest registers for the messaging events, created as Android would. */
    @SuppressWarnings("unchecked")
    public static FirebaseMessagingService service() throws ClassNotFoundException {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.garterio");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0);
        if (found.size() != 1) {
            throw new IllegalStateException("services for MESSAGING_EVENT: " + found.size());
        }
        Class<?> type = Class.forName(found.get(0).serviceInfo.name);
        return Robolectric.buildService((Class<FirebaseMessagingService>) type).create().get();
    }

    /** Play services has issued a new token: it is the instance's token from now on. */
    public static void newToken(String newToken) throws Exception {
        token = newToken;
        service().onNewToken(newToken);
    }

    /** A data push arrives, handled off the main thread as the transport does. */
    public static void deliver(Map<String, String> data) throws Exception {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        FirebaseMessagingService service = service();
        Thread thread = new Thread(() -> service.onMessageReceived(new RemoteMessage(bundle)));
        thread.start();
        thread.join(10_000);
    }
}
