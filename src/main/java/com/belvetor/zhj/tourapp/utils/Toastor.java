/*
 * Keeps the Context passed to its constructor and uses it to show each text as a short Toast.
 */
package com.belvetor.zhj.tourapp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts with the application context.
 */
public class Toastor {
    private Context mContext;

    public Toastor(Context mContext) {
        this.mContext = mContext;
    }

    public void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
