/*
 * Reads and writes strings in one private preferences file, opening it from the given Context on
 * every call, so no state is held between calls.
 */
package com.ralmetec.storage;

import android.content.Context;

/**
 * Plain string values kept in the app's shared preferences.
 */
public class MySharedPref {

    private static final String PREFERENCES_NAME = "MySharedPref";

    /**
     * apply writes to disk in the background, yet a read straight after already sees the new
     * value.
     */
    public void saveData(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String getData(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
