/*
 * Hides an activity's soft keyboard by passing the activity straight to KeyboardUtils.
 */
package com.belderex.xianrou.util;

import android.app.Activity;

import com.lanrorio.utils.KeyboardUtils;

/**
 * Soft keyboard helpers.
 */
public class InputMethodUtils {

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}
