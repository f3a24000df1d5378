/*
 * Lazily created singleton whose init starts the Tencent location manager with the application
 * context.
 */
package com.belderex.hybrid.map.tencent;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocationManager;

/**
 * Starts the Tencent location SDK once for the whole app.
 */
public class SDTencentMapManager {

    private static SDTencentMapManager sInstance;

    public static synchronized SDTencentMapManager getInstance() {
        if (sInstance == null) {
            sInstance = new SDTencentMapManager();
        }
        return sInstance;
    }

    public void init(Context context) {
        // Passing the application context keeps the SDK from holding on to an activity; the
        // manager this returns is not kept.
        TencentLocationManager.getInstance(context.getApplicationContext());
    }
}
