package com.belvetor.zhj.tourapp.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson helpers: request beans to JSON, answer content to beans (null or empty in gives null).
 */
public class FastJsonTools {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Null or empty input returns null. Malformed text still throws from fastjson.
     */
    public static <T> T getJson(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return JSON.parseObject(json, cls);
    }

    /**
     * Empty input returns null, not an empty list, so callers must check for null.
     */
    public static <T> List<T> getArrayJson(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return JSON.parseArray(json, cls);
    }
}
