// Stand-in for PictureSelector 2.x's LocalMedia: only AndroidX builds of PictureSelector are served.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    /** Set only when compression was asked for. */
    public String getCompressPath() {
        return compressPath;
    }
}
