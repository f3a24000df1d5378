// Stand-in for the Tencent map search SDK's driving parameters (the web service cannot be reached here).
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class DrivingParam extends RoutePlanningParam {
    public enum RoadType {
        ON_MAIN_ROAD_BELOW_BRIDGE
    }

    public DrivingParam(LatLng from, LatLng to) {
        super(from, to);
    }

    /**
     * Ignored here, as are heading and accuracy.
     */
    public DrivingParam roadType(RoadType type) {
        return this;
    }

    public DrivingParam heading(int heading) {
        return this;
    }

    public DrivingParam accuracy(int accuracy) {
        return this;
    }
}
