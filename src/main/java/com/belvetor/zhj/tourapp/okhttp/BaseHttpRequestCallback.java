package com.belvetor.zhj.tourapp.okhttp;

import java.lang.reflect.Type;

/**
 * Receives the answer of one request on the main thread; mType tells HttpRequest how to parse it.
 */
public class BaseHttpRequestCallback<T> {

    /**
     * With String.class the callback gets the raw body text; any other Type is parsed by fastjson.
     */
    protected Type mType;

    public BaseHttpRequestCallback() {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }
}
