/*
 * Wraps Android's Base64 encoder with the DEFAULT flag, which keeps padding and adds line breaks.
 */
package com.belvetor.zhj.mylibrary.utils;

import android.util.Base64;

/**
 * Base64编码
 */
public class Base64Coder {

    /** 每76个字符换行 */
    public static String encodeLines(byte[] in) {
        return Base64.encodeToString(in, Base64.DEFAULT);
    }
}
