/*
 * Plays the video given in the "path" intent extra, with tap-to-toggle controls, a play/pause
 * button and a download of the same URL to external storage. initView configures the player and
 * starts playback only when a path is given. initListener maps player events to the loading
 * spinner, the play-button icon and a 0–100 bottom progress bar. The pause flag decides whether
 * the button resumes or pauses, and the lifecycle methods pause, resume and finally stop the
 * player. Downloads go through DownloadUtil, whose callbacks replace the play controls with a
 * round progress bar until the download ends or fails.
 */
package com.lanrorio.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.DownloadUtil;
import com.lanrorio.view.RoundProgressBar;
import com.belderex.xianrou.appview.TCVideoView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.UUID;

public class TCVideoPlayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.video_view)
    TCVideoView mTXCloudVideoView;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.surfaceView)
    View surfaceView;
    @BindView(R.id.bottom_progress)
    ProgressBar bottomProgress;
    @BindView(R.id.start)
    ImageView start;
    @BindView(R.id.start_layout)
    LinearLayout startLayout;
    @BindView(R.id.progressDownload)
    RoundProgressBar progressDownload;
    private TXVodPlayer mTXVodPlayer;
    private String path;
    /**
     * True while playback is paused or has finished. The end event sets it and the play button
     * flips it, so it decides whether the next tap resumes or pauses.
     */
    private boolean pause = false;
    /**
     * Total size reported by downloadStart, used as the denominator for download percentages.
     */
    int max = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_t_c_video_play;
    }

    @Override
    public void initView() {
        path = getIntent().getStringExtra("path");
        bottomProgress.setMax(100);
        mTXVodPlayer = new TXVodPlayer(mContext);
        mTXVodPlayer.setPlayerView(mTXCloudVideoView);
        mTXVodPlayer.enableHardwareDecode(true);
        mTXVodPlayer.setLoop(false);
        mTXVodPlayer.setRenderMode(1);
        mTXVodPlayer.setRenderRotation(0);
        initListener();
        // Without a path the player is still configured, but no playback starts.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mTXVodPlayer.startPlay(path);
    }

    private void initListener() {
        mTXVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                if (event == 2004) {//加载完成
                    loading.setVisibility(View.GONE);
                    startLayout.setVisibility(View.GONE);
                    start.setImageResource(R.drawable.jz_click_pause_selector);
                } else if (event == -2301) {
                    //网络断开，不处理
                } else if (event == 2006) {//结束
                    startLayout.setVisibility(View.VISIBLE);
                    start.setImageResource(R.drawable.jz_click_play_selector);
                    pause = true;
                } else if (event == 2007) {//加载中
                    loading.setVisibility(View.VISIBLE);
                } else if (event == 2005) {//进度
                    //进度槽
                    float playableDurationCurrent = txVodPlayer.getCurrentPlaybackTime();
                    float playableDurationTotal = txVodPlayer.getDuration();
                    // Playback percentage, with a zero duration replaced by 1 to avoid dividing by
                    // zero. For example, 30 s played of 120 s gives 25.
                    int progress = (int) (playableDurationCurrent * 100 / (playableDurationTotal == 0 ? 1f :
                            playableDurationTotal));
                    bottomProgress.setProgress(progress);
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
        // Returning true for every action lets this view keep receiving the gesture through to
        // ACTION_UP. A completed tap toggles the controls; DOWN and other actions do nothing.
        surfaceView.setOnTouchListener((view, motionEvent) -> {
            int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    onClickUiToggle();
                    break;
                default:
            }
            return true;
        });
    }

    private void onClickUiToggle() {
        // Each of the three controls is flipped on its own, so they stay in step only if they
        // start with the same visibility.
        startLayout.setVisibility(startLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        ivBack.setVisibility(ivBack.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        ivDownload.setVisibility(ivDownload.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is detached before stopping so that no further player events reach views
        // that are being torn down.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setVodListener(null);
            mTXVodPlayer.stopPlay(false);
        }
        super.onDestroy();
    }

    private void downloadVideoFile(String url) {
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/local";
        // The file extension is taken from the last "." in the URL's final path segment, and the
        // file name is a random UUID plus that extension, or no extension if there is none.
        String lastSegment = Uri.parse(url).getLastPathSegment();
        String substringHouzhui = (lastSegment != null && lastSegment.lastIndexOf(".") >= 0)
                ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
        // Saves into a "local" folder in external storage under a random UUID name, so repeated
        // downloads of the same URL get separate files.
        DownloadUtil downloadUtil = new DownloadUtil(4, filePath, UUID.randomUUID() + substringHouzhui, url, this);
        downloadUtil.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {
            @Override
            public void downloadStart(int max) {
                TCVideoPlayActivity.this.max = max;
                startLayout.setVisibility(View.GONE);
                progressDownload.setVisibility(View.VISIBLE);
            }

            @Override
            public void downloadProgress(int progress) {
                // Percentage of max; for example, 512 of 2048 gives 25. At 99 or above, the
                // progress ring is hidden and the play controls come back, even before downloadEnd
                // runs.
                int pro = (int) (((progress * 1.0) / (max + 0.0)) * 100);
                if (pro >= 99) {
                    startLayout.setVisibility(View.VISIBLE);
                    progressDownload.setVisibility(View.GONE);
                } else {
                    new Thread(() -> {
                        if (progressDownload != null) {
                            progressDownload.setProgress(pro);
                        }
                    }).start();
                }
            }

            @Override
            public void downloadEnd() {
                startLayout.setVisibility(View.VISIBLE);
                progressDownload.setVisibility(View.GONE);
                // The success message names the folder and is shown only while this activity is in
                // the foreground, checked by its class name.
                if (AppManager.isActivityForeground(mContext, "com.lanrorio.activity.TCVideoPlayActivity")) {
                    showProgressSuccess("下载完毕,文件存放路径" + filePath);
                }
            }

            @Override
            public void downloadFailed() {
                startLayout.setVisibility(View.VISIBLE);
                progressDownload.setVisibility(View.GONE);
                showProgressError("下载失败");
            }
        });
        downloadUtil.start();
    }

    @OnClick({R.id.iv_download, R.id.start_layout, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_download:
                //下载文件
                downloadVideoFile(path);
                break;
            case R.id.start_layout:
                // pause decides the action: either resume and show the pause icon, or pause and
                // show the play icon.
                if (pause) {
                    mTXVodPlayer.resume();
                    pause = false;
                    start.setImageResource(R.drawable.jz_click_pause_selector);
                } else {
                    mTXVodPlayer.pause();
                    pause = true;
                    start.setImageResource(R.drawable.jz_click_play_selector);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }
}
