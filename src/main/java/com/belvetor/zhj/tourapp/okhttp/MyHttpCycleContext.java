/*
 * Extends the request-key interface so implementers also hand out an Android Context.
 */
package com.belvetor.zhj.tourapp.okhttp;

import android.content.Context;

public interface MyHttpCycleContext extends HttpCycleContext {
    Context getContext();
}
