/*
 * Static reads and writes on one preferences file. Each value must be read with the getter
 * matching the type it was stored as, or Android throws ClassCastException.
 */
package com.lanrorio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings ("config" preferences).
 */
public class SPUtils {
    private static SharedPreferences sp(Context context) {
        // Android caches SharedPreferences per name, so looking the file up on every call is
        // cheap.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // Returns 0 when the key is absent.
        return sp(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Stores a Boolean, Integer, Long or Float as itself, anything else as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Checks exact wrapper types in order, so a Double such as 3.5 or a Short is stored as the
        // text "3.5" or its digits.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value is written as a null string, which SharedPreferences treats as removing
            // the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void removeByKey(Context context, String key) {
        remove(context, key);
    }
}
