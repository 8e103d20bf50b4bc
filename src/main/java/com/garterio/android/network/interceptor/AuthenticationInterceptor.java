/*
 * Rebuilds every outgoing OkHttp request with fixed API key, version and platform headers, plus a
 * bearer token when one is held, then passes it down the chain.
 */
package com.garterio.android.network.interceptor;

import com.garterio.android.repository.TokenRefresher;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the API key, version, platform and Authorization headers to each http Request
 */
public class AuthenticationInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder builder = original.newBuilder();

        // Any exception here is printed and not rethrown, so the request still proceeds with
        // whichever headers were added before the failure.
        try {
            builder.addHeader("X-Api-Key", "YOUR_API_KEY");
            builder.addHeader("X-Version", "3.2.16");
            builder.addHeader("X-Platform", "Android");
            String token = TokenRefresher.getInstance().getToken();
            if (TokenRefresher.getInstance().hasToken()) {
                builder.addHeader("Authorization", "Bearer " + token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request request = builder.build();

        return chain.proceed(request);
    }
}
