/*
 * Clips the drawing of the video view's children to a rounded rectangle. onSizeChanged rebuilds
 * the path whenever the size changes, and dispatchDraw clips to it around the children's drawing,
 * restoring the canvas so later drawing is not clipped.
 */
package com.lanrorio.zdw.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Video view with its four corners rounded by 8 dp (the small home-page player).
 */
public class RoundTXCloudVideoView extends TXCloudVideoView {
    private final Path path = new Path();

    public RoundTXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 8 dp in pixels, for example 24 at density 3.
        float r = 8 * getResources().getDisplayMetrics().density;
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
