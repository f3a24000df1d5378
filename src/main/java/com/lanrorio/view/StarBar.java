/*
 * Draws five stars in a row and shows the fractional part of the mark as a partly filled star.
 * When editing is on, touches set a whole-star mark. The star outline is rebuilt on each draw from
 * the current size, then drawn at each position by translating the canvas.
 */
package com.lanrorio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：显示 0~5 分（可带小数）；可编辑时点按或滑动按整星打分。
 */
public class StarBar extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float gap;
    private float starMark;
    /**
     * Editable by default, so a StarBar takes touches until setEditMark(false) is called.
     */
    private boolean editMark = true;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = 4 * context.getResources().getDisplayMetrics().density;
    }

    public float getStarMark() {
        return starMark;
    }

    public void setStarMark(float mark) {
        // Marks are clamped to 0 to 5, so -1 becomes 0 and 7 becomes 5.
        starMark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    public void setEditMark(boolean editMark) {
        this.editMark = editMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 18 dp stars with 4 dp gaps. At density 2 that is 36 px stars and 8 px
        // gaps, 212 px wide plus padding.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(
                resolveSize((int) (size * COUNT + gap * (COUNT - 1)) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float starSize() {
        // The star side is the smaller of the free height and each star's share of the free width,
        // so stars stay square when the view is stretched.
        return Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (COUNT - 1)) / COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) return;
        star.reset();
        // Ten points alternate between outer points (even i, radius size/2) and inner points
        // (radius size/5) in 36 degree steps, starting straight up.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI * i / 5 - Math.PI / 2;
            float r = i % 2 == 0 ? size / 2 : size / 5;
            float x = size / 2 + (float) (r * Math.cos(a)), y = size / 2 + (float) (r * Math.sin(a));
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (size + gap), getPaddingTop());
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            // fill is the covered share of star i. A mark of 3.4 fills stars 0 to 2 fully, star 3
            // to 40 percent and star 4 not at all.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // The clip shows only the left fill share of the coloured star over the grey one,
                // and restore drops the clip before the next star.
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When editing is off or the view is disabled, touches get the default View handling.
        if (!editMark || !isEnabled()) return super.onTouchEvent(event);
        float size = starSize();
        if (size > 0) {
            // The ceiling of x over one star plus gap gives the star under the finger, counted
            // from 1, and each move event sets it again. With 36 px stars and 8 px gaps, x of 50
            // gives ceil(50/44) = 2. A touch at or left of the padding gives 0 or less, which
            // clamps to 0.
            setStarMark((float) Math.ceil((event.getX() - getPaddingLeft()) / (size + gap)));
        }
        return true;
    }
}
