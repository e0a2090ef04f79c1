// Stand-in for CalendarView (haibin CalendarView library): a week-day bar over either a month pager
// (one page per month of the range, six weeks a page, weeks start on Sunday) or the current week alone.
// Days carrying a scheme (setSchemeDate) are marked; taps report onCalendarSelect(day, true), or
// onCalendarOutOfRange outside the range; paging reports onMonthChange, also once for the shown month
// after the listener is set.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads no XML attributes, and its weekday labels are fixed, starting on Sunday, whereas the
 * library styles the calendar from attributes and lets the week start be chosen.
 */
public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Calendar today = Calendar.of(java.util.Calendar.getInstance());
    private int minY = today.getYear() - 1, minM = 1, minD = 1, maxY = today.getYear() + 1, maxM = 12, maxD = 31;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private final int cellH;
    private final ViewPager monthPager;
    private final LinearLayout weekRow;
    private final List<TextView> cells = new ArrayList<>();
    private boolean settingUp;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cellH = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        for (String s : new String[]{"日", "一", "二", "三", "四", "五", "六"}) bar.addView(label(s), new LayoutParams(0, cellH, 1));
        addView(bar);
        monthPager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cellH * 6, MeasureSpec.EXACTLY));
            }
        };
        monthPager.setId(View.generateViewId());
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!settingUp) fireMonthChange();
            }
        });
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, cellH * 6));
        weekRow = new LinearLayout(context);
        for (Calendar d : getCurrentWeekCalendars()) weekRow.addView(cell(d, true), new LayoutParams(0, cellH, 1));
        addView(weekRow);
        setPages();
        showMonth(false);
    }

    private TextView label(String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private TextView cell(final Calendar d, boolean inMonth) {
        TextView tv = label(String.valueOf(d.getDay()));
        tv.setTag(d);
        tv.setAlpha(inMonth ? 1f : 0.35f);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener == null) return;
                if (inRange(d)) selectListener.onCalendarSelect(d, true);
                else selectListener.onCalendarOutOfRange(d);
            }
        });
        style(tv);
        cells.add(tv);
        return tv;
    }

    private void style(TextView tv) {
        Calendar d = (Calendar) tv.getTag();
        boolean marked = schemes.containsKey(d.toString());
        tv.setBackgroundColor(marked ? Color.parseColor("#FFE0B2") : Color.TRANSPARENT);
        tv.setTypeface(null, marked ? Typeface.BOLD : Typeface.NORMAL);
        tv.setTextColor(d.isCurrentDay() ? Color.RED : inRange(d) ? Color.DKGRAY : Color.LTGRAY);
    }

    private boolean inRange(Calendar d) {
        return d.key() >= minY * 10000 + minM * 100 + minD && d.key() <= maxY * 10000 + maxM * 100 + maxD;
    }

    private int monthCount() {
        return (maxY * 12 + maxM) - (minY * 12 + minM) + 1;
    }

    private void setPages() {
        cells.clear();
        for (int i = 0; i < weekRow.getChildCount(); i++) cells.add((TextView) weekRow.getChildAt(i));
        monthPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Math.max(monthCount(), 0);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = monthPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                ViewGroup page = (ViewGroup) object;
                for (int r = 0; r < page.getChildCount(); r++) {
                    ViewGroup row = (ViewGroup) page.getChildAt(r);
                    for (int c = 0; c < row.getChildCount(); c++) cells.remove(row.getChildAt(c));
                }
            }
        });
        int cur = (today.getYear() * 12 + today.getMonth()) - (minY * 12 + minM);
        settingUp = true;
        monthPager.setCurrentItem(Math.max(0, Math.min(cur, monthCount() - 1)), false);
        settingUp = false;
    }

    private View monthPage(int position) {
        int m = minM - 1 + position;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(minY + m / 12, m % 12, 1);
        int month = c.get(java.util.Calendar.MONTH);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(VERTICAL);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, c.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
                row.addView(cell(Calendar.of(c), c.get(java.util.Calendar.MONTH) == month), new LayoutParams(0, cellH, 1));
            }
            page.addView(row);
        }
        return page;
    }

    private void fireMonthChange() {
        if (monthListener == null || monthCount() <= 0) return;
        int m = minM - 1 + monthPager.getCurrentItem();
        monthListener.onMonthChange(minY + m / 12, m % 12 + 1);
    }

    void showMonth(boolean month) {
        monthPager.setVisibility(month ? VISIBLE : GONE);
        weekRow.setVisibility(month ? GONE : VISIBLE);
    }

    public ViewPager getMonthViewPager() {
        return monthPager;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** The seven days, Sunday first, of the week holding today. */
    public List<Calendar> getCurrentWeekCalendars() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> week = new ArrayList<>();
        for (int i = 0; i < 7; i++, c.add(java.util.Calendar.DAY_OF_MONTH, 1)) week.add(Calendar.of(c));
        return week;
    }

    /** Days outside min..max can't be selected; the pager holds the months from min to max. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minY = minYear;
        minM = minMonth;
        minD = minDay;
        maxY = maxYear;
        maxM = maxMonth;
        maxD = maxDay;
        setPages();
        for (TextView tv : cells) style(tv);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener l) {
        selectListener = l;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener l) {
        monthListener = l;
        post(new Runnable() {
            @Override
            public void run() {
                fireMonthChange();
            }
        });
    }

    /** Marks the days whose toString() is a key of the map. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = map == null ? new HashMap<String, Calendar>() : map;
        for (TextView tv : cells) style(tv);
    }
}
