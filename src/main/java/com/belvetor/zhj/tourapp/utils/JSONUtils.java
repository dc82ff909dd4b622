/*
 * Converts between JSON strings and objects with a new Gson instance on each call, and reads a
 * string value out of an org.json object.
 */
package com.belvetor.zhj.tourapp.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvetor.zhj.mylibrary.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * JSON解析工具类
 */
public class JSONUtils {


    /**
     * 将JSON转化为对象
     */
    public static <T> T jsonToBean(String json, Class<T> beanclass) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, beanclass);
    }

    public static <T> List<T> jsonToList(String json, Class<T> beanclass) throws Exception {
        Gson gson = new Gson();
        // Builds the runtime type List<beanclass>, which erasure would otherwise hide. Gson can
        // then decode each element as beanclass rather than as a generic map.
        Type type = TypeToken.getParameterized(List.class, beanclass).getType();
        return gson.fromJson(json, type);
    }


    /**
     * 将对象转化为JSON
     */
    public static String beanToJson(Object object) throws Exception {
        Gson gson = new Gson();
        String result = gson.toJson(object);

        LogUtil.d(result);
        return result;
    }

    public static String getValueByName(JSONObject jsonobj, String key) throws Exception {
        // Stays null when the key is absent, so a caller can tell a missing key apart from a
        // present one.
        String result = null;
        if (jsonobj.has(key)) {
            result = jsonobj.getString(key);
        }
        return result;
    }

}
