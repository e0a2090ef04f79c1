// Stand-in for BridgeHandler (JsBridge library): answers a page's call to a registered name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
