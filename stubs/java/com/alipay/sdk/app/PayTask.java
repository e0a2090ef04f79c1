// Plain stand-in for Alipay PayTask (com.alipay.sdk.app): pays nothing, always answers "user cancelled" (6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
