/*
 * Writes and removes entries in a private SharedPreferences file. apply updates the in-memory
 * values at once and saves to disk in the background, so reads in the same process see each change
 * right away.
 */
package com.zalvenex.foreign.sdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class KvPreference {

    private final SharedPreferences preferences;

    public KvPreference(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
