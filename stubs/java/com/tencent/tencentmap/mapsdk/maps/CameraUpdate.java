// Stand-in for the Tencent map SDK's CameraUpdate (map renderer not available here): a change to the camera, applied by TencentMap.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, int widthPx, int heightPx);
}
