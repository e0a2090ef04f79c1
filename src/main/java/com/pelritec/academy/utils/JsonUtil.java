package com.pelritec.academy.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * JSON helpers over Gson. Maps read from JSON hold numbers as Double, objects as maps and arrays as
 * lists.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static Map<String, Object> jsonToMap(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * Reads a JSON array with an array class, e.g. Course[].class, into a modifiable list; JSON null
     * gives an empty list.
     */
    public static <T> List<T> stringToArray(String json, Class<T[]> clazz) {
        T[] array = gson.fromJson(json, clazz);
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }

    /**
     * One "key=value" string per entry, in the map's own iteration order: a TreeMap gives the keys
     * sorted, which is what the request signatures rely on.
     */
    public static String[] mapToArr(Map<?, ?> map) {
        String[] arr = new String[map.size()];
        int i = 0;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            arr[i++] = entry.getKey() + "=" + entry.getValue();
        }
        return arr;
    }
}
