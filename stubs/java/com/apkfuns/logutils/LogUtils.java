package com.apkfuns.logutils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the unserved LogUtils library: json() logs the text, indented when it is a JSON
 * object or array, and never throws.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void json(String json) {
        try {
            String text = json == null ? "null" : json.trim();
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
            Log.d(TAG, text);
        } catch (Throwable e) {
            Log.d(TAG, String.valueOf(json));
        }
    }
}
