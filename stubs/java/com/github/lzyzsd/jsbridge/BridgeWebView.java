// Stand-in for BridgeWebView (JsBridge library): a WebView through which a page calls the app's
// handlers by name. The page calls WebViewJavascriptBridge.callHandler(name, data, callback) (or
// send(data, callback) for the default handler); that reaches the Java interface "AndroidBridge", the
// registered handler runs on the main thread, and its CallBackFunction answer is passed back to the
// page's callback by evaluating JavaScript.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
            + "window.WebViewJavascriptBridge={callHandler:function(name,data,cb){var id='cb'+(++n);if(cb)cbs[id]=cb;"
            + "AndroidBridge.call(name||'',typeof data==='string'?data:JSON.stringify(data==null?'':data),id);},"
            + "send:function(data,cb){this.callHandler('',data,cb);},registerHandler:function(){},init:function(){},"
            + "_reply:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageSide(), "AndroidBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /** Called from the page on WebView's own thread; the handler runs on the main thread. */
    private class PageSide {
        @JavascriptInterface
        public void call(final String name, final String data, final String callbackId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler h = TextUtils.isEmpty(name) ? defaultHandler : handlers.get(name);
                    if (h == null) return;
                    h.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(final String answer) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._reply("
                                            + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer == null ? "" : answer) + ")", null);
                                }
                            });
                        }
                    });
                }
            });
        }
    }
}
