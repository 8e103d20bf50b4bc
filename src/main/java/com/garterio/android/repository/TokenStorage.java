/*
 * Persists an AuthToken field by field in a private SharedPreferences file and rebuilds it on
 * load. It works through a lazily created instance bound to the application context.
 */
package com.garterio.android.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.garterio.android.GarterioApplication;

import java.util.Date;

public class TokenStorage {
    private static Context context;
    private static TokenStorage instance;

    private TokenStorage(Context context){
        this.context=context;
    }
    public static TokenStorage getInstance(){
        if (instance == null) {
            instance = new TokenStorage(GarterioApplication.appContext);
        }
        return instance;
    }
    public AuthToken loadToken() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TokenProvider"
                , Context.MODE_PRIVATE);
        // Always returns a token; missing entries read back as null strings, zero expiry, an issue
        // date at the epoch and not invalid.
        AuthToken token = new AuthToken();

        token.setAccessToken(sharedPreferences.getString("access_token", null));
        token.setRefreshToken(sharedPreferences.getString("refresh_token", null));
        token.setTokenType(sharedPreferences.getString("token_type", null));
        token.setExpiresIn(sharedPreferences.getLong("expires_in", 0));
        token.setIssuedAt(new Date(sharedPreferences.getLong("date_created" , 0)));
        token.setInvalid(sharedPreferences.getBoolean("isDirty",false));

        return token;
    }
    public void clearToken() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TokenProvider"
                , Context.MODE_PRIVATE);
        // commit writes synchronously and removes every entry in the file, not just the token
        // keys.
        sharedPreferences.edit().clear().commit();
    }
    /**
     * @return true if token has saved
     */
    public boolean saveToken(AuthToken token) {
        if (token == null)
            return false;
        SharedPreferences prefs = context.getSharedPreferences("TokenProvider"
                , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("access_token", token.getAccessToken());
        editor.putString("refresh_token", token.getRefreshToken());
        editor.putString("token_type", token.getTokenType());
        editor.putLong("expires_in", token.getExpiresIn());
        Date dateCreated = token.getIssuedAt();
        // Without an issue date, the previously stored date is left as it is.
        if (dateCreated != null) {
            editor.putLong("date_created" , token.getIssuedAt().getTime());
        }

        // The invalid flag is stored under the isDirty key, which loadToken reads back.
        editor.putBoolean("isDirty",token.isInvalid());
        // apply writes to disk in the background but updates the in-memory values at once, so an
        // immediate loadToken sees the new token.
        editor.apply();

        return true;
    }
}
