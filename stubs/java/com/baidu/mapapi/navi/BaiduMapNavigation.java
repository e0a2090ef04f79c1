// Plain stand-in for BaiduMapNavigation (com.baidu.mapapi): opens no navigation.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
    public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
    }

    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
    }
}
