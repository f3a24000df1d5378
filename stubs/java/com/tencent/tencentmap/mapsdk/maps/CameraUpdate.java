// Stand-in for the Tencent map SDK's CameraUpdate (map renderer not available here): a change to the camera, which nothing draws.
package com.tencent.tencentmap.mapsdk.maps;

public class CameraUpdate {
}
