// Stand-in for the Tencent map SDK's BitmapDescriptorFactory (map renderer not available here): marker icons from views; nothing is rendered.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
