// Stand-in for Tencent VOD player settings (the player is native and absent here): cache folder and size.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private String mCacheFolderPath;
    private int mMaxCacheItems;

    public void setCacheFolderPath(String path) {
        mCacheFolderPath = path;
    }

    public void setMaxCacheItems(int count) {
        mMaxCacheItems = count;
    }
}
