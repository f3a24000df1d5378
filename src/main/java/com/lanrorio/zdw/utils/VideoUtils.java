/*
 * try-with-resources closes the retriever on every path. A path it cannot open ends as null, since
 * both the IOException from close and any RuntimeException are caught.
 */
package com.lanrorio.zdw.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoUtils {
    /**
     * The first frame of a local video, or null when it cannot be read.
     */
    public static Bitmap createVideoThumbnail(String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException | java.io.IOException e) {
            return null;
        }
    }
}
