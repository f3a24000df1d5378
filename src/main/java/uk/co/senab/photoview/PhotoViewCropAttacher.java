/*
 * Adds a crop frame to photo zoom and pan: a separate crop view sits over the ImageView, and the
 * image must always cover that view. Each layout pass or update first lets the parent rebuild its
 * matrices and then calls calculateScale, which measures the crop view's offset inside the
 * ImageView and sets the minimum zoom so the image can't shrink below the frame. On each matrix
 * change, checkMatrixBounds uses the stored crop edges to pull the image back over the frame.
 * getCropViewBitmap then cuts the framed area out of the ImageView's rendered pixels.
 */
package uk.co.senab.photoview;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewCropAttacher extends PhotoViewAttacher {

    private int cropViewTop, cropViewBot, cropViewLeft, cropViewRight;
    private View cropView;

    private int[] locationCrop = new int[2];
    private int[] locationImage = new int[2];

    public PhotoViewCropAttacher(ImageView imageView) {
        super(imageView);
        // A maximum of 30 lets intScale accept zoom factors up to 30 when a small image must be
        // enlarged to fill the frame.
        setMaximumScale(30);
        setMediumScale(29);
    }

    /**
     * 获取CropView对应的Bitmap范围
     */
    public Bitmap getCropViewBitmap() {
        ImageView imageView = getImageView();
        Bitmap bitmap = null;
        if (null != imageView) {
            try {
                // The drawing cache holds the view as it is shown on screen, so the cut respects
                // the current zoom and pan; the finally block always releases it.
                imageView.setDrawingCacheEnabled(true);
                imageView.buildDrawingCache();
                // If the crop rectangle goes past the cached bitmap, createBitmap throws, the
                // exception is caught, and null is returned.
                bitmap = Bitmap.createBitmap(imageView.getDrawingCache(),
                        cropViewLeft, cropViewTop, cropView.getWidth(),
                        cropView.getHeight());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                imageView.setDrawingCacheEnabled(false);
                imageView.destroyDrawingCache();
            }
        }
        return bitmap;
    }

    /**
     * 设置裁剪框
     */
    public void setCropView(View crop) {
        cropView = crop;
        calculateScale();
    }

    /**
     * 剪裁区域边界是否合法
     */
    public boolean isCropViewBoundLegal() {
        // Before calculateCropViewBound has run, all edges are 0 and this is false, so
        // checkMatrixBounds applies no limit; a negative edge means the frame sticks out of the
        // ImageView.
        if (((cropViewLeft > 0 || cropViewRight > 0 || cropViewTop > 0 || cropViewBot > 0)
                && (cropViewLeft >= 0 && cropViewRight >= 0 && cropViewTop >= 0 && cropViewBot >= 0))) {
            return true;
        }
        return false;
    }

    private void calculateCropViewBound() {
        ImageView imageView = getImageView();
        if (null == imageView) {
            return;
        }
        int height = 0;
        int width = 0;
        if (null != cropView) {
            height = cropView.getHeight();
            width = cropView.getWidth();
        } else {
            return;
        }
        if (height <= 0 || width <= 0) {
            return;
        }
        // Screen coordinates are subtracted to give the frame's offset inside the ImageView, e.g.
        // crop at (50,200) and image at (0,100) give left 50, top 100.
        cropView.getLocationOnScreen(locationCrop);
        imageView.getLocationOnScreen(locationImage);
        cropViewLeft = locationCrop[0] - locationImage[0];
        cropViewRight = cropViewLeft + width;

        cropViewTop = locationCrop[1] - locationImage[1];
        cropViewBot = cropViewTop + height;
    }

    @Override
    public void onGlobalLayout() {
        super.onGlobalLayout();
        final ImageView imageView = getImageView();
        if (null != imageView) {
            // Runs after super because calculateScale reads the base matrix that the parent has
            // just recomputed.
            calculateScale();
        }
    }

    @Override
    public void update() {
        super.update();
        final ImageView imageView = getImageView();
        if (null != imageView) {
            calculateScale();
        }
    }

    @Override
    protected boolean checkMatrixBounds() {
        // 1.Check if ImageView exists, if not return false;
        final ImageView imageView = getImageView();
        if (null == imageView) {
            return false;
        }

        // 2.Check if the bitmap bounds exist, if not return the default
        // value: false.
        final RectF rect = getDisplayRect(getDrawMatrix());
        if (null == rect) {
            return false;
        }

        // 3.Keep the image covering the crop area.
        float deltaX = 0.0f, deltaY = 0.0f;
        // 传递的cropView=null时，对图片的裁剪无范围限制
        if (null != cropView && isCropViewBoundLegal()) {
            int real_left = cropViewLeft;
            int real_right = cropViewRight;
            int real_top = cropViewTop;
            int real_bot = cropViewBot;
            // Check vertical
            if (rect.top > real_top) {
                // If the image top is at 120 and the frame top at 100, deltaY is -20 and the image
                // moves up by 20 so no gap shows above the frame.
                deltaY = real_top - rect.top;
            } else if (rect.bottom < real_bot) {
                deltaY = real_bot - rect.bottom;
            }
            // Check horizontal
            if (rect.left > real_left) {
                deltaX = real_left - rect.left;
            } else if (rect.right < real_right) {
                deltaX = real_right - rect.right;
            }
        }

        // 4.Finally actually translate the matrix
        mSuppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private void calculateScale() {
        if (null != cropView && hasDrawable(getImageView())) {
            float cH = cropView.getHeight();
            float cW = cropView.getWidth();
            RectF rectF = getDisplayRect(mBaseMatrix);
            if (null != rectF) {
                float iH = rectF.height();
                float iW = rectF.width();
                // 若cropView未完成绘制或imageView未完成绘制，不对图片尺寸进行缩放处理
                if (cH <= 0 || cW <= 0 || iH <= 0 || iW <= 0) {
                    return;
                }
                // 计算裁剪范围
                calculateCropViewBound();
                // 确保图片宽(高)缩小至适合的大小时，仍填充整个裁剪页的宽(高)
                if ((iW / iH) <= (cW / cH)) {// cropView相对于image height与width的比例更大，按照宽度缩放
                    // Example: a 300x300 frame over a 600x400 image gives a ratio of 1.5 > 1, so
                    // the height sets the scale: 300/400 = 0.75, and at that zoom the image is
                    // 450x300, still covering the frame.
                    intScale(cW, iW);
                } else {
                    intScale(cH, iH);
                }
            }
        }
    }

    private void intScale(float cSize, float iSize) {
        if (cSize <= 0 || iSize <= 0) {
            return;
        }
        float sc = cSize / iSize;
        // Below 1 the image already covers the frame at base zoom, so only the lower zoom limit is
        // set; above the maximum, nothing changes.
        if (sc < 1) {// 保证图片大小一定会大于裁剪框的大小，图片被缩放但未达到裁剪框范围大小时，强制缩放至最小
            setMinimumScale(sc);
        } else if (sc == 1) {
            setMinimumScale(1);
        } else if (sc <= getMaximumScale()) {
            // The image is enlarged at once, since at its base size it would not fill the frame.
            setScale(sc);
            setMinimumScale(sc);
        }
    }

    private static boolean hasDrawable(ImageView imageView) {
        return null != imageView && null != imageView.getDrawable();
    }
}
