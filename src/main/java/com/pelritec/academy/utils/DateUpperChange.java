/*
 * Converts a string with eight digits left after non-digits are stripped, read as year, month and
 * day, into Chinese numerals marked with 年, 月 and 日; other input returns null.
 */
package com.pelritec.academy.utils;

public class DateUpperChange {
    public static final char[] upper = "零一二三四五六七八九十".toCharArray();

    public static String getUpperDate(String date) {
        if (date == null) return null;
        String newDate = date.replaceAll("\\D", "");
        if (newDate.length() != 8) return null;
        StringBuilder builder = new StringBuilder();
        // Year digits map one by one, so 2024 becomes 二零二四.
        for (int i = 0; i < 4; i++) {
            builder.append(upper[Integer.parseInt(newDate.substring(i, i + 1))]);
        }
        builder.append("年");

        int mouth = Integer.parseInt(newDate.substring(4, 6));
        // Month 10 uses upper[10] directly, while 11 and 12 become 十 plus the units digit.
        if (mouth <= 10) {
            builder.append(upper[mouth]);
        } else {
            builder.append("十").append(upper[mouth % 10]);
        }
        builder.append("月");

        int day = Integer.parseInt(newDate.substring(6));
        if (day <= 10) {
            builder.append(upper[day]);
        } else if (day < 20) {
            builder.append("十").append(upper[day % 10]);
        } else {
            // Days from 20 write the tens digit, 十, then the units digit unless it is zero: 20 is
            // 二十 and 31 is 三十一.
            builder.append(upper[day / 10]).append("十").append(day%10!=0? upper[day%10]:"");
        }
        builder.append("日");
        return builder.toString();
    }
}
