package com.belvetor.zhj.tourapp.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of one request, filed under the task key of the context that sends it.
 */
public class RequestParams {

    private final HttpCycleContext httpCycleContext;
    /**
     * A LinkedHashMap keeps the form fields in put() order. Putting a key again overwrites its
     * value and keeps its first position.
     */
    final Map<String, String> params = new LinkedHashMap<>();

    public RequestParams(HttpCycleContext httpCycleContext) {
        this.httpCycleContext = httpCycleContext;
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    /**
     * The key is read from the context when the request is sent, and HttpTaskHandler files the
     * call under it.
     */
    String getHttpTaskKey() {
        return httpCycleContext.getHttpTaskKey();
    }
}
