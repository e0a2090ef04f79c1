/*
 * Signs request parameters: each method adds a random state and the app key, sorts the key=value
 * pairs, joins them and stores their MD5 as the sign field. sign2JSON returns the same object with
 * sign added, while sign2String turns the pairs into a URL-encoded query string. Both change the
 * passed object and return null on any exception.
 */
package com.pelritec.academy.utils;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class SignUtils {

    /**
     * Key mixed into the signed string but never sent: sign2JSON removes it and sign2String skips
     * it.
     */
    public static final String sign = "YOUR_APP_KEY";

    /**
     * 参数添加sign随机字段
     * @param jsonObject
     * @return
     */
    public static JSONObject sign2JSON(JSONObject jsonObject){
        try {
//            添加随机state字段
            Random random = new SecureRandom();
            // state lies between 0 and 99, so the same data can give different signs.
            int state = random.nextInt(100);
            jsonObject.put("state",state);
            jsonObject.put("app_key",sign);

            List<String> keys = new ArrayList<>();
            Iterator<String>iterator = jsonObject.keys();
            while (iterator.hasNext()){
                keys.add(iterator.next());
            }
            List<String>params = new ArrayList<>();
            for (String key : keys) {
                params.add(key + "=" + jsonObject.get(key));
            }
            // Whole key=value strings are sorted, then joined with no separator; for example b=2,
            // state=7 and the key give app_key=<key>b=2state=7 before hashing.
            Collections.sort(params);
            StringBuilder builder = new StringBuilder();
            for (String param : params) {
                builder.append(param);
            }
            jsonObject.put("sign",MD5Util.getMD5String(builder.toString()));
            jsonObject.remove("app_key");

            return jsonObject;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 返回请求字符串
     * @param jsonObject
     * @return
     */
    public static String sign2String(JSONObject jsonObject){
        try {
//            添加随机state字段
            Random random = new SecureRandom();
            int state = random.nextInt(100);
            jsonObject.put("state",state);
            jsonObject.put("app_key",sign);

            List<String> keys = new ArrayList<>();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()){
                keys.add(iterator.next());
            }
            List<String>params = new ArrayList<>();
            for (String key : keys) {
                params.add(key + "=" + jsonObject.get(key));
            }
            Collections.sort(params);
            StringBuilder builder = new StringBuilder();
            for (String param : params) {
                builder.append(param);
            }
//            加密参数添加到字段
            params.add("sign=" + MD5Util.getMD5String(builder.toString()));
            builder.setLength(0);
//            构建相应格式的字符串
            builder.append("?");
            for (String param : params) {
                // Any pair whose key begins with app_key is left out; values are encoded as UTF-8
                // but keys are copied as they are.
                if (!param.startsWith("app_key")){
                    int eq = param.indexOf('=');
                    builder.append(param, 0, eq + 1);
                    builder.append(URLEncoder.encode(param.substring(eq + 1), "UTF-8"));
                    builder.append("&");
                }
            }
            // Drops the trailing '&'; the sign pair guarantees at least one entry. The object
            // keeps its app_key field here, unlike in sign2JSON.
            builder.setLength(builder.length()-1);

            return builder.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
