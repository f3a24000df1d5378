// Stand-in for Matisse's CaptureStrategy: the library is not served for android.support; the stand-in picker
// has no camera button.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
