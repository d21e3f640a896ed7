package com.calnelin.dadloan.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * App/channel information from the manifest.
 */
public class AppVersionUtil {

    /**
     * The UMENG_CHANNEL meta-data entry as text; null for a null context, a missing package or no
     * meta-data, "null" when only the key is absent.
     */
    public static String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // String concatenation gives "null" for an absent key, and the text of a
                    // non-string value, e.g. 360 becomes "360".
                    channelName = "" + applicationInfo.metaData.get("UMENG_CHANNEL");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught; the result is then null.
            e.printStackTrace();
        }
        return channelName;
    }
}
