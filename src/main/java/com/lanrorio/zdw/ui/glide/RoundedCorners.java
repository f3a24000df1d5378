/*
 * BitmapTransformation that rounds every corner through TransformationUtils.roundedCorners and
 * ignores the requested output size. Glide tells transformations apart in its caches by equals,
 * hashCode and updateDiskCacheKey. All three use the exact runtime class plus radius, so a
 * TopRoundedCorners of the same radius never shares a cached result with this class. Changing what
 * transform draws without changing these keys would let old cached bitmaps be reused.
 */
package com.lanrorio.zdw.ui.glide;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation: all four corners rounded by radius pixels.
 */
public class RoundedCorners extends BitmapTransformation {
    private static final String ID = "com.lanrorio.zdw.ui.glide.RoundedCorners";
    protected final int radius;

    public RoundedCorners(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((RoundedCorners) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius).getBytes(CHARSET));
    }
}
