// Stand-in for Tencent VOD player's event listener (the player is native and absent here).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    /**
     * Never called here.
     */
    void onNetStatus(TXVodPlayer player, Bundle status);
}
