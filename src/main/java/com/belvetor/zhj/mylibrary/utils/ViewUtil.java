/*
 * Reads the screen width and converts px to dp using display metrics, without rounding: 300px at
 * density 2 gives 150.0.
 */
package com.belvetor.zhj.mylibrary.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ViewUtil {

    /** 屏幕宽度（px） */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float px2dip(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }
}
