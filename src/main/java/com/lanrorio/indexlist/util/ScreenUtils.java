/*
 * Looks up a platform dimension by name at runtime; getIdentifier returns 0 when no such resource
 * exists, and that maps to a height of 0.
 */
package com.lanrorio.indexlist.util;

import android.content.Context;

public class ScreenUtils {

    /** Height of the system navigation bar in pixels, 0 when the system has none. */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
