/*
 * Single-method interface an owner implements to expose its request key.
 */
package com.belvetor.zhj.tourapp.okhttp;

public interface HttpCycleContext {
    /** 用于标记HTTP请求 */
    String getHttpTaskKey();
}
