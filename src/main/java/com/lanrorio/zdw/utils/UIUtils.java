/*
 * Rounds dip × density to the nearest pixel; for example, 3 dip at density 1.5 gives 4.5, which
 * rounds to 5.
 */
package com.lanrorio.zdw.utils;

import android.content.Context;

public class UIUtils {
    public static int dip2Px(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
