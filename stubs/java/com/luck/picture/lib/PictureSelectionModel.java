// Stand-in for PictureSelector 2.x's option builder: only AndroidX builds are served. Media type, how many and
// compression shape the result; the other options only style the real picker's screens.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel theme(int styleId) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean b) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean b) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean b) {
        return this;
    }

    /**
     * The minimum is ignored here, so fewer items can come back, whereas PictureSelector will not
     * finish below it.
     */
    public PictureSelectionModel minSelectNum(int n) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int q) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int s) {
        return this;
    }

    public PictureSelectionModel videoMinSecond(int s) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int s) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int n) {
        return this;
    }

    /**
     * Earlier picks are not preselected here, as they are in PictureSelector.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    /**
     * No crop step runs here, whereas in PictureSelector enableCrop(true) crops the chosen images
     * before they are returned.
     */
    public PictureSelectionModel enableCrop(boolean b) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float f) {
        return this;
    }

    public PictureSelectionModel glideOverride(int w, int h) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean b) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean b) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean b) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean b) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean b) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean b) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("mime", mimeType);
        intent.putExtra("max", selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum);
        intent.putExtra("compress", compress);
        selector.start(intent, requestCode);
    }
}
