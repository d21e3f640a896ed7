package com.calnelin.dadloan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Small helpers.
 */
public class Tools {

    /**
     * Dials phone directly; callers check the CALL_PHONE permission first.
     */
    public static void callPhone(String phone, Context context) {
        // phone goes in unescaped; without CALL_PHONE, startActivity throws a SecurityException.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
