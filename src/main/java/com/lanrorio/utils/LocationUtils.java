/*
 * Reports whether the GPS provider is switched on in the system settings.
 */
package com.lanrorio.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {
    public static boolean checkGPSIsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS being off.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
