/*
 * Binds the base callback to fastjson JSONObject results by setting the inherited mType after
 * super().
 */
package com.belvetor.zhj.tourapp.okhttp;

import com.alibaba.fastjson.JSONObject;

public class JsonHttpRequestCallback extends BaseHttpRequestCallback<JSONObject> {
    public JsonHttpRequestCallback() {
        super();
        mType = JSONObject.class;
    }
}
