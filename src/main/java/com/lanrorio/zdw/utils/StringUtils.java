/*
 * Parses with Double.parseDouble, so text that is not a number throws NumberFormatException, and
 * the separators follow the default locale.
 */
package com.lanrorio.zdw.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class StringUtils {
    /**
     * "12.5" gives "12.50"; empty gives "0.00".
     */
    public static String twoDecimalFormat(String number) {
        return new DecimalFormat("0.00").format(TextUtils.isEmpty(number) ? 0 : Double.parseDouble(number));
    }
}
