/*
 * Stores a set of handled push ids in the "push" preferences file.
 */
package com.lanrorio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the push messages already handled.
 */
public class PreferenceUtil {
    private final SharedPreferences sp;

    public PreferenceUtil(Context context) {
        sp = context.getSharedPreferences("push", Context.MODE_PRIVATE);
    }

    public Set<String> getCid() {
        // A copy is returned because the set that getStringSet returns must not be modified, so
        // callers can add to it and pass it to setCid.
        return new HashSet<>(sp.getStringSet("cid", new HashSet<>()));
    }

    public void setCid(Set<String> cid) {
        // Replaces the whole stored set; apply writes to disk in the background.
        sp.edit().putStringSet("cid", cid).apply();
    }
}
