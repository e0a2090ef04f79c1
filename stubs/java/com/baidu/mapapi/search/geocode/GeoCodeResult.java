// Plain stand-in for GeoCodeResult (com.baidu.mapapi): an address look-up result (none are made).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    public String getAddress() {
        return null;
    }
}
