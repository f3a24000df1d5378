// Stand-in for PhotoView's PhotoViewAttacher: the library is not served for android.support. Fits the drawable
// into the ImageView (base matrix) and lets the user pinch-zoom and drag it (supp matrix).
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    protected final Matrix mBaseMatrix = new Matrix();
    protected final Matrix mSuppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final ImageView imageView;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;
    private int width, height;
    private float minScale = 1f, midScale = 1.75f, maxScale = 3f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                if (scale * factor > maxScale) factor = maxScale / scale;
                if (scale * factor < minScale) factor = minScale / scale;
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // No fling is handled here; the library keeps the image moving after a fling.
        dragDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mSuppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles between medium and minimum around the view centre with no
                // animation; the library steps minimum, medium, maximum and zooms around the
                // tapped point with an animation.
                float target = getScale() < midScale ? midScale : minScale;
                setScale(target);
                return true;
            }
        });
        update();
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * The order of the three scales is not checked here; the library throws
     * IllegalArgumentException when minimum, medium and maximum are not increasing.
     */
    public void setMinimumScale(float scale) {
        minScale = scale;
    }

    public void setMediumScale(float scale) {
        midScale = scale;
    }

    public void setMaximumScale(float scale) {
        maxScale = scale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void setScale(float scale) {
        mSuppMatrix.setScale(scale, scale, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
        applyMatrix();
    }

    protected Matrix getDrawMatrix() {
        drawMatrix.set(mBaseMatrix);
        drawMatrix.postConcat(mSuppMatrix);
        return drawMatrix;
    }

    /** The drawable's bounds under the matrix, or null without a drawable. */
    protected RectF getDisplayRect(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        if (d == null) return null;
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    /** Keeps the image on screen; returns false when there is nothing to check. */
    protected boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) return false;
        int w = imageView.getWidth(), h = imageView.getHeight();
        float dx = rect.width() <= w ? (w - rect.width()) / 2 - rect.left : rect.left > 0 ? -rect.left : rect.right < w ? w - rect.right : 0;
        float dy = rect.height() <= h ? (h - rect.height()) / 2 - rect.top : rect.top > 0 ? -rect.top : rect.bottom < h ? h - rect.bottom : 0;
        mSuppMatrix.postTranslate(dx, dy);
        return true;
    }

    private void applyMatrix() {
        if (checkMatrixBounds()) imageView.setImageMatrix(getDrawMatrix());
    }

    /** Refits the base matrix to the current drawable and resets the zoom. */
    public void update() {
        Drawable d = imageView.getDrawable();
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        if (d != null && imageView.getWidth() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    @Override
    public void onGlobalLayout() {
        if (imageView.getWidth() == width && imageView.getHeight() == height) return;
        width = imageView.getWidth();
        height = imageView.getHeight();
        update();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) dragDetector.onTouchEvent(event);
        return true;
    }
}
