// Plain stand-in for ReverseGeoCodeResult (com.baidu.mapapi): a coordinate look-up result (none are made).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public String getAddress() {
        return null;
    }
}
