/*
 * Stores strings as files named after an MD5 hash of the key, each inside one directory. Every
 * file holds an absolute expiry time in milliseconds, a newline, then the value. put overwrites
 * the whole file. getAsString reads it back; if the expiry has passed, it deletes the file and
 * returns null. Any read or parse failure also gives null.
 */
package com.belvetor.zhj.mylibrary.cache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 文件缓存：每个key一个文件，内容为"到期时间(ms)\n值"
 */
public class ACache {
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        // Creates the directory and any missing parents. If it already exists nothing changes, and
        // the result is not checked.
        mDir.mkdirs();
    }

    public static ACache get(File cacheDir) {
        return new ACache(cacheDir);
    }

    public void put(String key, String value, int saveTime) {
        // saveTime is in seconds; 60 gives now + 60000 ms. The 1000L literal keeps the
        // multiplication in long arithmetic.
        String data = (System.currentTimeMillis() + saveTime * 1000L) + "\n" + value;
        try {
            OutputStream out = new FileOutputStream(file(key));
            try {
                out.write(data.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A write failure is only printed; the caller gets no signal, and a later read sees a
            // missing or partial file.
            e.printStackTrace();
        }
    }

    /** 没有或已过期返回null */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            String data = bytes.toString("UTF-8");
            // Only the first newline splits the time from the value, so the value itself may
            // contain newlines. With no newline, indexOf gives -1, substring throws, and the catch
            // returns null.
            int split = data.indexOf('\n');
            if (System.currentTimeMillis() > Long.parseLong(data.substring(0, split))) {
                file.delete();
                return null;
            }
            return data.substring(split + 1);
        } catch (Exception e) {
            return null;
        }
    }

    // Keys are whole URLs, so the file name is their MD5.
    private File file(String key) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            // BigInteger(1, …) treats the digest as positive, and %032x pads it to 32 hex digits,
            // so digests with leading zero bytes still give fixed-length names.
            return new File(mDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
