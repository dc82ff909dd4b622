/*
 * Holds app-wide values: a default list size of 10, two codes that both equal 1, and one shared
 * mutable static CampBean list.
 */
package com.belvetor.zhj.tourapp.common;

import com.belvetor.zhj.tourapp.bean.CampBean;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    /**列表 默认加载条目**/
    public static  final int DEFAULT_SIZE = 10;
    public static final int CHANGE_INFO = 1;
    public static final int CHILD_REPLY = 1;
    public static List<CampBean> campMapList = new ArrayList<>();
}
