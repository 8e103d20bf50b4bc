package com.garterio.android.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Logs each request and response under the OKHTTP tag, and hands the app a response whose JSON body
 * has been read into memory and reformatted; other bodies are passed through untouched.
 */
public class CustomHttpLogging implements Interceptor {
    public static final String TAG = "OKHTTP";


    /**
     * Writes a copy of the request body into an in-memory buffer, so the request that is actually
     * sent is left untouched. Any I/O failure returns a fixed placeholder text instead of
     * throwing.
     */
    public static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }


    /**
     * Re-indents a JSON string for logging. Text that does not parse as JSON comes back unchanged,
     * so logging never fails on a non-JSON body.
     */
    public static String prettyPrintJson(String unformattedJson) {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.setPrettyPrinting();
            builder.serializeNulls();
            Gson gson = builder.create();
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(unformattedJson);
            if (je.isJsonNull() || je.isJsonPrimitive()) {
                return unformattedJson;
            }
            return gson.toJson(je);
        } catch (JsonSyntaxException e) {
            return unformattedJson;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The timer starts before the request logging, so the reported duration also includes the
        // time spent formatting and writing that log.
        long t1 = System.nanoTime();
        // The request is formatted only when debug logging is enabled for the tag, which avoids
        // copying bodies otherwise.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            String out = String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers());

            // Only POST requests have their body dumped; the comparison ignores case, so "post"
            // and "POST" both match.
            out = "request\n" + (request.method().compareToIgnoreCase("post") == 0 ? "\n" + out + "\n" + prettyPrintJson(bodyToString(request)) : out);
            Log.d(TAG, out);
        }

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        String out2 = String.format("Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers());

        MediaType bodyType = response.body().contentType();
        if (bodyType == null || !bodyType.subtype().toLowerCase().contains("json")) {
            return response;
        }

        // Rebuild the response around the body string read here
        String bodyString = null;
        try {
            // A response body can be read only once. After string() consumes it, the original body
            // cannot serve callers, which is why a new body is built below. Every JSON body passes
            // through prettyPrintJson, so JSON reaches callers re-indented.
            bodyString = prettyPrintJson(response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        Response.Builder newResponse = response.newBuilder();
        // The original content type is kept, so converters further down still see the same media
        // type.
        newResponse.body(ResponseBody.create(response.body().contentType(), bodyString));

        return newResponse.build();
    }
}
