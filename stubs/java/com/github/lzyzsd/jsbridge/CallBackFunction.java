// Stand-in for CallBackFunction (JsBridge library): hands a handler's answer back to the calling page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
