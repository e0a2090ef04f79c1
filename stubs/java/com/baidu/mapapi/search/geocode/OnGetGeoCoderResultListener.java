// Plain stand-in for OnGetGeoCoderResultListener (com.baidu.mapapi): told of geocode results (none arrive).
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
