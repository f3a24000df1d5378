// Stand-in for Tencent live SDK's log listener (the SDK is native and absent here).
package com.tencent.rtmp;

public interface ITXLiveBaseListener {
    void OnLog(int level, String module, String log);
}
