/*
 * Sets the status bar colour and the decor view's system UI flags that control its layout and icon
 * colour.
 */
package com.lanrorio.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {
    /**
     * @param dark       dark icons on a light status bar
     * @param fullScreen lay the content out under the status bar
     */
    public static void setLightStatusBar(Activity activity, boolean dark, boolean fullScreen) {
        // Each call replaces every system UI flag at once, so a call with fullScreen false clears
        // layout flags set earlier.
        int flags = fullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0;
        // The light status bar flag exists only from API 23. Below that it is left out and the
        // icons stay light.
        if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
