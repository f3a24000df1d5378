/*
 * Clips the image to a rounded rectangle the size of the view. The path is rebuilt on each size
 * change and applied on every draw.
 */
package com.lanrorio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片（头像、图片格子），四角裁成 6dp 圆角。
 */
public class RoundImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels, which is 18 px at density 3.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // Building the path here rather than in onDraw avoids a new path on every frame.
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // save and restore keep the clip to this view's own drawing. The background is drawn
        // before onDraw and is not rounded.
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
