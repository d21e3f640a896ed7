package com.calnelin.dadloan.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard when a touch lands outside the focused input field.
 */
public class HideInputUtils {

    /**
     * True when v is an EditText and the touch (window coordinates) is outside it; false for any
     * other view, including null.
     */
    public static boolean isShouldHideSoftKeyBoard(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            // Window coordinates, so ev must use them as well; a touch exactly on an edge counts
            // as inside.
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            return ev.getX() < left || ev.getX() > left + v.getWidth()
                    || ev.getY() < top || ev.getY() > top + v.getHeight();
        }
        return false;
    }

    public static void hideSoftKeyBoard(IBinder token, Context context) {
        // A null token, as with a detached view, does nothing.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
