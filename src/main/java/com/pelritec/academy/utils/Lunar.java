package com.pelritec.academy.utils;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese (lunar) year of a date: its stem-branch name and its zodiac animal. The lunar year
 * changes at the Chinese New Year, not on 1 January; ICU's Chinese calendar tells which year a day
 * belongs to.
 */
public class Lunar {
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    /** 0 to 59: the year's place in the sixty-year cycle, 0 being 甲子. */
    private final int cycleIndex;

    public Lunar(Calendar calendar) {
        ChineseCalendar chinese = new ChineseCalendar(calendar.getTime());
        cycleIndex = chinese.get(ChineseCalendar.YEAR) - 1;
    }

    /** The zodiac animal of the lunar year, e.g. "龙" for 2024. */
    public String animalsYear() {
        return ANIMALS[cycleIndex % 12];
    }

    /** The stem-branch name of the lunar year, e.g. "甲辰" for 2024. */
    public String cyclical() {
        return GAN[cycleIndex % 10] + ZHI[cycleIndex % 12];
    }
}
