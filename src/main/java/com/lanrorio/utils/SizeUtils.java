/*
 * Converts dp to whole pixels with the system display density, rounding to the nearest pixel.
 */
package com.lanrorio.utils;

import android.content.res.Resources;

public class SizeUtils {
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
