/*
 * Builds a short distance label from two latitude/longitude pairs passed as strings, using the
 * Baidu SDK's DistanceUtil and then doubleToStr.
 */
package com.pelritec.academy.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;

public class LocaUtils {
    public static String getDistance(String lat1,String lng1,String lat2,String lng2){
        // Any parse failure, such as null or non-numeric text, makes the method return an empty
        // string.
        try {
            double lat = Double.parseDouble(lat1);
            double lng = Double.parseDouble(lng1);
            LatLng latLng1 = new LatLng(lat,lng);
            LatLng latLng2 = new LatLng(Double.parseDouble(lat2),Double.parseDouble(lng2));
            double distance = DistanceUtil.getDistance(latLng1,latLng2);
            return doubleToStr(distance);
        }catch (Exception e){
            return "";
        }
    }

    public static String doubleToStr(double distance){
        // Below 1000 the value is truncated to whole meters, so 999.9 gives "999 m"; otherwise it
        // is shown as whole kilometers, so 1499 becomes 1.499 and prints "1 km".
        if (distance<1000){
            int meters = (int) distance;
            return meters + " m";
        }else {
            distance = distance / 1000;
            DecimalFormat decimalFormat = new DecimalFormat("#");
            return decimalFormat.format(distance) + " km";
        }
    }
}
