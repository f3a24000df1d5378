// Stand-in for the Tencent map SDK's BitmapDescriptor (map renderer not available here): the view a marker icon was made from.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    private final View mView;

    BitmapDescriptor(View view) {
        mView = view;
    }
}
