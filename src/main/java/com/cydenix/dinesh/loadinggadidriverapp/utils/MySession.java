/*
 * Wraps one private SharedPreferences file, so every instance sees the same stored token.
 */
package com.cydenix.dinesh.loadinggadidriverapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the auth token that user/login returns, for the calls that send it.
 */
public class MySession {
    private static final String PREF_NAME = "driver_session";
    private static final String KEY_AUTH_TOKEN = "auth_token";
    private SharedPreferences mPreferences;

    public MySession(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getAuthToken() {
        // Gives an empty string, not null, when no token was saved.
        return mPreferences.getString(KEY_AUTH_TOKEN, "");
    }

    public void setAuthToken(String token) {
        // apply updates memory at once and writes to disk later, so an immediate read sees the new
        // token.
        mPreferences.edit().putString(KEY_AUTH_TOKEN, token).apply();
    }
}
