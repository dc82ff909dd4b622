/*
 * Holds package-wide HTTP settings: a fixed request timeout and a mutable debug flag.
 */
package com.belvetor.zhj.tourapp.okhttp;

class Constants {

    public static final int REQ_TIMEOUT = 30 * 1000;


    protected static boolean DEBUG = false;


}
