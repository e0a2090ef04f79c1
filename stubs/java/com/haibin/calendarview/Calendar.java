// Stand-in for Calendar (haibin CalendarView library): one day (month 1 to 12) with the schemes
// (marks) it carries. toString gives yyyyMMdd.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Calendar {
    /**
     * Empty here; the library's Scheme carries colour and text.
     */
    public static class Scheme {
    }

    private int year, month, day;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    /**
     * Computed from the clock per call; the library returns a flag its view sets.
     */
    public boolean isCurrentDay() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        return year == c.get(java.util.Calendar.YEAR) && month == c.get(java.util.Calendar.MONTH) + 1 && day == c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    static Calendar of(java.util.Calendar c) {
        Calendar d = new Calendar();
        d.year = c.get(java.util.Calendar.YEAR);
        d.month = c.get(java.util.Calendar.MONTH) + 1;
        d.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        return d;
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
