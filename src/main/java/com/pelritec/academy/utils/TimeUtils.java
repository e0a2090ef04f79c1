/*
 * Converts date-time strings and millisecond timestamps into date text with SimpleDateFormat.
 */
package com.pelritec.academy.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 2019-01-01 23:23:23 日期时间格式化为 2019-01-01 日期格式
     * @param dateTime 格式的时间字符串
     * @return  第一个空格前的部分，为空时原样返回
     */
    public static String formatYMDHMS2YMD(String dateTime){
        if (!TextUtils.isEmpty(dateTime)){
            String[] ds = dateTime.split(" ");
            // A string of only spaces splits to an empty array and is returned as is; a leading
            // space yields an empty first part.
            if (ds.length>0){
                return ds[0];
            }
        }
        return dateTime;
    }

    /**
     * 时间戳转字符串日期
     * @param timestampString   时间戳
     * @param format    日期格式，为空|空字符串是默认 yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String timeStamp2Date(String timestampString,String format){
        if (timestampString==null||timestampString.isEmpty()||timestampString.equals("null")){
            return "";
        }
        if (format==null||format.isEmpty()){
            format = "yyyy-MM-dd HH:mm:ss";
        }
        String timeStamp = timestampString ;
        SimpleDateFormat sdf = new SimpleDateFormat(format) ;
        // The value is read as milliseconds since the epoch and formatted in the default time
        // zone; non-numeric text throws NumberFormatException, which is not caught.
        String sd = sdf.format(new Date(Long.valueOf(timeStamp)));
        return sd;
    }
}
