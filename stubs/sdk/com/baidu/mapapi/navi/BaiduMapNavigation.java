// Stand-in for the Baidu map SDK's BaiduMapNavigation (navigation in the Baidu map app, which is not on this device): always reports the app missing.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
    public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("Baidu map app is not installed");
    }
}
