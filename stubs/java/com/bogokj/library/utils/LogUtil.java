// Stand-in for the framework's LogUtil (library not available): logcat output while isDebug is on.
package com.bogokj.library.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";
    public static boolean isDebug = true;

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, String.valueOf(msg));
    }
}
