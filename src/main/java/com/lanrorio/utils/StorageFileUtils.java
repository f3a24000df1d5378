/*
 * Empties the crop_image folder in the application cache and gets its context from the application
 * singleton.
 */
package com.lanrorio.utils;

import com.lanrorio.base.MyApplication;

import java.io.File;

public class StorageFileUtils {
    /**
     * Deletes the cropped pictures kept in the cache folder "crop_image".
     */
    public static void deleteCrop_imageFile() {
        File[] files = new File(MyApplication.getInstance().getCacheDir(), "crop_image").listFiles();
        // listFiles gives null when the folder is missing or cannot be read, and nothing is
        // deleted then. delete removes only empty subfolders.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
