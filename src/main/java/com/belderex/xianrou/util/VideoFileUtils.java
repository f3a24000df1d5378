/*
 * Resolves file and content Uris to a File; any other scheme yields null.
 */
package com.belderex.xianrou.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns a video Uri from the camera or gallery into its file.
 */
public class VideoFileUtils {

    /** Null when the Uri names no file. */
    public static File getFileByUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // A content Uri is looked up in the media store's DATA column. The cursor is closed in
            // finally, including on the early return.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        return path == null ? null : new File(path);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // Reached for other schemes, a null cursor or an empty result.
        return null;
    }
}
