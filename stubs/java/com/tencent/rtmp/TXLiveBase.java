// Stand-in for Tencent live SDK's global settings (the SDK is native and absent here): nothing reads the licence or the console flag.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static void setConsoleEnabled(boolean enabled) {
    }

    public void setLicence(Context context, String url, String key) {
    }
}
