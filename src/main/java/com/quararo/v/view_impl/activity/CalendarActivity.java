/*
 * Shows a repayment calendar: swiping the DatePicker by month moves a six-dot indicator and asks
 * CalendarPresenter for that month's entries. When the entries arrive in getDataSuccess, their
 * times are rewritten into the picker's unpadded year-month-day form and today is picked. Picking
 * a date keeps only that day's entries for the list, sums their account and capital, switches
 * between the data and empty layouts, and redecorates the picker. dotPosition is the state shared
 * by the swipe callbacks, the "today" button and switchDots, and those code paths keep it between
 * 0 and 5.
 */
package com.quararo.v.view_impl.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.adapter.CalendarAdapter;
import com.quararo.m.respEntity.CalendarEntity;
import com.quararo.presenter.CalendarPresenter;
import com.quararo.v.view_interface.ICalendarActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.mycalendar.DPCManager;
import com.quararo.view.mycalendar.DPDecor;
import com.quararo.view.mycalendar.DPMode;
import com.quararo.view.mycalendar.DatePicker;
import com.quararo.view.mycalendar.MonthView;
import com.quararo.view.myview.MyListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.NumberUtils;
import util.StrUtils;
import util.Tool;

public class CalendarActivity extends BaseActivity implements DatePicker.onDatePickerScrollListener, DatePicker.OnDatePickedListener, DatePicker.OnClickToday, ICalendarActivity {

    @Bind(R.id.mydatepicker)
    DatePicker mDatePicker;

    @Bind(R.id.listview)
    MyListView listview;

    @Bind(R.id.title)
    TitleView title;

    @Bind(R.id.dots)
    LinearLayout dotsLayout;

    @Bind(R.id.account_text)
    TextView accountText;
    @Bind(R.id.capital_text)
    TextView capitalText;
    @Bind(R.id.data_layout)
    LinearLayout dataLayout;
    @Bind(R.id.empty_layout)
    LinearLayout emptyLayout;
    @Bind(R.id.empty_image)
    ImageView emptyImage;

    private int year;
    private int month;
    private int day;
    private String today;
    private DPCManager dpcManager;

    private CalendarPresenter presenter;

    private CalendarAdapter adapter;

    private List<String> timeList = new ArrayList<>();
    private List<CalendarEntity> entityList = new ArrayList<>();

    private int dotPosition;
    private List<ImageView> dots;


    /**
     * The decorator the picker uses: the chosen day's rectangle is filled with the given paint,
     * and each day in the BL list gets its text drawn in orange at 13dp. The baseline is
     * rect.bottom plus paint.ascent(); ascent is negative, so the text sits one text height above
     * the cell's bottom edge.
     */
    private DPDecor mDpdecor = new DPDecor() {
        @Override
        public void drawDecorRectangleChosen(Canvas canvas, Rect rect, Paint paint) {
            canvas.drawRect(rect, paint);
        }

        @Override
        public void drawDecorBL(Canvas canvas, Rect rect, Paint paint, String data) {
            paint.setColor(ContextCompat.getColor(CalendarActivity.this, R.color.textcolor_orange));
            paint.setTextSize(Tool.dip2px(CalendarActivity.this, 13));
            canvas.drawText(data, rect.left,
                    rect.bottom + paint.ascent(),
                    paint);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        presenter = new CalendarPresenter();
        presenter.attachView(this);
        dpcManager = DPCManager.getInstance();

        // Builds the six indicator dots with the first one focused.
        initDots();
    }

    @Override
    public void initData() {
        init();
        // Asks for the current month's entries; getDataSuccess then picks today once they arrive.
        getData(year, month);
        // dotPosition 0 means the current month and each scrollLeft adds one, up to 5.
        dotPosition = 0;
        switchDots(dotPosition);
    }

    @Override
    public void initView() {
        adapter = new CalendarAdapter(this);
        listview.setAdapter(adapter);
        Tool.setListViewHeightBasedOnChildren(listview);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row id and the entity's raw time string to CalendarDetailActivity
                // under its parameter keys.
                getOperation().addParameter(CalendarDetailActivity.PARAMETER_ID, id);
                getOperation().addParameter(CalendarDetailActivity.PARAMETER_TIME, ((CalendarEntity) adapter.getItem(position)).getTime());
                getOperation().forward(CalendarDetailActivity.class);
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("回款日历");
        title.clickLeftGoBack(getWContext());
        title.setRightButton("今天", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View button) {
                // Picks today, scrolls the picker right by dotPosition pages to return to the
                // current month, then resets the dots.
                onDatePicked(today);
                if (dotPosition > 0) {
                    mDatePicker.scrollRight(dotPosition);
                }
                dotPosition = 0;
                switchDots(dotPosition);
            }
        });
        // Hidden at first because the calendar opens on today; onDatePicked and onDateScroll show
        // it again.
        title.setRightTextBtnVisiblity(View.INVISIBLE);
        setSwipeBackEnable(false);
    }

    @OnClick(R.id.go_Invest)
    public void onClick() {
        getOperation().addParameter("mainfragment_id", 1);
        getOperation().forward(MainActivity.class);
    }

    private void init() {
        // Drops any cached decor before the picker is reset.
        dpcManager.clearnDATE_CACHE();
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);// 获取当前年份
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. today is built without zero
        // padding (month index 2 and day 5 give year-3-5), which is the form formatTimeToCalendar
        // produces, so plain string comparison can match them.
        month = c.get(Calendar.MONTH) + 1;// 获取当前月份
        day = c.get(Calendar.DAY_OF_MONTH);//获取当前天数
        today = year + "-" + month + "-" + day;
        mDatePicker.setDate(year, month);
        mDatePicker.setMode(DPMode.SINGLE);
        mDatePicker.setOnDatePickedListener(this);
        mDatePicker.setOnDatePickerScrollListener(this);
        mDatePicker.setFestivalDisplay(false);
        mDatePicker.setTodayDisplay(true);
        mDatePicker.setHolidayDisplay(false);
        mDatePicker.setDeferredDisplay(false);
        mDatePicker.setIsScroll(true);
        mDatePicker.setIsSelChangeColor(false, -1);
        // The picker starts on the current month at dotPosition 0, so right scrolling begins
        // disabled.
        mDatePicker.setIsScrollRight(false);
        mDatePicker.setOnDateScrollChangeListener(new MonthView.OnDateScrollChangeListener() {
            @Override
            public void scrollLeft(int year, int month) {
                // Stops counting at 5; when dotPosition reaches 5, setIsScrollLeft(false) blocks
                // further left swipes, matching the six dots.
                if (dotPosition < 5) {
                    dotPosition++;
                    switchDots(dotPosition);
                }
                mDatePicker.setIsScrollLeft(dotPosition < 5);
                mDatePicker.setIsScrollRight(dotPosition > 0);
                // The newly shown month's entries are requested even when the counter did not
                // move.
                getData(year, month);
            }

            @Override
            public void scrollRight(int year, int month) {
                // The mirror of scrollLeft: the count stops at 0, and right scrolling is disabled
                // again there.
                if (dotPosition > 0) {
                    dotPosition--;
                    switchDots(dotPosition);
                }
                mDatePicker.setIsScrollLeft(dotPosition < 5);
                mDatePicker.setIsScrollRight(dotPosition > 0);
                getData(year, month);
            }
        });
        mDatePicker.setOnClickToday(this);

    }

    /**
     * Keeps the entries whose normalized time equals date and totals them. Both sides use the
     * unpadded form, so an entry stored with a zero-padded month or day still matches.
     */
    private void pickDate(String date) {
        List<CalendarEntity> dayEntries = new ArrayList<>();

        double account = 0;
        double capital = 0;

        for (CalendarEntity entity : entityList) {
            if (date.equals(formatTimeToCalendar(entity.getTime()))) {
                dayEntries.add(entity);
                account += entity.getAccount();
                capital += entity.getCapital();
            }
        }

        if (dayEntries.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
        }

        // The totals are shown with two decimals, e.g. 100.0 + 50.5 shows "150.50"; an empty day
        // shows "0.00".
        accountText.setText(StrUtils.formatAmount(account, 2));
        capitalText.setText(StrUtils.formatAmount(capital, 2));

        // The list shows only the picked day's entries, not the whole month.
        adapter.setItems(dayEntries);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDatePicked(String date) {
        // Rebuilds the picker decoration from scratch: the picked day's rectangle, text marks for
        // every day in timeList, and money texts from entityList. invalidate then redraws the
        // picker with the new decor.
        dpcManager.clearnDATE_CACHE();
        pickDate(date);
        List<String> dates = new ArrayList<>();
        dates.add(date);
        dpcManager.setDecorRect(dates);
        dpcManager.setDecorBL(timeList);
        dpcManager.setMoneyText(entityList);
        mDatePicker.setDPDecor(mDpdecor);
        mDatePicker.invalidate();
        if (!isToday(date)) {
            title.setRightTextBtnVisiblity(View.VISIBLE);
        } else {
            title.setRightTextBtnVisiblity(View.INVISIBLE);
        }
    }

    @Override
    public void signIn() {
    }

    @Override
    public void onDateScroll(int year, int month) {
        if (this.year != year || this.month != month) {
            title.setRightTextBtnVisiblity(View.VISIBLE);
        }
    }

    /**
     * Compares the three dash-separated parts against the fields set in init; a string with fewer
     * than three parts throws ArrayIndexOutOfBoundsException.
     */
    private boolean isToday(String date) {
        String[] parts = date.split("-");
        return year == NumberUtils.parseInt(parts[0]) && month == NumberUtils.parseInt(parts[1]) && day == NumberUtils.parseInt(parts[2]);
    }


    @Override
    public void getData(int year, int month) {
        // Year and month go to the presenter as decimal strings, with the month counted from 1.
        presenter.getData(year + "", month + "");
    }

    private void initDots() {
        dots = new ArrayList<>();
        dotsLayout.removeAllViews();
        // Six dots, one for each dotPosition from 0 to 5; the 20 by 20 size and the 8 margins are
        // in pixels.
        for (int i = 0; i < 6; i++) {
            ImageView dotView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.leftMargin = 8;
            params.rightMargin = 8;
            dotsLayout.addView(dotView, params);
            dots.add(dotView);
        }

        switchDots(0);
    }

    private void switchDots(int position) {
        if (dots != null) {
            int len = dots.size();
            for (int i = 0; i < len; i++) {
                // The second test lights dot position minus len when position falls in len to
                // 2·len−1; with 6 dots, position 7 lights dot 1. Within this class dotPosition
                // stays between 0 and 5, so only the first test matches.
                if (i == position || i + len == position) {
                    dots.get(i).setBackgroundResource(R.drawable.calendar_dot_focus);
                } else {
                    dots.get(i).setBackgroundResource(R.drawable.calendar_dot_blur);
                }
            }
        }
    }

    @Override
    public void getDataSuccess(List<CalendarEntity> entities) {
        // Takes over the presenter's list as is; timeList is rebuilt in the same order with each
        // time normalized.
        this.entityList = entities;
        timeList.clear();
        for (CalendarEntity entity : entities) {
            timeList.add(formatTimeToCalendar(entity.getTime()));
        }
        // After every load, including loads triggered by a swipe, the summary and list go back to
        // today's entries.
        onDatePicked(today);
    }

    @Override
    public void finishRefresh() {

    }

    // Strips the leading zero from month and day, e.g. "2016-03-05" -> "2016-3-5"
    private String formatTimeToCalendar(String time) {
        // The month and day parts must parse as integers. A value such as "10" contains a zero but
        // is not below 10, so it is kept whole; a single digit without a leading zero has no "0"
        // and is kept as well.
        String[] parts = time.split("-");
        if (Integer.parseInt(parts[1]) < 10 && parts[1].contains("0")) {
            parts[1] = parts[1].substring(1);
        }
        if (Integer.parseInt(parts[2]) < 10 && parts[2].contains("0")) {
            parts[2] = parts[2].substring(1);
        }
        return parts[0] + "-" + parts[1] + "-" + parts[2];
    }

    @Override
    public void showMessage(String message) {
        // Blank messages are dropped without a toast.
        if (StrUtils.notEmpty(message))
            MyToast.toast(message);

    }
}
