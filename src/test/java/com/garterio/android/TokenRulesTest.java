package com.garterio.android;

import com.garterio.android.network.RestClient;
import com.garterio.android.network.interceptor.AuthenticationInterceptor;
import com.garterio.android.network.model.auth.LoginBody;
import com.garterio.android.network.model.user.UserInfo;
import com.garterio.android.repository.AuthToken;
import com.garterio.android.repository.TokenStorage;
import com.garterio.android.session.SessionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** The bearer token is sent, refreshed or dropped according to its age. */
@RunWith(RobolectricTestRunner.class)
public class TokenRulesTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own mock server and port.
     */
    private final MockWebServer api = new MockWebServer();
    /**
     * The client's only interceptor is the app's, so every header the mock server records comes
     * from it.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthenticationInterceptor()).build();

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        api.start();
    }

    @After
    public void tearDown() throws Exception {
        api.shutdown();
    }

    /** A real token from the stand-in, saved as if it had been issued ageFraction of its life ago. */
    private AuthToken saveTokenAged(String user, double ageFraction) {
        UserInfo info = new UserInfo();
        info.username = user;
        // The % is taken before Math.abs, so the value lies in 0..9999999 and avoids the overflow
        // Math.abs has on Integer.MIN_VALUE; each test's username gives its own mobile number
        // unless two hashes agree modulo 10^7.
        info.mobile = "0912" + Math.abs(user.hashCode() % 10000000);
        info.passwordHash = SessionUtils.md5Hex("secret");
        // blockingFirst waits for sign-up to finish before the login below, and throws if the call
        // fails.
        RestClient.getInstance().getGarterioService().signUp(info).blockingFirst();
        LoginBody login = new LoginBody();
        login.setUsername(user);
        login.setPasswordHash(SessionUtils.md5Hex("secret"));
        AuthToken token = RestClient.getInstance().getGarterioService().login(login).blockingFirst();
        // The token is backdated by expiresIn seconds × 1000 × fraction in milliseconds; for
        // example, with an expiresIn of 3600 and a fraction of 0.85 it was issued 3,060,000 ms (51
        // minutes) ago. The cast comes after the multiplication, so the fraction is not truncated.
        token.setIssuedAt(new Date(System.currentTimeMillis() - (long) (token.getExpiresIn() * 1000 * ageFraction)));
        TokenStorage.getInstance().saveToken(token);
        return token;
    }

    private RecordedRequest send() throws Exception {
        // One canned response is queued for each call, so the call gets an answer and takeRequest
        // returns exactly this request.
        api.enqueue(new MockResponse().setBody("{}"));
        // close() releases the response body and its connection.
        client.newCall(new Request.Builder().url(api.url("/venues/hot")).build()).execute().close();
        return api.takeRequest();
    }

    @Test
    public void freshTokenIsSentWithTheAppHeaders() throws Exception {
        AuthToken token = saveTokenAged("fresh", 0.1);
        RecordedRequest request = send();
        assertEquals("Bearer " + token.getAccessToken(), request.getHeader("Authorization"));
        assertEquals("Android", request.getHeader("X-Platform"));
        assertEquals("3.2.16", request.getHeader("X-Version"));
        // A token at a tenth of its age is left in storage unchanged.
        assertEquals(token.getAccessToken(), TokenStorage.getInstance().loadToken().getAccessToken());
    }

    @Test
    public void tokenDueForRefreshIsStillSentAndReplacedFromTheServer() throws Exception {
        AuthToken token = saveTokenAged("ageing", 0.85);
        RecordedRequest request = send();
        // A token due for refresh still goes out on this request, while storage already holds its
        // replacement, which the next request then carries.
        assertEquals("Bearer " + token.getAccessToken(), request.getHeader("Authorization"));
        String renewed = TokenStorage.getInstance().loadToken().getAccessToken();
        assertNotEquals(token.getAccessToken(), renewed);
        assertEquals("Bearer " + renewed, send().getHeader("Authorization"));
    }

    @Test
    public void expiredTokenIsRenewedAndMissingTokenSendsNoAuthorization() throws Exception {
        AuthToken token = saveTokenAged("expired", 0.95);
        String sent = send().getHeader("Authorization");
        String renewed = TokenStorage.getInstance().loadToken().getAccessToken();
        assertNotEquals(token.getAccessToken(), renewed);
        // An expired token is replaced before sending, so the request already carries the renewed
        // token.
        assertEquals("Bearer " + renewed, sent);
        TokenStorage.getInstance().clearToken();
        RecordedRequest request = send();
        // With no stored token the Authorization header is left out entirely, while the platform
        // header is still added.
        assertNull(request.getHeader("Authorization"));
        assertEquals("Android", request.getHeader("X-Platform"));
    }
}
