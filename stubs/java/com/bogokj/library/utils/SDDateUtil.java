// Stand-in for the framework's SDDateUtil (library not available): formats a date's day, hour and minute.
package com.bogokj.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SDDateUtil {
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getYYmmddFromDate1(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String getHHFromDate1(Date date) {
        return format("HH", date);
    }

    public static String getMMFromDate1(Date date) {
        return format("mm", date);
    }
}
