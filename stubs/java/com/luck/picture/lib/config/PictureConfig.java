// Stand-in for PictureSelector 2.x's PictureConfig: only AndroidX builds of PictureSelector are served.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
