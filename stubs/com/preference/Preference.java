/*
 * Stand-in for PowerPreference's Preference (com.preference, not served by any registry here): a
 * store over SharedPreferences that keeps objects as JSON through gson. Only the members the app calls.
 */
package com.preference;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public class Preference {
    private static final Gson GSON = new Gson();
    private final SharedPreferences sharedPreferences;

    Preference(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /** The string under this key, or "" when there is none. */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    /** The int under this key; a value of another type counts as defaultValue. */
    public int getInt(String key, int defaultValue) {
        try {
            return sharedPreferences.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public <T> T getObject(String key, Class<T> type, T defaultValue) {
        String json = sharedPreferences.getString(key, null);
        return json == null ? defaultValue : GSON.fromJson(json, type);
    }

    public void setObject(String key, Object value) {
        sharedPreferences.edit().putString(key, GSON.toJson(value)).apply();
    }
}
