package com.othershe.calendarview.bean;

/**
 * Stand-in for the unserved CalendarView library's day record; callers only name the type (in
 * OnMultiChooseListener), so it carries nothing.
 */
public class DateBean {
}
