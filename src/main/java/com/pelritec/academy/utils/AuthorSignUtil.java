/*
 * Builds a signed request query string. signQuery appends client_id and a millisecond timestamp to
 * the caller's parameters, queryToMap parses that string into pairs, and getSign sorts the keys,
 * joins them with the client secret and hashes them with md5. The hex digest is then appended as
 * sign, and the timestamp makes each call's signature differ.
 */
package com.pelritec.academy.utils;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthorSignUtil {
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * 签名
     *
     * @param context  上下文
     * @param queryStr 具体业务数据 参数1=值1&参数2=值3 且 URL 编码处理。例如文件名称 文本，带空格
     * @return originBuilder.toString()
     */
    public static String signQuery(final Context context, String queryStr) {
        StringBuilder originBuilder = new StringBuilder();
        try {
            // An empty or null query yields just client_id and ts, with no leading ampersand.
            if (!TextUtils.isEmpty(queryStr)) {
                originBuilder.append(queryStr);
                originBuilder.append("&");
            }

            originBuilder.append("client_id=");
            originBuilder.append(CLIENT_ID);
            originBuilder.append("&ts=");
            originBuilder.append(System.currentTimeMillis());

            // The map is parsed from the string built so far, so the sign covers the caller's
            // pairs plus client_id and ts but not itself, and values are hashed in the encoded
            // form the caller passed.
            Map<String, String> queryMap = queryToMap(originBuilder.toString());
            String sign = getSign(queryMap);

            originBuilder.append("&sign=");
            originBuilder.append(sign);

        } catch (Exception e) {
            // On failure a toast is shown and the partly built string is still returned, possibly
            // without a sign parameter.
            e.printStackTrace();
            ToastUtils.show(context, "签名出错");
        }
        return originBuilder.toString();
    }

    /**
     * Returns an empty string when the secret or params are empty or when hashing throws.
     */
    private static String getSign(Map<String, String> params) {
        if (TextUtils.isEmpty(CLIENT_SECRET) || params == null || params.size() == 0) {
            return "";
        }
        List<String> keys = new ArrayList<String>(params.keySet());

        // Keys sort in String natural order, so the signature does not depend on parameter order:
        // {ts=5, client_id=c} hashes "client_id=cts=5" followed by the secret.
        Collections.sort(keys);

        StringBuilder query = new StringBuilder();
        for (String key : keys) {
            query.append(key).append("=").append(params.get(key));
        }
        query.append(CLIENT_SECRET);
        try {
            return md5(query.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only segments that split into exactly two parts are kept, so "a=1&b=&c=x=y" yields just a=1,
     * and a repeated key keeps its last value.
     */
    private static Map<String, String> queryToMap(String query) {
        Map<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(query)) {
            return map;
        }

        String[] split = query.split("&");
        for (String items : split) {
            String[] strings = items.split("=");
            if (strings.length == 2) {
                map.put(strings[0], strings[1]);
            }
        }
        return map;
    }

    private static String md5(String inStr) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(inStr.getBytes(Charset.forName("UTF-8")));
        byte[] byteArray = md5.digest();

        // Signum 1 reads the digest as unsigned, and toString(16) drops leading zeros, so the loop
        // pads the result back to 32 lowercase hex digits.
        BigInteger bigInt = new BigInteger(1, byteArray);
        String result = bigInt.toString(16);
        if (result.length() < 32) {
            StringBuffer sb = new StringBuffer(result);
            while (sb.length() < 32) {
                sb.insert(0, '0');
            }
            result = sb.toString();
        }
        return result;
    }
}
