/*
 * Builds one shared Retrofit instance when the class loads and hands out a GarterioService created
 * from it on first use. Retrofit is wired to an OkHttp client with a 60-second read timeout and
 * the header-adding interceptor.
 */
package com.garterio.android.network;

import com.garterio.android.network.interceptor.AuthenticationInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Wrapper for retrofit
 */
public class RestClient {
    private static final String BASE_URL = "https://api.fidil.io/v1.1/";
    private static final RestClient ourInstance = new RestClient();
    private final Retrofit retrofit;
    private GarterioService garterioService;

    public RestClient() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // When the garterio.api.url system property is set, it replaces BASE_URL as the root that
        // all service paths resolve against.
        retrofitBuilder.baseUrl(System.getProperty("garterio.api.url", BASE_URL));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(getOkHttpClient());
        // Retrofit asks call adapter factories in the order they were added, so the error-handling
        // factory gets first claim on Rx return types before the plain RxJava2 adapter.
        retrofitBuilder.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
    }

    public static RestClient getInstance() {
        return ourInstance;
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // 60 second timeout
        httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        httpClientBuilder.addInterceptor(new AuthenticationInterceptor());
        return httpClientBuilder.build();
    }

    public GarterioService getGarterioService() {
        // Created on the first call and reused on every later call.
        if (garterioService == null) {
            garterioService = retrofit.create(GarterioService.class);

        }
        return garterioService;
    }
}
