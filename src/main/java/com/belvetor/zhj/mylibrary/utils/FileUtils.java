/*
 * Checks whether external storage is mounted and builds its root path with a trailing separator;
 * getFilePath does not check the mount state itself.
 */
package com.belvetor.zhj.mylibrary.utils;

import android.os.Environment;

import java.io.File;

/**
 * 存储卡路径工具
 */
public class FileUtils {

    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 存储卡根目录，以"/"结尾，可直接拼文件名 */
    public static String getFilePath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }
}
