/*
 * Returns the folder for images under the app's external cache.
 */
package com.belderex.dynamic.utils;

import com.lanrorio.base.MyApplication;

import java.io.File;

/**
 * Where the dynamics module keeps image files.
 */
public class ImageUtil {

    /** The image folder, ending with a separator; made if missing. */
    public static String GET_DEFAULT_PATH() {
        // mkdirs returns false when the folder already exists; that result is ignored and the path
        // is returned anyway.
        File dir = new File(MyApplication.getInstance().getExternalCacheDir(), "image");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
