/*
 * Wraps the private "nightreading" SharedPreferences file with string and boolean getters and
 * setters. A missing string reads as an empty string and a missing boolean as false.
 */
package com.jaltafen.nightreading.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltafen.nightreading.App;

/** The app's preferences. */
public class PrefsUtils {

    private final SharedPreferences prefs;

    private PrefsUtils(Context context) {
        prefs = context.getSharedPreferences("nightreading", Context.MODE_PRIVATE);
    }

    public static PrefsUtils getInstance() {
        // Each call builds a new wrapper on the application context, over the same file.
        return new PrefsUtils(App.getInstance());
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, so the call returns before the write finishes.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
