// Stand-in for ShareSDK (a share and sign-in service that can't be had here): hands out the named platforms.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /**
     * Empty here, unlike ShareSDK's own set-up.
     */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
