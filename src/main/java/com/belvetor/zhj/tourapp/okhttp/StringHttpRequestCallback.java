/*
 * Binds the base callback to String results by setting the inherited mType.
 */
package com.belvetor.zhj.tourapp.okhttp;

public class StringHttpRequestCallback extends BaseHttpRequestCallback<String> {
    public StringHttpRequestCallback() {
        super();
        mType = String.class;
    }
}
