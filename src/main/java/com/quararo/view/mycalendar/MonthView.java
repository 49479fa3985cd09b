/*
 * Draws one month as rows of seven day cells and turns touches into month moves or day picks. The
 * year and month fields (month 1-12) are the shared state: firstDayOffset and daysInMonth derive
 * the layout from them, onMeasure sizes the height to the rows needed, and onDraw places each day
 * by its cell index. onTouchEvent records the down point and, on up, calls moveMonth for a
 * horizontal swipe or clickAt for a near-still tap. setDate and moveMonth both change the month
 * and request layout, so the row count is worked out again.
 */
package com.quararo.view.mycalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.quararo.R;

import java.util.Calendar;

/**
 * The day grid of one month, weeks starting on Sunday. A horizontal swipe moves to the next month
 * (finger to the left) or the previous one (finger to the right); a tap on a day picks it. Days
 * marked in DPCManager are drawn with the DPDecor set. DatePicker puts it under its title.
 */
public class MonthView extends View {

    /**
     * Told after the shown month changed: scrollLeft for a move to the next month, scrollRight
     * for a move to the previous one, with the month now shown (month 1-12).
     */
    public interface OnDateScrollChangeListener {
        void scrollLeft(int year, int month);

        void scrollRight(int year, int month);
    }

    /**
     * Height of one row in pixels, fixed at construction; clickAt also divides by it to find the
     * touched row.
     */
    private final int cellHeight;
    private final int touchSlop;
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint chosenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint blPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();

    private int year;
    private int month;
    /**
     * Null until setMode is called; clickAt picks a day only in SINGLE mode, but the today
     * callback still fires in any mode.
     */
    private DPMode mode;
    private DPDecor decor;
    private boolean todayDisplay;
    /**
     * Starts false, so swipes do nothing until setIsScroll(true) is called.
     */
    private boolean isScroll;
    private boolean isScrollLeft = true;
    private boolean isScrollRight = true;
    private boolean isSelChangeColor;
    private int selColor;
    /**
     * In the unpadded year-month-day form from dateOf, so it can be compared with onDraw's date
     * strings.
     */
    private String selectedDate;
    private float downX;
    private float downY;

    private DatePicker.OnDatePickedListener onDatePickedListener;
    private DatePicker.onDatePickerScrollListener onDatePickerScrollListener;
    private DatePicker.OnClickToday onClickToday;
    private OnDateScrollChangeListener onDateScrollChangeListener;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellHeight = getResources().getDimensionPixelSize(R.dimen.special_calendar_cell_height);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(getResources().getDimension(R.dimen.special_calendar_day_text_size));
        chosenPaint.setColor(getResources().getColor(R.color.special_calendar_chosen));
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 to keep month in 1-12.
        month = c.get(Calendar.MONTH) + 1;
    }

    /**
     * Shows the given month (1-12), without telling the listeners.
     */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        // A different month can need a different number of rows, so measuring must run again.
        requestLayout();
        invalidate();
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setDPDecor(DPDecor decor) {
        this.decor = decor;
        invalidate();
    }

    /**
     * Draws today's number in its own colour.
     */
    public void setTodayDisplay(boolean todayDisplay) {
        this.todayDisplay = todayDisplay;
        invalidate();
    }

    /**
     * Turns swiping between months on or off.
     */
    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    /**
     * Whether a swipe may move on to the next month.
     */
    public void setIsScrollLeft(boolean isScrollLeft) {
        this.isScrollLeft = isScrollLeft;
    }

    /**
     * Whether a swipe may move back to the previous month.
     */
    public void setIsScrollRight(boolean isScrollRight) {
        this.isScrollRight = isScrollRight;
    }

    /**
     * When isChange is on, the last picked day's number is drawn in color.
     */
    public void setIsSelChangeColor(boolean isChange, int color) {
        isSelChangeColor = isChange;
        selColor = color;
        invalidate();
    }

    public void setOnDatePickedListener(DatePicker.OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    public void setOnDatePickerScrollListener(DatePicker.onDatePickerScrollListener listener) {
        this.onDatePickerScrollListener = listener;
    }

    public void setOnClickToday(DatePicker.OnClickToday onClickToday) {
        this.onClickToday = onClickToday;
    }

    public void setOnDateScrollChangeListener(OnDateScrollChangeListener listener) {
        this.onDateScrollChangeListener = listener;
    }

    /**
     * Moves back count months, one at a time, telling the listeners of each move as a swipe
     * would.
     */
    public void scrollRight(int count) {
        // A count of 0 or less does nothing; each step notifies the listeners, so a count of 3
        // gives three scrollRight callbacks.
        for (int i = 0; i < count; i++) {
            moveMonth(-1);
        }
    }

    private void moveMonth(int step) {
        // Worked: month 12 with step 1 gives 13, which wraps to 1 of the next year; month 1 with
        // step -1 gives 0, which wraps to 12 of the previous year.
        month += step;
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        requestLayout();
        invalidate();
        // Listeners run after the new year and month are stored, so they receive the month now
        // shown.
        if (onDatePickerScrollListener != null) {
            onDatePickerScrollListener.onDateScroll(year, month);
        }
        if (onDateScrollChangeListener != null) {
            // A positive step (next month) is reported as scrollLeft, matching a finger moving
            // left.
            if (step > 0) {
                onDateScrollChangeListener.scrollLeft(year, month);
            } else {
                onDateScrollChangeListener.scrollRight(year, month);
            }
        }
    }

    /**
     * Column (0 = Sunday) of the month's first day.
     */
    private int firstDayOffset() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields so only the set date counts; set takes a 0-based
        // month, hence month - 1.
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so the result is 0-6; a month starting
        // on Wednesday gives 3.
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // getActualMaximum follows the real month length, including 29 for February in a leap
        // year.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private String dateOf(int day) {
        // DPCManager lookups in onDraw and selectedDate both use this form, so it must stay the
        // same for both.
        return year + "-" + month + "-" + day;
    }

    private boolean isToday(int day) {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) + 1 == month
                && c.get(Calendar.DAY_OF_MONTH) == day;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ceiling of the used cells over 7. Worked: offset 6 with 31 days gives (6 + 31 + 6) / 7 =
        // 6 rows; offset 0 with 28 days gives 34 / 7 = 4 rows.
        int rows = (firstDayOffset() + daysInMonth() + 6) / 7;
        // The height ignores heightMeasureSpec and always covers exactly the rows needed.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                rows * cellHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and UP are handled; moves in between are ignored, so the gesture is judged by
        // its two end points.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // A swipe must travel past the touch slop horizontally and further sideways than
                // vertically.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    if (isScroll && dx < 0 && isScrollLeft) {
                        moveMonth(1);
                    } else if (isScroll && dx > 0 && isScrollRight) {
                        moveMonth(-1);
                    }
                } else if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    clickAt(event.getX(), event.getY());
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture, up to ACTION_UP, coming to
        // this view.
        return true;
    }

    private void clickAt(float x, float y) {
        // An x equal to the full width gives column 7; the check below rejects it.
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / cellHeight);
        // Worked: offset 3, tap in row 1, column 2 gives 7 + 2 - 3 + 1 = 7. Cells before the first
        // day give day < 1 and are ignored.
        int day = row * 7 + column - firstDayOffset() + 1;
        if (column > 6 || day < 1 || day > daysInMonth()) {
            return;
        }
        if (mode == DPMode.SINGLE) {
            selectedDate = dateOf(day);
            invalidate();
            if (onDatePickedListener != null) {
                onDatePickedListener.onDatePicked(selectedDate);
            }
        }
        // Fires for a tap on today's cell whatever the mode.
        if (isToday(day) && onClickToday != null) {
            onClickToday.signIn();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DPCManager manager = DPCManager.getInstance();
        float cellWidth = getWidth() / 7f;
        int offset = firstDayOffset();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            // Index of the day's cell in the grid: index % 7 is the column and index / 7 is the
            // row. With offset 3, day 5 gives index 7, which is row 1, column 0.
            int index = offset + day - 1;
            int left = (int) (cellWidth * (index % 7));
            int top = cellHeight * (index / 7);
            rect.set(left, top, (int) (left + cellWidth), top + cellHeight);
            String date = dateOf(day);

            if (decor != null && manager.isDecorRect(date)) {
                decor.drawDecorRectangleChosen(canvas, rect, chosenPaint);
            }

            // The picked-day colour takes precedence over the today colour when both apply.
            if (isSelChangeColor && date.equals(selectedDate)) {
                dayPaint.setColor(selColor);
            } else if (todayDisplay && isToday(day)) {
                dayPaint.setColor(getResources().getColor(R.color.special_calendar_today));
            } else {
                dayPaint.setColor(getResources().getColor(R.color.special_calendar_day));
            }
            canvas.drawText(String.valueOf(day), rect.centerX(),
                    top + cellHeight * 0.45f, dayPaint);

            if (decor != null && manager.isDecorBL(date)) {
                // The shared rect is reused for the lower half of the cell, inset by a tenth of
                // the cell height at the left and bottom; the next day's rect.set overwrites it.
                rect.set(left + cellHeight / 10, top + cellHeight / 2,
                        (int) (left + cellWidth), top + cellHeight - cellHeight / 10);
                decor.drawDecorBL(canvas, rect, blPaint, manager.getMoneyText(date));
            }
        }
    }
}
