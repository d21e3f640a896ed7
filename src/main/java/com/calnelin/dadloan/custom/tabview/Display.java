package com.calnelin.dadloan.custom.tabview;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class Display {

    /**
     * dp to px, rounded to the nearest pixel; 0.5f dp on a density-3 screen gives 2 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
