/*
 * Decodes an image file scaled down by a power of two so that neither side exceeds MAX_SIZE. The
 * bounds are read first, so the full-size image is never loaded.
 */
package com.belvetor.zhj.mylibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtils {
    private static final int MAX_SIZE = 1000;

    /** 按2的幂缩小读入，宽高都不超过MAX_SIZE；文件不存在时抛出异常 */
    public static Bitmap revitionImageSize(String path) throws IOException {
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 3000x2000 image: sample 1 gives 3000, sample 2 gives 1500, and sample 4 gives 750
        // and 500, so 4 is used. Integer division lets 2001 at sample 2 count as 1000.
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
