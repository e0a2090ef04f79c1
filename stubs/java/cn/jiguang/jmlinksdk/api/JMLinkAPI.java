// Plain stand-in for JMLink (cn.jiguang.jmlinksdk): deep-link routing; no link ever arrives.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;

public class JMLinkAPI {
    private static final JMLinkAPI INSTANCE = new JMLinkAPI();

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debug) {
    }

    public void init(Context context) {
    }

    public void registerWithAnnotation() {
    }

    public void deferredRouter() {
    }
}
