// Stand-in for the Umeng share SDK's image (the share service is absent here): an image by URL, which no platform app is handed.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
