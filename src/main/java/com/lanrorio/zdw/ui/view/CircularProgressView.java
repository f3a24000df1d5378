/*
 * onDraw insets the oval by half the stroke width inside the padding so the whole stroke stays
 * visible, then paints a full grey track and an orange arc starting at -90 degrees. setProgress
 * clamps the value, stores it in a volatile field and calls postInvalidate, which schedules the
 * redraw on the UI thread.
 */
package com.lanrorio.zdw.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度（0~100），从顶部顺时针画。setProgress 可在任意线程调用。
 */
public class CircularProgressView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    protected volatile int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFF6A00);
        // For example, progress 25 sweeps 360 × 25 / 100 = 90 degrees, from the top to the right
        // side.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
