/*
 * Shows a recorded local video in a player and, on the publish button, uploads that file with a
 * thumbnail made from it under the user's mobile number. initView reads the path from the intent
 * and sets up the player. publish checks the file, builds the multipart request on an IO thread
 * and moves back to the main thread, where doneOnce takes the parsed answer and closes the screen.
 * onPause releases all players so playback stops when the screen leaves.
 */
package com.belderex.xianrou.activity;

import android.graphics.Bitmap;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.utils.GsonUtils;
import com.lanrorio.utils.SaveBitmapUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.zdw.utils.VideoUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

/**
 * 发布拍好的视频（EXTRA_VIDEO_URL 是本地路径）：视频和首帧缩略图上传为用户的视频，主页上播放
 */
public class XRPublishVideoActivity extends BaseActivity {
    /**
     * Local file path from the intent. It is null if the extra is missing, which publish reports
     * instead of uploading.
     */
    private String mVideoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xr_publish_video;
    }

    @Override
    protected void initView() {
        mVideoPath = getIntent().getStringExtra("EXTRA_VIDEO_URL");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        JZVideoPlayerStandard player = findViewById(R.id.video_player);
        player.setUp(mVideoPath, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        // Glide loads a frame of the local video as the cover shown before play starts.
        Glide.with(this).load(mVideoPath).into(player.thumbImageView);
        findViewById(R.id.btn_publish).setOnClickListener(v -> publish());
    }

    private void publish() {
        if (mVideoPath == null || !new File(mVideoPath).exists()) {
            ToastUtil.show("视频文件不存在");
            return;
        }
        showProgressDialog("正在发布");
        Observable.fromCallable(() -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", userVO.getMobile());
            HashMap<String, File> files = new HashMap<>();
            files.put("file", new File(mVideoPath));
            Bitmap thumbnail = VideoUtils.createVideoThumbnail(mVideoPath);
            // The thumbnail is optional: if no frame can be taken or it cannot be saved, the
            // upload goes on with the video part alone.
            String thumbnailPath = thumbnail == null ? null : SaveBitmapUtil.saveBitmap(this, thumbnail);
            if (thumbnailPath != null) {
                files.put("thumbnail", new File(thumbnailPath));
            }
            return new GsonUtils().getClass(HttpPresenter.getInstance().uploadFile("apiUsers/updateVideourlByMobile", params, files));
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doneOnce("发布成功", this::finish));
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }
}
