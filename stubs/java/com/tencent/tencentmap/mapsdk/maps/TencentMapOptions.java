// Stand-in for the Tencent map SDK's TencentMapOptions (map renderer not available here): options for a MapView made in code.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapOptions {
    boolean disallowInterceptTouchEvent;

    public void setDisallowInterceptTouchEvent(boolean disallow) {
        disallowInterceptTouchEvent = disallow;
    }
}
