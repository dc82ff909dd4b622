/*
 * Lists the six HTTP verbs the request code can name.
 */
package com.belvetor.zhj.tourapp.okhttp;

/**
 * 定义HTTP请求方法
 */
enum Method {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    PATCH;
}
