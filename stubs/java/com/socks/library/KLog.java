// Stand-in for KLog: the library is not served. Writes to android.util.Log unless switched off by init(false).
package com.socks.library;

import android.util.Log;

public class KLog {
    private static final String TAG = "KLog";
    private static boolean show = true;

    public static void init(boolean isShowLog) {
        show = isShowLog;
    }

    /**
     * Logs only the message; KLog prepends the caller's file and line.
     */
    public static void i(Object msg) {
        if (show) Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        if (show) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        if (show) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        if (show) Log.e(tag, String.valueOf(msg));
    }
}
