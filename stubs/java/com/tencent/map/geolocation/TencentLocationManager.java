// Stand-in for the Tencent location SDK's manager (no GPS here): fixes come from the system property lanrorio.location = "lat,lng,address"; without it a request reports ERROR_UNKNOWN.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager sInstance;
    private final Map<TencentLocationListener, Runnable> mUpdates = new HashMap<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) sInstance = new TencentLocationManager();
        return sInstance;
    }

    private static void report(TencentLocationListener listener) {
        String setting = System.getProperty("lanrorio.location");
        if (setting != null) {
            String[] parts = setting.split(",", 3);
            try {
                TencentLocation fix = new TencentLocation(Double.parseDouble(parts[0].trim()),
                        Double.parseDouble(parts[1].trim()), parts.length > 2 ? parts[2].trim() : null);
                listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
                return;
            } catch (RuntimeException ignored) {
                // an unreadable setting counts as no fix
            }
        }
        listener.onLocationChanged(new TencentLocation(0, 0, null), TencentLocation.ERROR_UNKNOWN, "no location available");
    }

    /**
     * The request is ignored, the result is always 0, and onStatusUpdate is never called, unlike
     * the SDK, which reports failures through the return code.
     */
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                report(listener);
            }
        });
        return 0;
    }

    /** Reports at once and then every request interval, on the caller's looper, until removeUpdates. */
    public synchronized int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        final Handler handler = new Handler(looper);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                synchronized (TencentLocationManager.this) {
                    if (mUpdates.get(listener) != this) return;
                }
                report(listener);
                handler.postDelayed(this, request.interval);
            }
        };
        mUpdates.put(listener, tick);
        handler.post(tick);
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        mUpdates.remove(listener);
    }
}
