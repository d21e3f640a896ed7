package com.luck.picture.lib.tools;

import android.content.Context;

/**
 * Stand-in for the unserved PictureSelector library's screen helper.
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
