// Plain stand-in for BaiduMapAppNotSupportNaviException (com.baidu.mapapi): the map app can't navigate.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
}
