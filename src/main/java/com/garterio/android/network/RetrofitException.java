package com.garterio.android.network;

import com.garterio.android.network.model.ApiError;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * A failed REST call: NETWORK when the server could not be reached, HTTP when it answered with an
 * error status (the response and its ApiError body are kept), UNEXPECTED otherwise.
 */
public class RetrofitException extends RuntimeException {
    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    private final Response<?> response;
    private final Kind kind;
    private ApiError errorBody;
    private boolean errorBodyRead;

    private RetrofitException(String message, Response<?> response, Kind kind, Throwable cause) {
        super(message, cause);
        this.response = response;
        this.kind = kind;
    }

    public static RetrofitException httpError(Response<?> response, Throwable cause) {
        return new RetrofitException(response.code() + " " + response.message(), response, Kind.HTTP, cause);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, Kind.NETWORK, exception);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, Kind.UNEXPECTED, exception);
    }

    public Response<?> getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    /** The server's error body as an ApiError, or null when there is none; read once. */
    public ApiError getErrorBody() throws IOException {
        if (!errorBodyRead && response != null && response.errorBody() != null) {
            errorBodyRead = true;
            ResponseBody body = response.errorBody();
            try {
                errorBody = new Gson().fromJson(body.string(), ApiError.class);
            } catch (RuntimeException e) {
                errorBody = null;
            }
        }
        return errorBody;
    }
}
