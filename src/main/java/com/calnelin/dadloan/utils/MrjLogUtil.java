package com.calnelin.dadloan.utils;

import android.util.Log;

/**
 * Logger used with the calling method's name as tag.
 */
public class MrjLogUtil {
    private static final MrjLogUtil INSTANCE = new MrjLogUtil();

    private MrjLogUtil() {
    }

    public static MrjLogUtil getInstance() {
        return INSTANCE;
    }

    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    /**
     * "SimpleClassName.method" of the method that called this one.
     */
    public static String recordMethodName() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // 0 is getStackTrace, 1 is this method, 2 its caller.
        StackTraceElement caller = trace[Math.min(2, trace.length - 1)];
        String className = caller.getClassName();
        // A caller com.calnelin.dadloan.ui.WebActivity.onCreate gives "WebActivity.onCreate";
        // nested classes keep their $ part.
        return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName();
    }
}
