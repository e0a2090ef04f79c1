/*
 * Splits the raw pay answer on semicolons and keeps the text between "key={" and the last "}" of
 * each part; for an empty answer both fields stay null.
 */
package com.pelritec.academy.alipay;

import android.text.TextUtils;

/**
 * Reads the answer of PayTask.pay: "resultStatus={9000};result={...};memo={...}" (memo is not read).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be checked first because it also starts with "result"; in the
            // other branch its prefix check would fail and result would be set to an empty string.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            }
        }
    }

    private String value(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        // Example: "resultStatus={9000}" has a prefix length of 14 and its last "}" at 18, giving
        // "9000"; with no "}" end is -1 and the method returns an empty string.
        return part.startsWith(prefix) && end >= prefix.length() ? part.substring(prefix.length(), end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
