/*
 * Builds a form POST from the shared params of OkHttpFinal plus the request's own, adds the shared
 * headers and enqueues it on the shared client. The call is filed in HttpTaskHandler under the
 * RequestParams task key, and each success or failure branch goes through deliver, which switches
 * to the main looper and calls back only if the call is still filed. The callback's mType picks
 * raw text or fastjson parsing.
 */
package com.belvetor.zhj.tourapp.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends form POSTs and hands the parsed answer to the callback on the main thread.
 */
public class HttpRequest {

    /**
     * Negative codes keep these apart from HTTP status codes, which reach onFailure unchanged for
     * non-2xx answers, such as 404 with its status message.
     */
    private static final int ERROR_NETWORK = -1;
    private static final int ERROR_BODY = -2;

    public static void post(String url, RequestParams params, final BaseHttpRequestCallback callback) {
        // Null until OkHttpFinal.init has run, so posting earlier throws at the first map access.
        OkHttpFinal config = OkHttpFinal.getInstance();
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : config.commonParams.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        // Request params follow the common ones; FormBody.Builder.add appends, so a key present in
        // both is sent twice.
        for (Map.Entry<String, String> e : params.params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        for (Map.Entry<String, String> e : config.commonHeaders.entrySet()) {
            request.header(e.getKey(), e.getValue());
        }
        final String key = params.getHttpTaskKey();
        final Call call = config.client.newCall(request.build());
        // The call is filed before enqueue, so it is already in the table when deliver checks it.
        HttpTaskHandler.getInstance().addTask(key, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // String.valueOf turns a null exception message into the text null, so onFailure
                // never gets a null msg.
                deliver(key, call, callback, false, ERROR_NETWORK, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    String text = response.body() == null ? null : response.body().string();
                    if (Constants.DEBUG) {
                        Log.d("HttpRequest", c.request().url() + " -> " + response.code() + " " + text);
                    }
                    if (!response.isSuccessful()) {
                        deliver(key, call, callback, false, response.code(), response.message());
                    } else if (text == null || text.isEmpty()) {
                        deliver(key, call, callback, false, ERROR_BODY, "empty body");
                    } else {
                        // With mType of String.class the text passes through unparsed; any other
                        // type goes to fastjson, and a parse error lands in the RuntimeException
                        // branch as ERROR_BODY.
                        Object result = callback.mType == String.class ? text : JSON.parseObject(text, callback.mType);
                        if (result == null) {
                            deliver(key, call, callback, false, ERROR_BODY, "empty body");
                        } else {
                            deliver(key, call, callback, true, 0, result);
                        }
                    }
                } catch (IOException e) {
                    deliver(key, call, callback, false, ERROR_NETWORK, String.valueOf(e.getMessage()));
                } catch (RuntimeException e) {
                    deliver(key, call, callback, false, ERROR_BODY, "unparsable body: " + e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * result is the parsed object when success is true and otherwise a String message; each
     * failure caller here passes a String, which the cast below relies on.
     */
    private static void deliver(final String key, final Call call, final BaseHttpRequestCallback callback,
                                final boolean success, final int errorCode, final Object result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                // Drops the answer when removeTask has already cleared this key; that includes the
                // failure OkHttp reports for a call cancelled there.
                if (!HttpTaskHandler.getInstance().finishTask(key, call)) {
                    return;
                }
                if (success) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(errorCode, (String) result);
                }
            }
        });
    }
}
