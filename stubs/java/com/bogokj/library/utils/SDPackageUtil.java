// Stand-in for the framework's SDPackageUtil (library not available): tells whether this is the app's main process.
package com.bogokj.library.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class SDPackageUtil {
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
