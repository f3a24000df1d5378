/*
 * Compresses a bitmap into a JPEG file in the app cache directory and returns the file's path for
 * the caller to use.
 */
package com.lanrorio.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveBitmapUtil {
    /**
     * Writes the bitmap as a JPEG in the cache folder and returns its path (null on failure).
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The name is the current time in milliseconds, so two saves in the same millisecond write
        // to the same file.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 on the 0 to 100 JPEG scale. Try-with-resources closes the stream as
            // the path is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
