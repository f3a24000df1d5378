/*
 * Plays the video whose URL arrives in the "videoUrl" intent extra in a full-screen JZVideoPlayer,
 * starts it without a tap, and lets the user download or share it. initView reads the URL, sets up
 * the player and wires the back, download and share buttons. The download button stops playback
 * and hands the URL to DownloadUtil. Its listener drives a round progress bar through the shared
 * max field set in downloadStart. Playback is released on pause, on back and from the back button,
 * and the activity registers with AppManager on create and is finished through it on destroy.
 */
package com.lanrorio.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.DownloadUtil;
import com.lanrorio.utils.ShareUtil;
import com.lanrorio.view.RoundProgressBar;

import java.util.UUID;

public class VideoFullScreenPlayingActivity extends BaseActivity {

    String path;
    String videoUrl;

    @BindView(R.id.video_player)
    JZVideoPlayerStandard videoPlayer;

    @BindView(R.id.tv_download)
    TextView tvDownLoad;

    @BindView(R.id.im_share)
    ImageView im_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // The progress bar is looked up here, not bound by ButterKnife. The download callbacks
        // below read it through the progressBar field.
        progressBar = (RoundProgressBar) findViewById(R.id.progressBar);
    }

    @Override
    public void initView() {
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoPlayer.resetProgressAndTime();
        videoPlayer.setUp(videoUrl, 2);
        videoPlayer.backButton.setImageResource(R.mipmap.back);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(200, 200);
        videoPlayer.backButton.setLayoutParams(lp);
        // Simulates a press of the player's start button so playback begins as soon as the view is
        // set up.
        videoPlayer.startButton.performClick();
        // Download target folder, a "local" directory under the external storage root. It is set
        // here, so a download needs initView to have run first.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/local";
        videoPlayer.backButton.setOnClickListener(view -> {

            // Stops the player before the activity is finished through AppManager.
            JZVideoPlayerStandard.releaseAllVideos();
            AppManager.getAppManager().finishActivity(VideoFullScreenPlayingActivity.this);
        });

        tvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is stopped before the download starts.
                JZVideoPlayer.releaseAllVideos();
                downloadVideoFile(videoUrl);
            }
        });

        im_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtil().shareAppUrl(VideoFullScreenPlayingActivity.this);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_full_screen_playing;
    }


    @Override
    public void onBackPressed() {
        JZVideoPlayerStandard.releaseAllVideos();
        // Does not call super; it releases the player and then finishes directly.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    private void downloadVideoFile(String filePath) {

        // The suffix starts at the last dot in the last path segment of the URL, dot included.
        // A segment with no dot gives an empty suffix.
        String lastSegment = Uri.parse(filePath).getLastPathSegment();
        String suffix = (lastSegment != null && lastSegment.lastIndexOf(".") >= 0)
                ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";

        // A random UUID as the base name keeps repeated downloads of one URL from sharing a file
        // name.
        DownloadUtil util = new DownloadUtil(4, path, UUID.randomUUID() + suffix, filePath, this);
        util.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {
            @Override
            public void downloadStart(int max) {
                // Keeps the total so downloadProgress can turn each count into a percentage.
                VideoFullScreenPlayingActivity.this.max = max;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void downloadProgress(int downloadCount) {

                // Example: with max 2000 and a count of 500, the percentage is 0.25 * 100 = 25. A
                // count of 1990 gives 99, which hides the bar.
                double dProgress = downloadCount;
                double dMax = max;
                // percentage of the download; the bar is hidden once it is nearly complete
                int currentNum = (int) ((dProgress / (dMax + 0.0f)) * 100);
                if (currentNum >= 99) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar != null) {
                                progressBar.setProgress(currentNum);
                            }
                        }
                    }).start();
                }

            }

            @Override
            public void downloadEnd() {
                // The success message is shown only when AppManager reports this activity, by its
                // full class name, as in the foreground.
                if (AppManager.isActivityForeground(VideoFullScreenPlayingActivity.this, "com.lanrorio.activity.VideoFullScreenPlayingActivity"))
                    showProgressSuccess("下载完毕,文件存放路径" + path);
            }

            @Override
            public void downloadFailed() {
                // A failure hides the bar and shows an error message.
                progressBar.setVisibility(View.GONE);
                showProgressError("下载失败");
            }
        });
        util.start();
    }

    /**
     * Total reported by downloadStart. It stays 0 until that callback runs.
     */
    private int max;

    private RoundProgressBar progressBar;


}
