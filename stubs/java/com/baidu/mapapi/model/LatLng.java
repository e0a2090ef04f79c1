// Plain stand-in for LatLng (com.baidu.mapapi): a latitude / longitude pair in degrees.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
