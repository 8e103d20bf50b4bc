/*
 * Makes Glide fetch URL-addressed images with an OkHttp client instead of its built-in network
 * loader. Glide calls registerComponents while it builds its registry. There, the
 * GlideUrl-to-InputStream loader is replaced with an OkHttpUrlLoader factory wrapping a freshly
 * built client. applyOptions leaves the builder untouched.
 */
package com.garterio.android.network;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CustomGlideModule extends AppGlideModule {

    /**
     * The empty body keeps every GlideBuilder setting, such as caches and executors, at Glide's
     * defaults.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        long readTimeout = 120;
        long connectTimeout = 120;
        long writeTimeout = 120;
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.readTimeout(readTimeout, TimeUnit.SECONDS);
        client.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        client.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        // Image URLs are loaded through an OkHttp client with 120 second timeouts
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client.build()));
        super.registerComponents(context, glide, registry);
    }
}
