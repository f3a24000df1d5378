/*
 * Glide target that sets its ImageView's height from the bitmap's aspect ratio and switches to
 * FIT_XY before BitmapImageViewTarget shows the bitmap. A null or zero-width bitmap is shown
 * without resizing.
 */
package com.lanrorio.zdw.ui.glide;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Shows a bitmap at the full width of its ImageView, with the view's height set to keep the
 * picture's aspect ratio (long product detail images).
 */
public class FitXYTarget extends BitmapImageViewTarget {

    public FitXYTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource != null && resource.getWidth() > 0) {
            ImageView view = getView();
            // Before layout the view reports width 0, so the screen width is used instead.
            int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // For example, width 1080 and a 750×3000 bitmap give 1080 × 3000 / 750 = 4320 pixels.
            lp.height = width * resource.getHeight() / resource.getWidth();
            view.setLayoutParams(lp);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        super.setResource(resource);
    }
}
