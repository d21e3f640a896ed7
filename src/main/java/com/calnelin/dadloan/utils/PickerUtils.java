package com.calnelin.dadloan.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Pickers of the bill form; each writes its choice into the given TextView in the form
 * AddDetailActivity sends: a date "yyyy-MM-dd", a remind time "提前N天提醒" and a day of month "N号".
 * Each starts from the value already shown when it can be read.
 */
public class PickerUtils {
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Days before the repayment date that can be chosen for the reminder.
     */
    private static final int[] REMIND_DAYS = {1, 2, 3, 5, 7};

    /**
     * Date picker writing "yyyy-MM-dd".
     */
    public static void initCustomTimePicker(Context context, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
        format.setLenient(false);
        try {
            calendar.setTime(format.parse(textView.getText().toString()));
        } catch (ParseException e) {
            // Nothing readable shown yet: start from today.
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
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
        int checked = -1;
        int current = leadingNumber(textView.getText().toString().replace("提前", ""));
        for (int i = 0; i < REMIND_DAYS.length; i++) {
            items[i] = "提前" + REMIND_DAYS[i] + "天提醒";
            if (REMIND_DAYS[i] == current) {
                checked = i;
            }
        }
        showChoice(context, "提醒时间", items, checked, textView);
    }

    /**
     * Day-of-month choice writing "N号" (1 to 31).
     */
    public static void initCustomTimePicker3(Context context, final TextView textView) {
        final String[] items = new String[31];
        for (int i = 0; i < items.length; i++) {
            items[i] = (i + 1) + "号";
        }
        int current = leadingNumber(textView.getText().toString());
        showChoice(context, "还款日期", items, current >= 1 && current <= 31 ? current - 1 : -1, textView);
    }

    private static void showChoice(Context context, String title, final String[] items, int checked, final TextView textView) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(items[which]);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The digits at the start of text as a number, or -1 when it does not start with one.
     */
    private static int leadingNumber(String text) {
        int end = 0;
        while (end < text.length() && end < 9 && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end == 0 ? -1 : Integer.parseInt(text.substring(0, end));
    }
}
