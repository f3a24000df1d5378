/*
 * Computes a point on a cubic Bézier curve from the animation's start value to its end value,
 * using the two control points given at construction.
 */
package com.lanrorio.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float timeLeft = 1.0f - t;
        PointF point = new PointF();

        // At t = 0 this gives the start point and at t = 1 the end point. At t = 0.5 the weights
        // are 1/8, 3/8, 3/8 and 1/8.
        float a = timeLeft * timeLeft * timeLeft * startValue.x + 3 * timeLeft * timeLeft * t * pointF1.x +
                3 * timeLeft * t * t * pointF2.x + t * t * t * endValue.x;

        point.x = a;

        float b = timeLeft * timeLeft * timeLeft * startValue.y + 3 * timeLeft * timeLeft * t * pointF1.y +
                3 * timeLeft * t * t * pointF2.y + t * t * t * endValue.y;
        point.y = b;
        return point;
    }
}
