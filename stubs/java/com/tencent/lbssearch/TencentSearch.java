// Stand-in for the Tencent map search SDK (its web service cannot be reached here): a route plan is the straight line between the two points asked for.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;

public class TencentSearch {
    public TencentSearch(Context context) {
    }

    @SuppressWarnings("unchecked")
    public void getRoutePlan(RoutePlanningParam param, final HttpResponseListener<?> listener) {
        // onFailure is never called here; every request answers status 200.
        final DrivingResultObject answer = new DrivingResultObject();
        DrivingResultObject.Route route = new DrivingResultObject.Route();
        route.polyline.add(param.getFrom());
        route.polyline.add(param.getTo());
        answer.result.routes.add(route);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((HttpResponseListener<Object>) listener).onSuccess(200, answer);
            }
        });
    }
}
