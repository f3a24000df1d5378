// Stand-in for the Tencent map SDK's BitmapDescriptor (map renderer not available here): a marker icon; nothing is rendered, so it keeps the view it was made from.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    private final View mView;

    BitmapDescriptor(View view) {
        mView = view;
    }

    /** The view the icon shows (null for an icon not made from a view). */
    public View getView() {
        return mView;
    }
}
