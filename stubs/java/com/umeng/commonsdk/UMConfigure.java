// Stand-in for the Umeng common SDK (its analytics service is absent here): records that it was pre-initialised and initialised.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static boolean sPreInit;
    private static boolean sInit;

    public static void preInit(Context context, String appKey, String channel) {
        sPreInit = true;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sInit = true;
    }
}
