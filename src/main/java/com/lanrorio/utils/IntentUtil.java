/*
 * Collects extras on one instance and then starts a screen with them; each get() makes a new
 * instance, so extras never carry over between calls.
 */
package com.lanrorio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanrorio.presenter.http.Basics;

/**
 * Builds the extras of a screen to open: IntentUtil.get().putString(k, v).goActivity(ctx, cls).
 */
public class IntentUtil {
    /**
     * Copied into the Intent only when goActivity runs, so puts made before that call all count.
     */
    private final Bundle extras = new Bundle();

    public static IntentUtil get() {
        return new IntentUtil();
    }

    public IntentUtil putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public void goActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls).putExtras(extras));
    }

    /**
     * Opens the dialer with the service line.
     */
    public void goServicePhone(Context context) {
        // ACTION_DIAL only fills in the dialer, so no call is placed and no call permission is
        // needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(Basics.SERVICE_PHONE)));
    }
}
