// Stand-in for the Tencent map search SDK's driving result (the web service cannot be reached here): routes as point lists.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DrivingResultObject {
    public Result result = new Result();

    public static class Result {
        public List<Route> routes = new ArrayList<>();
    }

    /**
     * Only polyline here; no distance, duration or steps.
     */
    public static class Route {
        public List<LatLng> polyline = new ArrayList<>();
    }
}
