// Stand-in for the beauty-filter SDK (native and absent here): no filter is applied to anything.
package cn.tillusory.sdk;

import android.content.Context;

public class TiSDK {
    public static void init(String key, Context context) {
    }
}
