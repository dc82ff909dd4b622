/*
 * Collects shared form params, shared headers, a timeout and a debug flag through Builder; init
 * then builds one OkHttp client using that timeout for connect, read and write, and publishes this
 * object as the shared instance that HttpRequest reads. Until init runs, getInstance returns null.
 */
package com.belvetor.zhj.tourapp.okhttp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttp client and the common params and headers that every request carries.
 */
public class OkHttpFinal {

    private static OkHttpFinal instance;

    /**
     * The maps are kept by reference from the builder, so later changes to the caller's map reach
     * later requests; a null map makes HttpRequest's loops throw.
     */
    final Map<String, String> commonParams;
    final Map<String, String> commonHeaders;
    /**
     * Milliseconds, as init applies it.
     */
    private final long timeout;
    private final boolean debug;
    OkHttpClient client;

    private OkHttpFinal(Builder builder) {
        commonParams = builder.commonParams;
        commonHeaders = builder.commonHeaders;
        timeout = builder.timeout;
        debug = builder.debug;
    }

    public void init() {
        // Sets the static logging flag that HttpRequest checks for each response.
        Constants.DEBUG = debug;
        client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        // Published only after client is built.
        instance = this;
    }

    static synchronized OkHttpFinal getInstance() {
        return instance;
    }

    public static class Builder {
        private Map<String, String> commonParams = new HashMap<>();
        private Map<String, String> commonHeaders = new HashMap<>();
        /**
         * Constants.REQ_TIMEOUT unless setTimeout overrides it.
         */
        private long timeout = Constants.REQ_TIMEOUT;
        private boolean debug;

        public Builder setCommenParams(Map<String, String> params) {
            commonParams = params;
            return this;
        }

        public Builder setCommenHeader(Map<String, String> headers) {
            commonHeaders = headers;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpFinal build() {
            return new OkHttpFinal(this);
        }
    }
}
