// Stand-in for haibin's calendarview library, which is not served: a month view to pick a day in
// a range, drawn and touched by itself, with the members the app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.GregorianCalendar;

/**
 * A title row (‹ year-month ›: tap a side to change the month), the weekdays, and the month's days.
 * Tapping a day in the range selects it (onCalendarSelect, isClick true); one out of the range is
 * reported by onCalendarOutOfRange.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMin = 0;
    private int mMax = Integer.MAX_VALUE;
    private int mYear;
    private int mMonth;
    private Calendar mSelected;
    private OnCalendarSelectListener mListener;

    /**
     * No custom XML attributes are read here, so the week always starts on Sunday and colours and
     * sizes are fixed. The calendarview library takes these from its layout attributes.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(15 * getResources().getDisplayMetrics().density);
        mMark.setColor(0xFF2B7BE4);
        Calendar today = today();
        mYear = today.getYear();
        mMonth = today.getMonth();
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMin = new Calendar(minYear, minYearMonth, minYearDay).key();
        mMax = new Calendar(maxYear, maxYearMonth, maxYearDay).key();
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    /** Shows the current month and selects today, when today is in the range (isClick false). */
    public void scrollToCurrent() {
        Calendar today = today();
        if (today.key() < mMin || today.key() > mMax) {
            return;
        }
        mYear = today.getYear();
        mMonth = today.getMonth();
        mSelected = today;
        invalidate();
        if (mListener != null) {
            mListener.onCalendarSelect(today, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 8 rows: title, weekdays, up to 6 weeks; cells are 44dp high at most.
        int row = Math.min(width / 7, Math.round(44 * getResources().getDisplayMetrics().density));
        setMeasuredDimension(width, resolveSize(row * 8, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 8f;
        float baseline = (cellH - mText.ascent() - mText.descent()) / 2;
        mText.setColor(Color.BLACK);
        canvas.drawText("‹", cellW / 2, baseline, mText);
        canvas.drawText(mYear + "年" + mMonth + "月", getWidth() / 2f, baseline, mText);
        canvas.drawText("›", getWidth() - cellW / 2, baseline, mText);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * (i + 0.5f), cellH + baseline, mText);
        }
        int first = firstWeekday();
        for (int day = 1; day <= daysInMonth(); day++) {
            int cell = first + day - 1;
            float cx = cellW * (cell % 7 + 0.5f);
            float top = cellH * (2 + cell / 7);
            Calendar c = new Calendar(mYear, mMonth, day);
            boolean selected = mSelected != null && mSelected.key() == c.key();
            if (selected) {
                canvas.drawCircle(cx, top + cellH / 2, Math.min(cellW, cellH) * 0.42f, mMark);
            }
            mText.setColor(selected ? Color.WHITE : c.key() < mMin || c.key() > mMax ? Color.LTGRAY : Color.BLACK);
            canvas.drawText(String.valueOf(day), cx, top + baseline, mText);
        }
    }

    /**
     * Here the month changes only when a title arrow is tapped. The calendarview library has no
     * such title row; it pages through months by swiping.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        int col = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
        int row = (int) (event.getY() / (getHeight() / 8f));
        if (row == 0 && (col == 0 || col == 6)) {
            int months = mYear * 12 + mMonth - 1 + (col == 0 ? -1 : 1);
            mYear = months / 12;
            mMonth = months % 12 + 1;
            invalidate();
            return true;
        }
        int day = (row - 2) * 7 + col - firstWeekday() + 1;
        if (row < 2 || day < 1 || day > daysInMonth()) {
            return true;
        }
        Calendar c = new Calendar(mYear, mMonth, day);
        if (c.key() < mMin || c.key() > mMax) {
            if (mListener != null) {
                mListener.onCalendarOutOfRange(c);
            }
            return true;
        }
        mSelected = c;
        invalidate();
        if (mListener != null) {
            mListener.onCalendarSelect(c, true);
        }
        return true;
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** 0 for a month that starts on Sunday. */
    private int firstWeekday() {
        return new GregorianCalendar(mYear, mMonth - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        return new GregorianCalendar(mYear, mMonth - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }
}
