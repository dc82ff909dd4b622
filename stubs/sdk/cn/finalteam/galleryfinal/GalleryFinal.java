// Stand-in for GalleryFinal (a photo picker that can't be had here): opens PhotoSelectActivity over the device's Pictures and DCIM images; the camera (a device) is not available.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    static CoreConfig coreConfig;
    static FunctionConfig functionConfig;
    static OnHanlderResultCallback callback;
    static int requestCode;
    static boolean muti;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, false);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, true);
    }

    /**
     * This stub opens nothing and always reports failure to the callback, while GalleryFinal's
     * openCamera starts the camera to take a photo.
     */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (callback != null) callback.onHanlderFailure(requestCode, "相机不可用");
    }

    private static void open(int code, FunctionConfig config, OnHanlderResultCallback cb, boolean multiple) {
        requestCode = code;
        functionConfig = config != null ? config : coreConfig.functionConfig;
        callback = cb;
        muti = multiple;
        coreConfig.context.startActivity(new Intent(coreConfig.context, PhotoSelectActivity.class));
    }
}
