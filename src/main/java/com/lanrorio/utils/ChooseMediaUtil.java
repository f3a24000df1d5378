/*
 * Opens the PictureSelector gallery with preset configurations for picking images or videos, and
 * extracts a thumbnail from a video file. Each chooser starts the picker and returns through
 * forResult, so the chosen media reach the caller's onActivityResult under the request code used.
 * Some choosers take that code from the caller; choosePicture(BaseActivity) and
 * chooseVideo(BaseActivity) fix it at 2222, and FragmentChooseVideo fixes it at 2. All use the
 * picture_QQ_style theme and show the camera button. createVideoThumbnail works apart from the
 * pickers.
 */
package com.lanrorio.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.lanrorio.base.BaseActivity;
import com.lanrorio.base.BaseFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ChooseMediaUtil {


    /**
     * 单个视频，不裁剪
     */
    public static void chooseVideo(BaseActivity activity, int requestCode) {
        // Exactly one video, since minimum and maximum selection are both 1. Only videos up to 10
        // seconds are listed, recording stops at 10 seconds, and preview is off.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(com.lanrorio.R.style.picture_QQ_style)
                .isCamera(true)// 是否显示拍照按钮
                .previewVideo(false)// 是否可预览视频
                .maxSelectNum(1)
                .minSelectNum(1)
                .compress(true)// 是否压缩
                .cropCompressQuality(90)// 压缩质量 默认90 int
                .videoMaxSecond(10)// 显示多少秒以内的视频 int
                .recordVideoSecond(10)//视频录制秒数限制
                .forResult(requestCode);
    }


    /**
     * Multi-select of up to selectNum images with list pre-selected, so earlier picks stay ticked
     * on a second visit. Unlike the BaseActivity multi-select below, each image goes through a
     * fixed 1:1 crop before compression. It accepts a plain Activity.
     */
    public static void secondChoosePicture(Activity activity, int requsetId, int selectNum, List<LocalMedia> list) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(com.lanrorio.R.style.picture_QQ_style)
                .imageSpanCount(3)
                .maxSelectNum(selectNum)
                .selectionMedia(list)
                .selectionMode(2)// 单选SINGLE 多选MULTIPLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .sizeMultiplier(0.5f)
                .glideOverride(160, 160)// longer than
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 1:1 3:4 3:2
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .cropCompressQuality(90)// 压缩质量 默认90 int
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(requsetId);

    }


    // 多选图片
    public static void choosePicture(BaseActivity activity, int requsetId, int selectNum, List<LocalMedia> list) {
        // Same multi-select setup as secondChoosePicture except enableCrop(false); the crop
        // settings that follow are kept even though cropping is off.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(com.lanrorio.R.style.picture_QQ_style)
                .imageSpanCount(3)
                .maxSelectNum(selectNum)
                .selectionMedia(list)
                .selectionMode(2)// 单选SINGLE 多选MULTIPLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .sizeMultiplier(0.5f)
                .glideOverride(160, 160)// longer than
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 1:1 3:4 3:2
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .cropCompressQuality(90)// 压缩质量 默认90 int
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(requsetId);

    }


    /**
     * 单选图片
     */
    public static void choosePicture(Activity activity, int requestCode) {
        // One image, cropped to a fixed square with free-style dragging off, compressed at crop
        // quality 90, shown four thumbnails per row; the caller supplies requestCode.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(com.lanrorio.R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(1)// 单选SINGLE 多选MULTIPLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .sizeMultiplier(0.5f)
                .glideOverride(160, 160)// longer than
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 1:1 3:4 3:2
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .cropCompressQuality(90)// 压缩质量 默认90 int
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(requestCode);
    }

    /**
     * 单选图片
     */
    public static void choosePicture(BaseActivity activity) {
        // Same configuration as choosePicture(Activity, int), except the request code is fixed at
        // 2222, which the caller's result handler must check for.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(com.lanrorio.R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(1)// 单选SINGLE 多选MULTIPLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .sizeMultiplier(0.5f)
                .glideOverride(160, 160)// longer than
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 1:1 3:4 3:2
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .cropCompressQuality(90)// 压缩质量 默认90 int
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(2222);
    }


    /**
     * 多选图片，不作处理
     */
    public static void choosePictureNoHandle(BaseActivity activity, int requestCode) {
        // Multi-select with neither crop nor compression, and grid thumbnails loaded at 480x480
        // instead of the 160x160 used elsewhere.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(com.lanrorio.R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(2)// 单选SINGLE 多选MULTIPLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .glideOverride(480, 480)// longer than
                .forResult(requestCode);
    }

    /**
     * 多选图片，不作处理
     */
    public static void choosePictureH5(BaseActivity activity, int requestCode) {
        // Identical settings to choosePictureNoHandle; only the name differs, so a change meant
        // for both must be made in each.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(com.lanrorio.R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(2)// 单选SINGLE 多选MULTIPLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .glideOverride(480, 480)// longer than
                .forResult(requestCode);
    }

    /**
     * 视频
     */
    public static void chooseVideo(BaseActivity activity) {
        // Single video, with the gallery limited to videos of 5 to 60 seconds by videoMinSecond
        // and videoMaxSecond, and a result code fixed at 2222 like choosePicture(BaseActivity).
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(com.lanrorio.R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(1)// 单选SINGLE 多选MULTIPLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .sizeMultiplier(0.5f)
                .glideOverride(160, 160)// longer than
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 1:1 3:4 3:2
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .recordVideoSecond(10)//视频录制秒数限制
                .showCropFrame(true)// 是否显示裁剪矩形
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .cropCompressQuality(90)// 压缩质量 默认90 int
                .videoMaxSecond(60)// 显示多少秒以内的视频 int
                .videoMinSecond(5)// 显示多少秒以上的视频 int
                .recordVideoSecond(60)//视频秒数录制 默认60s int
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(2222);
    }

    /**
     * 视频
     *
     */
    public static void FragmentChooseVideo(BaseFragment fragment) {
        // Fragment variant of the single-video chooser, started from the fragment with request
        // code 2. Recording is capped at 10 seconds, and no duration filter is set for listed
        // videos.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(com.lanrorio.R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(1)// 单选SINGLE 多选MULTIPLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .sizeMultiplier(0.5f)
                .glideOverride(160, 160)// longer than
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 1:1 3:4 3:2
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .cropCompressQuality(90)// 压缩质量 默认90 int
                .rotateEnabled(true)
                .scaleEnabled(true)
                .recordVideoSecond(10)//视频录制秒数限制
                .forResult(2);
    }


    /**
     * 获取视频的缩略图，取第1秒附近的关键帧
     *
     * @param videoPath 视频的路径
     * @return 视频缩略图，路径无效时为null
     */
    public static Bitmap createVideoThumbnail(String videoPath) {
        // Stays null unless a frame is extracted, so null is what every failure path returns.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A bad path makes setDataSource throw IllegalArgumentException, a RuntimeException,
            // which is caught below so the method returns null instead of crashing.
            retriever.setDataSource(videoPath);
            // 1000000 microseconds is 1 s; OPTION_CLOSEST_SYNC takes the key frame nearest that
            // time, so the image may come from slightly before or after it.
            bitmap = retriever.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike to free the retriever; it is wrapped because
            // release can declare IOException.
            try { retriever.release(); } catch (java.io.IOException ignored) { }
        }
        return bitmap;
    }


}
