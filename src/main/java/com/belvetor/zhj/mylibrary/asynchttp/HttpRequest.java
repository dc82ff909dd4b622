/*
 * Sends form POSTs, multipart file uploads and GET requests with AsyncHttpClient, and reports each
 * outcome to the single HttpRequestCallback given at construction. The callback receives the
 * response body as a String, or null on failure. One ProgressDialog belongs to the instance and is
 * shown and dismissed around requests when isShow is set. GET responses go through an optional
 * ACache installed by setCache, which must be called before get for caching to take effect.
 */
package com.belvetor.zhj.mylibrary.asynchttp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cz.msebera.android.httpclient.HttpStatus;
import com.belvetor.zhj.mylibrary.cache.ACache;
import com.belvetor.zhj.mylibrary.utils.LogUtil;

import java.io.File;
import java.net.URLConnection;

/**
 * 网络请求
 */
public class HttpRequest {
    private HttpRequestCallback callback;
    /**
     * Every request from this instance shares this dialog, so the first request to finish
     * dismisses it even if others are still running.
     */
    private ProgressDialog mpDialog;
    private Activity context;
    private ACache aCache;
    private boolean isCache;

    public HttpRequest(Activity context, HttpRequestCallback callback) {
        this.callback = callback;
        this.context = context;
        mpDialog = new ProgressDialog(context);
        mpDialog.setMessage("正在为您加载，请稍等哦");
        mpDialog.setCancelable(true);
        // Cancelling only closes the dialog; the request keeps running and still reaches the
        // callback.
        mpDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    /**
     * Until this is called aCache stays null, and get always goes to the network with no caching.
     */
    public void setCache(File file) {
        aCache = ACache.get(file);
    }

    public void postForString(final String uri, String[] keys, Object[] params, final boolean isShow) {
        final AsyncHttpClient client = new AsyncHttpClient();
        // The isFinishing check keeps a dialog from being shown for an activity that is closing.
        if (isShow && !context.isFinishing()) {
            mpDialog.show();
        }
        RequestParams r = new RequestParams();
        try {
            // Keys and params are paired by index. If params is shorter, the out-of-bounds
            // exception is caught and the request is still sent with the pairs added so far.
            for (int i = 0; i < keys.length; i++) {
                r.put(keys[i], params[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        client.post(uri, r, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] binaryData) {
                // Only a 200 status with a non-null body is decoded, using the platform default
                // charset, and passed to the callback.
                if (statusCode == HttpStatus.SC_OK && binaryData != null) {
                    String result = new String(binaryData);
                    LogUtil.d(result);
                    if (isShow) {
                        if (mpDialog.isShowing() && !context.isFinishing()) {
                            mpDialog.dismiss();
                        }
                    }

                    callback.onResult(result);
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                LogUtil.d("-fail->" + error.getMessage() + "--->" + statusCode);
                if (isShow) {
                    if (mpDialog.isShowing() && !context.isFinishing()) {
                        mpDialog.dismiss();
                    }
                }
                // Failures always report null, so the caller must treat null as an error.
                callback.onResult(null);
            }
        });


    }

    /**
     * 上传图片的接口
     *
     * @param uri
     * @param keys
     * @param params
     * @param imgKey
     * @param file
     * @param isShow
     */
    public void upLoadFile(String uri, String[] keys, Object[] params, String imgKey, File file, final boolean isShow) {
        final AsyncHttpClient client = new AsyncHttpClient();
        if (isShow && !context.isFinishing()) {

            mpDialog.show();
        }
        RequestParams r = new RequestParams();
        try {
            for (int i = 0; i < keys.length; i++) {
                r.put(keys[i], params[i]);
            }
            // The content type is guessed from the file's extension and can be null when the
            // extension is unknown. If the file cannot be added, the exception is caught and the
            // form is posted without it.
            r.put(imgKey, file, URLConnection.guessContentTypeFromName(file.getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        client.post(uri, r, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] binaryData) {
                if (statusCode == HttpStatus.SC_OK && binaryData != null) {
                    String result = new String(binaryData);
                    LogUtil.d(result);
                    if (isShow) {
                        if (mpDialog.isShowing() && !context.isFinishing()) {
                            mpDialog.dismiss();
                        }
                    }
                    callback.onResult(result);
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("HttpRequest", "-fail->" + error.getMessage() + "--->" + statusCode);
                if (isShow) {
                    if (mpDialog.isShowing() && !context.isFinishing()) {
                        mpDialog.dismiss();
                    }
                }
                callback.onResult(null);
            }
        });


    }


    /**
     * get请求
     *
     * @param uri
     * @param get
     * @param isShow
     */
    public void get(final String uri, final String get, final boolean isShow) {
        // The cache key is the full URL, uri + "?" + get, so the same query string always maps to
        // the same entry.
        if (aCache != null) {
            String value = aCache.getAsString(uri + "?" + get);
            // A cache hit answers synchronously, before any dialog or network call, and returns
            // without sending the request.
            if (value != null) {
                callback.onResult(value);
                return;
            }
        }
        final AsyncHttpClient client = new AsyncHttpClient();
        if (isShow && !context.isFinishing()) {
            mpDialog.show();
        }
        LogUtil.d(uri + "?" + get);
        client.get(uri + "?" + get, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] binaryData) {
                if (statusCode == HttpStatus.SC_OK && binaryData != null) {
                    String result = new String(binaryData);
                    LogUtil.d(result);
                    if (aCache != null) {
                        // Successful bodies are stored under the same key with a save time of
                        // 3600, refreshing the entry each time the network answers.
                        aCache.put(uri + "?" + get, result, 3600);
                    }

                    if (isShow) {
                        if (mpDialog.isShowing() && !context.isFinishing()) {
                            mpDialog.dismiss();
                        }
                    }
                    callback.onResult(result);
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                if (isShow) {
                    if (mpDialog.isShowing() && !context.isFinishing()) {
                        mpDialog.dismiss();
                    }
                }
                // On failure it falls back to whatever the cache holds for the key. That value is
                // null unless the entry appeared after the lookup at the start of get.
                if (aCache != null) {
                    callback.onResult(aCache.getAsString(uri + "?" + get));
                } else {
                    callback.onResult(null);
                }

            }
        });


    }

}
