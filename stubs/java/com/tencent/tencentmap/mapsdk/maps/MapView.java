// Stand-in for the Tencent map SDK's MapView (its renderer is native and absent here): a plain view holding a TencentMap; no tiles are drawn.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private final TencentMap mMap = new TencentMap(this);
    private boolean mDisallowIntercept;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(224, 236, 216));
    }

    public MapView(Context context, TencentMapOptions options) {
        this(context, (AttributeSet) null);
        mDisallowIntercept = options != null && options.disallowInterceptTouchEvent;
    }

    public TencentMap getMap() {
        return mMap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mDisallowIntercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * These lifecycle calls do nothing in this stub, unlike the SDK's MapView, which passes them
     * on to its map renderer.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mMap.setMyLocationEnabled(false);
    }
}
