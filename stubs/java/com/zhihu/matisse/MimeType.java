// Stand-in for Matisse's MimeType: the library is not served for android.support.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp"),
    MP4("mp4"), THREEGPP("3gp"), MKV("mkv"), QUICKTIME("mov"), AVI("avi"), WEBM("webm");

    final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.range(JPEG, WEBP);
    }

    /**
     * Matisse's own video set also has types this enum lacks, such as MPEG.
     */
    public static Set<MimeType> ofVideo() {
        return EnumSet.range(MP4, WEBM);
    }
}
