// Stand-in for Tencent VOD player settings (the player is native and absent here): cache folder and size.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int count) {
    }
}
