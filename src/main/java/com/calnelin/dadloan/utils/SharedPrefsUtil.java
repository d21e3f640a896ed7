package com.calnelin.dadloan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's preferences, through App.getInstance().
 */
public class SharedPrefsUtil {
    private static final String FILE_NAME = "dadloan";
    /**
     * The signed-in user's keys, cleared by remove().
     */
    private static final String[] USER_KEYS = {"SessionId", "Mobile", "userName", "avatar"};

    private static SharedPreferences prefs() {
        // Throws until App.onCreate has set the instance.
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns def (which may be null) when key was never stored.
     */
    public static String getValue(String key, String def) {
        return prefs().getString(key, def);
    }

    public static boolean getValue(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putValue(String key, String value) {
        // apply() writes to disk in the background; reads in this process see the new value at
        // once.
        prefs().edit().putString(key, value).apply();
    }

    public static void putValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Logs the user out locally: clears SessionId, Mobile, userName and avatar, nothing else.
     */
    public static void remove() {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        // One apply, so all four removals are written together.
        editor.apply();
    }
}
