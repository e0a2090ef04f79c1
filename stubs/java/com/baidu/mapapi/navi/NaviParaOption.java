// Plain stand-in for NaviParaOption (com.baidu.mapapi): start and end of a navigation request.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

/**
 * Values are stored unread; the SDK's class also offers getters.
 */
public class NaviParaOption {
    private LatLng start, end;
    private String startName, endName;

    public NaviParaOption startPoint(LatLng start) {
        this.start = start;
        return this;
    }

    public NaviParaOption endPoint(LatLng end) {
        this.end = end;
        return this;
    }

    public NaviParaOption startName(String startName) {
        this.startName = startName;
        return this;
    }

    public NaviParaOption endName(String endName) {
        this.endName = endName;
        return this;
    }
}
