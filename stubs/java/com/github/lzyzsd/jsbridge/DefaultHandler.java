// Stand-in for DefaultHandler (JsBridge library): takes the page's messages sent with no handler name
// and answers each with an empty string.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) function.onCallBack("");
    }
}
