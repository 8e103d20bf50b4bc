package com.garterio.android;

import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.auth.IsVerificationCodeMatch;
import com.garterio.android.network.model.body.SMSMessageBody;
import com.garterio.android.network.model.user.UserInfo;
import com.garterio.android.repository.ListRepository;
import com.garterio.android.repository.TokenStorage;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.SessionUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Test support for the list jobs: users made through the app's sign-up calls, logged in as the app does. */
final class ListUsers {
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    private ListUsers() {
    }

    /** Signs up a user with a verified mobile and logs in as that user; returns the login name. */
    static String signUpAndLogin(String tag) {
        String name = tag + next.incrementAndGet();
        String mobile = String.format("0936%07d", next.incrementAndGet());
        GarterioService service = RestClient.getInstance().getGarterioService();
        TokenStorage.getInstance().clearToken(); // signs up as a guest, not as the last user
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
        info.passwordHash = SessionUtils.md5Hex("secret1");
        service.signUp(info).blockingFirst();
        login(name);
        return name;
    }

    static void login(String name) {
        Object[] done = {null};
        UserManager.getInstance().login(name, "secret1").subscribe(p -> done[0] = p, e -> done[0] = e);
        StandIn.await("login of " + name, () -> done[0] != null);
        if (done[0] instanceof Throwable) {
            throw new AssertionError((Throwable) done[0]);
        }
    }

    static String userId(String name) {
        return StandIn.server().user(name).get("userId").getAsString();
    }

    /** A list of the logged-in user, made through the app's data source; returns its id. */
    static String newList(String title) {
        return String.valueOf(((Map<?, ?>) ListRepository.getInstance().createList(title, "").blockingFirst()).get("id"));
    }
}
