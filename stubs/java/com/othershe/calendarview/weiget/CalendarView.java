package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.othershe.calendarview.listener.OnMultiChooseListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the unserved CalendarView library: draws one month (the init date, "yyyy.MM") as a
 * 7-column grid under a weekday header, fills a circle behind each multi-chosen day and writes the
 * "specify" text under its day number. Dates are "yyyy.MM.dd"; every setter redraws.
 */
public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int year;
    private int month;
    private final Set<String> chosen = new HashSet<>();
    private final Map<String, String> specify = new HashMap<>();
    private OnMultiChooseListener onMultiChooseListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(Color.parseColor("#FF7043"));
    }

    /** @param date "yyyy.MM" */
    public CalendarView setInitDate(String date) {
        String[] parts = date.split("\\.");
        year = Integer.parseInt(parts[0].trim());
        month = Integer.parseInt(parts[1].trim());
        return this;
    }

    /**
     * This view draws only the month given to setInitDate and cannot be swiped to another month,
     * unlike the library's CalendarView, which is a ViewPager that pages from month to month.
     */
    public void init() {
        requestLayout();
        invalidate();
    }

    public void setSpecifyMap(HashMap<String, String> map) {
        specify.clear();
        specify.putAll(map);
        invalidate();
    }

    public void setMultiDate(List<String> dates) {
        chosen.clear();
        chosen.addAll(dates);
        invalidate();
    }

    /** Kept for the caller; this view reports no taps. */
    public void setOnMultiChooseListener(OnMultiChooseListener listener) {
        onMultiChooseListener = listener;
    }

    /** Weekday (0 = Sunday) of the 1st, and the number of days of the month. */
    private int[] monthShape() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return new int[]{c.get(Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)};
    }

    private int rows() {
        int[] shape = monthShape();
        return (shape[0] + shape[1] + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (7 * 48 * density), widthMeasureSpec);
        int height = resolveSize((int) ((32 + rows() * 52) * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float header = 32 * density;
        float rowHeight = 52 * density;
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cell * i + cell / 2, header * 0.65f, textPaint);
        }
        int[] shape = monthShape();
        for (int day = 1; day <= shape[1]; day++) {
            int index = shape[0] + day - 1;
            float cx = cell * (index % 7) + cell / 2;
            float top = header + rowHeight * (index / 7);
            String key = String.format(Locale.US, "%d.%02d.%02d", year, month, day);
            boolean isChosen = chosen.contains(key);
            if (isChosen) {
                canvas.drawCircle(cx, top + 18 * density, 15 * density, circlePaint);
            }
            textPaint.setTextSize(15 * density);
            textPaint.setColor(isChosen ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), cx, top + 23 * density, textPaint);
            String tip = specify.get(key);
            if (tip != null) {
                textPaint.setTextSize(10 * density);
                textPaint.setColor(Color.parseColor("#FF7043"));
                canvas.drawText(tip, cx, top + 46 * density, textPaint);
            }
        }
    }
}
