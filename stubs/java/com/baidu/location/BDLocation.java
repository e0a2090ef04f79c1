// Plain stand-in for BDLocation (com.baidu.location): a location fix (the stand-in never makes one).
package com.baidu.location;

public class BDLocation {
    /**
     * No setters here, unlike Baidu's BDLocation; getters give zero or null.
     */
    private double latitude, longitude;
    private float radius;
    private int locType;
    private String addrStr, city, coorType;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getCoorType() {
        return coorType;
    }
}
