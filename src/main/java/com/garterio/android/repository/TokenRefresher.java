/*
 * Hands out the access token for network requests. Each call re-reads the saved token from
 * TokenStorage. When the saved token is due for refresh or no longer usable, it asks the server
 * for a new one using the refresh token. A successful refresh replaces the in-memory token and
 * saves it back through storage. The token and the refreshing flag are shared between callers and
 * the request callbacks, which all lock the same instance and call notifyAll when a refresh ends
 * or yields a token.
 */
package com.garterio.android.repository;

import android.text.TextUtils;

import com.garterio.android.network.GarterioService;
import com.garterio.android.session.DebugLog;
import com.garterio.android.network.RestClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TokenRefresher {

    private final TokenStorage storage;
    private AuthToken token;
    /**
     * True from the moment a refresh request starts until it completes, fails or is skipped, so
     * only one request is outstanding at a time.
     */
    private boolean refreshing;
    private static TokenRefresher instance;


    public TokenRefresher() {
        storage = TokenStorage.getInstance();
    }

    private synchronized String getAccessToken() {
        loadToken();
        return isTokenValid() ? token.getAccessToken() : null;

    }

    public static synchronized TokenRefresher getInstance() {
        if (instance == null)
            instance = new TokenRefresher();

        return instance;
    }

    private boolean isTokenDirty() {
        return token.isRefreshDue();
    }

    private boolean isRefreshing() {
        return refreshing;
    }

    /**
     * A token counts as usable only when it is present, not flagged invalid and not expired.
     */
    private synchronized boolean isTokenValid() {
        if (token == null)
            return false;
        boolean isExpired = token.isExpired();
        DebugLog.log("refreshToken", " isTokenDirty: " + token.isInvalid() + " isTokenExpired: " + isExpired);
        return !token.isInvalid() && !isExpired;
    }

    /**
     * With wait true, the caller blocks until the next notifyAll; wait releases this monitor,
     * which lets the callbacks, locking the same object, get in.
     */
    private synchronized void refreshToken2(boolean wait) throws InterruptedException {
        final TokenRefresher self = this;
        if (!isRefreshing()) {
            setRefreshing(true);
            DebugLog.log("refreshToken", "Refreshing token...");
            String currentRefreshToken = token.getRefreshToken();

            // With nothing to refresh with, the flag is cleared and waiters are woken, so no
            // thread stays blocked on a refresh that never starts.
            if (currentRefreshToken == null || currentRefreshToken.equals("")) {
                onRefreshSkipped();
                setRefreshing(false);
                this.notifyAll();
                return;
            }

            GarterioService service = RestClient.getInstance().getGarterioService();
            // The request body carries only the refresh token, with the other fields null and
            // zero.
            AuthToken refreshTokenObject = new AuthToken(null, currentRefreshToken, null, 0L);
            service.refreshToken(refreshTokenObject)
                    .subscribe(new Observer<AuthToken>() {
                        @Override
                        public void onError(Throwable e) {
                            synchronized (self) {
                                setRefreshing(false);
                                self.notifyAll();
                                DebugLog.log("refreshToken", "onError .");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(AuthToken authToken) {
                            // The new token replaces the in-memory one and is persisted, but the
                            // flag is cleared only in onComplete or onError.
                            synchronized (self) {
                                token = authToken;
                                storage.saveToken(token);
                                DebugLog.log("refreshToken", "notifyAll onNext .");
                                self.notifyAll();
                            }
                        }

                        @Override
                        public void onComplete() {
                            synchronized (self) {
                                setRefreshing(false);
                                DebugLog.log("refreshToken", "notifyAll onComplete.");
                                self.notifyAll();
                            }
                        }
                    });
        }


        if (wait) {
            DebugLog.log("refreshToken", "before wait ." + android.os.Process.getThreadPriority(android.os.Process.myTid()) + this.toString());
            self.wait();
            DebugLog.log("refreshToken", "after wait ." + android.os.Process.getThreadPriority(android.os.Process.myTid()) + this.toString());
        }

    }

    private void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }


    private void onRefreshSkipped() {

    }


    private void loadToken() {
        token = storage.loadToken();
    }

    // Returns the stored access token; a token that needs refreshing triggers a background refresh.
    public synchronized String getToken() throws InterruptedException {
        // Reloading from storage on each call picks up tokens saved or cleared elsewhere.
        loadToken();

        String accessToken = getAccessToken();

        if (accessToken != null) {
            if (isTokenDirty()) {
                // The token is still usable, so the refresh is started without waiting and the
                // caller gets the current token.
                refreshToken2(false);
            }
            return accessToken;
        } else {
            // Renews the token from the stored refresh token; the renewal runs on this thread, and
            // its own request finds it running and goes out without a token. Returns null when
            // the stored token is missing or cannot be renewed.
            if (!isRefreshing()) {
                refreshToken2(false);
            }
            return getAccessToken();
        }
    }

    public boolean hasToken() {
        // Does not start a refresh; an expired or invalid token yields false even if it could be
        // renewed.
        return !TextUtils.isEmpty(getAccessToken());
    }
}
