package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the unserved OkGo library's request parameters: text values (numbers and booleans
 * as their text) and files. The boolean varargs are accepted and ignored.
 */
public class HttpParams {
    public final Map<String, String> urlParams = new LinkedHashMap<>();
    public final Map<String, File> fileParams = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        urlParams.put(key, value);
    }

    public void put(String key, int value, boolean... isReplace) {
        urlParams.put(key, String.valueOf(value));
    }

    public void put(String key, double value, boolean... isReplace) {
        urlParams.put(key, String.valueOf(value));
    }

    public void put(String key, boolean value, boolean... isReplace) {
        urlParams.put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        fileParams.put(key, file);
    }
}
