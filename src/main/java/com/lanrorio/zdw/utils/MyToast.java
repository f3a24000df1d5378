/*
 * Every toast is posted to a Handler on the main looper, so callers return at once and the toast
 * shows on a later main-thread pass. show uses the MyApplication instance and showLong the given
 * context's application context, so a pending toast keeps no activity.
 */
package com.lanrorio.zdw.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanrorio.base.MyApplication;

/**
 * Toasts that may be asked for from any thread.
 */
public class MyToast {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        toast(MyApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        toast(context.getApplicationContext(), text, Toast.LENGTH_LONG);
    }

    private static void toast(Context context, String text, int duration) {
        HANDLER.post(() -> Toast.makeText(context, text, duration).show());
    }
}
