/*
 * Plays a start video taken from the ad list, then opens the main screen for the user's type.
 * initView attaches the presenter and asks it for ads. onAdSuccess either plays the video or goes
 * straight on when the response can't be used. Every way out (a skip tap, the end of playback, a
 * playback error or a request error) goes through toMain, and the leaving flag lets it run only
 * once.
 */
package com.lanrorio.activity;

import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.base.BaseMvpActivity;
import com.lanrorio.contract.StartVideoContract;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.StartVideoPresenter;
import com.lanrorio.view.CustomVideoView;
import com.lanrorio.vo.AdVO;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.driver_main.MainDriverActivity;

import java.util.ArrayList;

/**
 * Shown once after a password login: the start video from the ads, then the main screen of the
 * user's type.
 */
public class StartVideoActivity extends BaseMvpActivity<StartVideoPresenter> implements StartVideoContract.View {
    private CustomVideoView videoView;
    /**
     * Set by the first toMain call, so a completion or error callback that arrives after a skip
     * cannot start the main screen a second time.
     */
    private boolean leaving;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_video;
    }

    @Override
    public void initView() {
        mPresenter = new StartVideoPresenter();
        mPresenter.attachView(this);
        videoView = (CustomVideoView) findViewById(R.id.videoView);
        TextView tvSkip = (TextView) findViewById(R.id.tv_skip);
        tvSkip.setOnClickListener(v -> toMain());
        mPresenter.getAds();
    }

    @Override
    public void onAdSuccess(Result<ArrayList<AdVO>> result) {
        ArrayList<AdVO> ads = result.getData();
        // As on the home screens, the twelfth ad carries the video.
        if (result.getCode() != 0 || ads == null || ads.size() < 12) {
            // A non-zero code, a null list or fewer than 12 ads skips the video; with 11 ads, for
            // example, index 11 would be out of range.
            toMain();
            return;
        }
        videoView.setVideoPath("http://media.example/" + ads.get(11).getAdurl());
        videoView.setOnCompletionListener(mp -> toMain());
        videoView.setOnErrorListener((mp, what, extra) -> {
            toMain();
            // Returning true tells VideoView the error is handled, so it shows no error dialog of
            // its own.
            return true;
        });
        videoView.start();
    }

    private void toMain() {
        if (leaving) {
            return;
        }
        leaving = true;
        videoView.stopPlayback();
        // User type "0" opens the driver main screen, and every other type opens MainActivity.
        if ("0".equals(UserModelDao.queryUserVO().getType())) {
            MainDriverActivity.start(this);
        } else {
            MainActivity.start(this);
        }
        // Finishing removes this screen from the back stack, so Back from the main screen does not
        // return to the video.
        finish();
    }

    @Override
    public void onError(String msg) {
        toMain();
    }

    @Override
    public void onSuccess(Result result) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
