/*
 * Receives a request's outcome: HttpRequest passes the response text, or null on failure.
 */
package com.belvetor.zhj.mylibrary.asynchttp;

public interface HttpRequestCallback<T> {

	public void onResult(T jsonStr);
}
