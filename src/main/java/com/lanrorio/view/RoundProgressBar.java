/*
 * Draws the parent's progress ring, then writes the progress value as a percentage in the centre
 * with the parent's shared paint.
 */
package com.lanrorio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.lanrorio.zdw.ui.view.CircularProgressView;

/**
 * 下载进度圈，中间显示百分比。
 */
public class RoundProgressBar extends CircularProgressView {

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shared paint keeps whatever settings were last used, so style, text size and
        // alignment are set again on every draw.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Halving the height minus ascent and descent centres the text vertically, because ascent
        // is negative. For a 100 px view with ascent -20 and descent 5, the baseline is at 57.5.
        canvas.drawText(progress + "%", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
