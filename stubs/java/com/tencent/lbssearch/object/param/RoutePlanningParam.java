// Stand-in for the Tencent map search SDK's route parameters (the web service cannot be reached here): start and end of a route.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public abstract class RoutePlanningParam {
    private final LatLng mFrom;
    private final LatLng mTo;

    RoutePlanningParam(LatLng from, LatLng to) {
        mFrom = from;
        mTo = to;
    }

    public LatLng getFrom() {
        return mFrom;
    }

    public LatLng getTo() {
        return mTo;
    }
}
