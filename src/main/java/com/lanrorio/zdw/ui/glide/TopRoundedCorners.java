/*
 * Rounds only the top corners by painting the source twice, through a clamped BitmapShader, into a
 * pooled ARGB_8888 bitmap of the same size. It paints once as a rounded rectangle, then as a plain
 * rectangle from y = radius down, which squares off the bottom corners. Cache identity comes from
 * RoundedCorners and includes the class.
 */
package com.lanrorio.zdw.ui.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Glide transformation: only the two top corners rounded (cards with text below the picture).
 */
public class TopRoundedCorners extends RoundedCorners {

    public TopRoundedCorners(int radius) {
        super(radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Math.min keeps the start inside the bitmap; for example, radius 20 on a 12-pixel-tall
        // image leaves this rectangle empty.
        canvas.drawRect(0, Math.min(radius, h), w, h, paint);
        return result;
    }
}
