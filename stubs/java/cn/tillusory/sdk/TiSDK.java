// Stand-in for the beauty-filter SDK (native and absent here): init records the key; no filter is applied to anything.
package cn.tillusory.sdk;

import android.content.Context;

public class TiSDK {
    private static String sKey;

    public static void init(String key, Context context) {
        sKey = key;
    }
}
