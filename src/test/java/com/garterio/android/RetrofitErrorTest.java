/*
 * Checks how failed service calls reach callers. A login the server rejects must surface as an
 * HTTP-kind RetrofitException with status 401 and the server's message. A call to a port with no
 * listener must surface as a NETWORK-kind one with status -1. Each test turns the call's outcome
 * into a Throwable value so it can be asserted on the calling thread.
 */
package com.garterio.android;

import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.RetrofitException;
import com.garterio.android.network.RxErrorHandlingCallAdapterFactory;
import com.garterio.android.network.model.auth.LoginBody;
import com.garterio.android.network.model.user.UserInfo;
import com.garterio.android.session.SessionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A failed call reaches the app as a RetrofitException of the right kind, with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitErrorTest {
    @Test
    public void refusedCallIsHttpKindWithTheServersMessage() {
        StandIn.server();
        GarterioService service = RestClient.getInstance().getGarterioService();
        UserInfo info = new UserInfo();
        info.username = "refused";
        info.mobile = "09350000001";
        info.passwordHash = SessionUtils.md5Hex("right");
        service.signUp(info).blockingFirst();
        LoginBody login = new LoginBody();
        login.setUsername("refused");
        login.setPasswordHash(SessionUtils.md5Hex("wrong"));

        // On success, the null returned from map makes RxJava 2 raise a NullPointerException,
        // which onErrorReturn hands back, so the instanceof check fails. Only a real call error
        // reaches the assertions as itself.
        Throwable error = service.login(login).map(t -> (Throwable) null).onErrorReturn(t -> t).blockingFirst();
        assertTrue(error instanceof RetrofitException);
        assertEquals(RetrofitException.Kind.HTTP, ((RetrofitException) error).getKind());
        assertEquals(401, SessionUtils.getHttpStatusCode(error));
        assertEquals("Wrong username or password", SessionUtils.getErrorMessage(error));
    }

    @Test
    public void unreachableServerIsNetworkKind() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Builds a service of its own so the test controls the base URL. Retrofit asks call
        // adapter factories in the order they are added, so the error-handling factory is
        // consulted before the plain RxJava 2 one.
        GarterioService service = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + closedPort + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(GarterioService.class);

        Throwable error = service.getCities().map(c -> (Throwable) null).onErrorReturn(t -> t).blockingFirst();
        assertTrue(error instanceof RetrofitException);
        assertEquals(RetrofitException.Kind.NETWORK, ((RetrofitException) error).getKind());
        assertEquals(-1, SessionUtils.getHttpStatusCode(error));
    }
}
