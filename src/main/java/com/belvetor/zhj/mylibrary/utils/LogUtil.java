/*
 * Writes debug-level messages to the Android log under one fixed tag.
 */
package com.belvetor.zhj.mylibrary.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
