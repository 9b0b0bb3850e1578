/*
 * Static wrappers over a context's default shared preferences. The typed getters return the
 * supplied default when a key is missing, and every write goes through apply.
 */
package com.quanotra.digitalclock.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default SharedPreferences.
 */
public class PreferenceHelper {

    /**
     * Looked up on each call rather than held, so no context is kept in a static field.
     */
    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after sees the new value.
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Saves an Integer as an int and anything else as its text.
     */
    public static void savePreference(Context context, String key, Object value) {
        if (value instanceof Integer) {
            // Only an Integer is stored as an int. A Long or Boolean is stored as text and must be
            // read back with getString.
            putInt(context, key, (Integer) value);
        } else {
            // String.valueOf turns null into the text "null", which is what gets stored.
            preferences(context).edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
