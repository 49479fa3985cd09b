package com.quararo.view.mycalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararo.R;

import java.util.Calendar;

/**
 * Month calendar: a "yyyy年M月" title, the week-day names and the MonthView of that month. It
 * builds its own children; the settings and listeners go on to the MonthView.
 */
public class DatePicker extends LinearLayout {

    /**
     * Told the day picked, as "yyyy-M-d" with no leading zeros, e.g. "2016-3-5".
     */
    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    /**
     * Told the month (1-12) shown after every move to another month.
     */
    public interface onDatePickerScrollListener {
        void onDateScroll(int year, int month);
    }

    /**
     * Told when today's day is tapped.
     */
    public interface OnClickToday {
        void signIn();
    }

    private final TextView titleView;
    private final MonthView monthView;
    private onDatePickerScrollListener onDatePickerScrollListener;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.special_calendar_padding);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, padding, 0, padding);
        titleView.setTextColor(getResources().getColor(R.color.special_calendar_title));
        // The size is in scale-independent pixels, TextView's default unit.
        titleView.setTextSize(18);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekView = new LinearLayout(context);
        for (String name : getResources().getStringArray(R.array.special_calendar_week)) {
            TextView nameView = new TextView(context);
            nameView.setGravity(Gravity.CENTER);
            nameView.setPadding(0, padding, 0, padding);
            nameView.setTextColor(getResources().getColor(R.color.special_calendar_week));
            nameView.setText(name);
            // Weight 1 each gives seven equal columns across the full width, lining up with
            // MonthView's width / 7 cells.
            weekView.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthView = new MonthView(context, null);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The MonthView's scroll listener is always this one, so the title follows every month
        // change whether or not an outside listener is set.
        monthView.setOnDatePickerScrollListener(new onDatePickerScrollListener() {
            @Override
            public void onDateScroll(int year, int month) {
                // The title is updated before the outside listener hears of the move.
                showTitle(year, month);
                if (onDatePickerScrollListener != null) {
                    onDatePickerScrollListener.onDateScroll(year, month);
                }
            }
        });
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the + 1 for the 1-12 month used here.
        setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    private void showTitle(int year, int month) {
        // The title resource is formatted with year and month as its two arguments.
        titleView.setText(getResources().getString(R.string.special_calendar_title, year, month));
    }

    /**
     * Shows the given month (1-12).
     */
    public void setDate(int year, int month) {
        // MonthView.setDate tells no listeners, so the title is set here directly.
        monthView.setDate(year, month);
        showTitle(year, month);
    }

    public void setMode(DPMode mode) {
        monthView.setMode(mode);
    }

    public void setDPDecor(DPDecor decor) {
        monthView.setDPDecor(decor);
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        monthView.setOnDatePickedListener(listener);
    }

    public void setOnDatePickerScrollListener(onDatePickerScrollListener listener) {
        // Kept here, not on the MonthView, because the MonthView's slot holds the title-updating
        // listener.
        onDatePickerScrollListener = listener;
    }

    public void setOnDateScrollChangeListener(MonthView.OnDateScrollChangeListener listener) {
        monthView.setOnDateScrollChangeListener(listener);
    }

    public void setOnClickToday(OnClickToday onClickToday) {
        monthView.setOnClickToday(onClickToday);
    }

    /**
     * This calendar holds no festival names, so there is nothing to switch.
     */
    public void setFestivalDisplay(boolean display) {
    }

    /**
     * This calendar holds no public-holiday table, so there is nothing to switch.
     */
    public void setHolidayDisplay(boolean display) {
    }

    /**
     * This calendar holds no table of deferred working days, so there is nothing to switch.
     */
    public void setDeferredDisplay(boolean display) {
    }

    public void setTodayDisplay(boolean display) {
        monthView.setTodayDisplay(display);
    }

    public void setIsScroll(boolean isScroll) {
        monthView.setIsScroll(isScroll);
    }

    public void setIsScrollLeft(boolean isScrollLeft) {
        monthView.setIsScrollLeft(isScrollLeft);
    }

    public void setIsScrollRight(boolean isScrollRight) {
        monthView.setIsScrollRight(isScrollRight);
    }

    public void setIsSelChangeColor(boolean isChange, int color) {
        monthView.setIsSelChangeColor(isChange, color);
    }

    /**
     * Moves back count months, telling the listeners of each move.
     */
    public void scrollRight(int count) {
        monthView.scrollRight(count);
    }
}
