package com.calnelin.dadloan.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Pickers of the bill form; each writes its choice into the given TextView in the form
 * AddDetailActivity sends: a date "yyyy-MM-dd", a remind time "提前N天提醒" and a day of month "N号".
 */
public class PickerUtils {
    /**
     * Days before the repayment date that can be chosen for the reminder.
     */
    private static final int[] REMIND_DAYS = {1, 2, 3, 5, 7};

    /**
     * Date picker writing "yyyy-MM-dd", starting from today.
     */
    public static void initCustomTimePicker(Context context, final TextView textView) {
        // Starts at today's date by the device clock.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence + 1; Locale.CHINA keeps the digits ASCII,
                // e.g. month 0 and day 5 become "01" and "05".
                textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Remind-time choice writing "提前N天提醒"; the form drops the first two and last two
     * characters (and any "天") to get N; edit mode shows the same form.
     */
    public static void initCustomTimePicker2(Context context, final TextView textView) {
        final String[] items = new String[REMIND_DAYS.length];
        for (int i = 0; i < REMIND_DAYS.length; i++) {
            // E.g. "提前3天提醒"; the form strips "提前", "提醒" and "天" to get "3", so the wording here
            // must not change.
            items[i] = "提前" + REMIND_DAYS[i] + "天提醒";
        }
        showChoice(context, "提醒时间", items, textView);
    }

    /**
     * Day-of-month choice writing "N号" (1 to 31).
     */
    public static void initCustomTimePicker3(Context context, final TextView textView) {
        final String[] items = new String[31];
        for (int i = 0; i < items.length; i++) {
            // Item i is day i + 1, e.g. items[0] is "1号".
            items[i] = (i + 1) + "号";
        }
        showChoice(context, "还款日期", items, textView);
    }

    private static void showChoice(Context context, String title, final String[] items, final TextView textView) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(items[which]);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
