/*
 * Converts dp to px by the screen density, adding 0.5 before truncating so that positive results
 * round to nearest: 3dp at density 1.5 gives 5.
 */
package com.belvetor.zhj.mylibrary.utils;

import android.content.Context;

/**
 * dp与px换算
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
