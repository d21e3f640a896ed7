package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

/**
 * Stand-in for the unserved CalendarView library's multi-choose callback.
 */
public interface OnMultiChooseListener {
    void onMultiChoose(View view, DateBean date, boolean isClick);
}
