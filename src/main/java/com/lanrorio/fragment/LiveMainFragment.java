/*
 * Runs the app's main screen. When its view is created it requests push and user info, checks the
 * clipboard for a shared video, shows the home tab, and registers the beauty SDK and the Tencent
 * live and short-video SDK licences. Tab views are built lazily, once per fragment, and swapped
 * into a single FrameLayout. The public select methods also release all GSY video players.
 * onResume refreshes the home view once it exists.
 */
package com.lanrorio.fragment;

import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.widget.FrameLayout;

import cn.tillusory.sdk.TiSDK;

import com.bogokj.library.receiver.SDNetworkReceiver;
import com.bogokj.library.utils.SDOtherUtil;
import com.bogokj.library.utils.SDViewUtil;
import com.lanrorio.R;
import com.lanrorio.appview.main.LiveMainDynamicView;
import com.lanrorio.appview.main.LiveMainHomeView;
import com.lanrorio.appview.main.LiveMainMeView;
import com.lanrorio.appview.main.LiveMainRankingView;
import com.lanrorio.base.BaseFragment;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.dialog.StartLiveAndVideoDialog;
import com.lanrorio.utils.LiveVideoChecker;
import com.belderex.hybrid.dao.InitActModelDao;
import com.belderex.xianrou.appview.main.QKTabSmallVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.ugc.TXUGCBase;

/**
 * One per main screen: a shared instance would keep views built on a main screen already closed.
 */
public class LiveMainFragment extends BaseFragment implements SDNetworkReceiver.SDNetworkCallback {
    /**
     * Holds the most recently created instance. It starts with an eager instance built when the
     * class loads, and newInstance replaces it.
     */
    private static LiveMainFragment liveMainFragment = new LiveMainFragment();

    /**
     * Builds a fresh fragment on each call and stores it in the static field before returning it.
     */
    public static LiveMainFragment newInstance() {
        liveMainFragment = new LiveMainFragment();
        return liveMainFragment;
    }

    private LiveMainHomeView mMainHomeView;
    private LiveMainRankingView mMainRankingView;
    private LiveMainDynamicView mMainDynamicView;
    private QKTabSmallVideoView mSmallVideoView;
    private LiveMainMeView mMainMeView;
    private FrameLayout fl_main_content;


    @Override
    protected int provideContentViewId() {
        return R.layout.act_live_main;
    }


    @Override
    public void initView(View view) {
        // This must be looked up before initTabs runs, since every tab switch puts its view into
        // this frame.
        fl_main_content = (FrameLayout) findViewById(R.id.fl_main_content);

        // Both requests pass null, so no callback here handles their results.
        CommonInterface.requestUser_apns(null);
        CommonInterface.requestMyUserInfo(null);

        checkVideo();//检测是否有口令视频
        initTabs();
        //解除FileURIException异常
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A builder with no detect calls yields an empty VM policy, which replaces any earlier
            // policy for the whole process.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        initBoGoBeautySdk();

        initTencetSdk();
    }

    protected void checkVideo() {
        LiveVideoChecker checker = new LiveVideoChecker(getActivity());
        checker.check(String.valueOf(SDOtherUtil.pasteText()));
    }

    @Override
    protected void loadData() {
    }

    private void initTabs() {
        selectHome();
    }

    /**
     * Releasing after the switch stops any GSY player left running on the previous tab.
     */
    public void selectMe() {
        onSelectTabMe();
        GSYVideoManager.releaseAllVideos();
    }

    public void selectHome() {
        onSelectTabHome();
        GSYVideoManager.releaseAllVideos();
    }

    protected void onSelectTabHome() {
        SDViewUtil.toggleView(fl_main_content,getMainHomeView());
    }

    protected void onSelectTabRankingOrDynamic() {
        SDViewUtil.toggleView(fl_main_content,getmMainDynamicView());
    }

    protected void onSelectTabSmallVideo() {
        SDViewUtil.toggleView(fl_main_content, getSmallVideoView());
    }

    public void onSelectTabMe() {
        SDViewUtil.toggleView(fl_main_content,getMainMeView());
    }

    /**
     * Each getter builds its view on the first call, with the host activity as context, and
     * returns that same instance afterwards, so a tab keeps its state across switches;
     * getActivity() must be non-null on that first call.
     */
    public LiveMainHomeView getMainHomeView() {
        if (mMainHomeView == null) {
            mMainHomeView = new LiveMainHomeView(getActivity());
        }
        return mMainHomeView;
    }

    public LiveMainRankingView getMainRankingView() {
        if (mMainRankingView == null) {
            mMainRankingView = new LiveMainRankingView(getActivity());
        }
        return mMainRankingView;
    }

    public QKTabSmallVideoView getSmallVideoView() {
        if (mSmallVideoView == null) {
            mSmallVideoView = new QKTabSmallVideoView(getActivity());
        }
        return mSmallVideoView;
    }

    public LiveMainMeView getMainMeView() {
        if (mMainMeView == null) {
            mMainMeView = new LiveMainMeView(getActivity());
        }
        return mMainMeView;
    }

    public LiveMainDynamicView getmMainDynamicView() {
        if (mMainDynamicView == null) {
            mMainDynamicView = new LiveMainDynamicView(getActivity());
        }
        return mMainDynamicView;
    }

    /**
     * The dialog opens anchored at the bottom, and touching outside it dismisses it.
     */
    public void onClickCreateLive() {
        StartLiveAndVideoDialog dialog = new StartLiveAndVideoDialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.showBottom();
    }

    @Override
    public void onNetworkChanged(SDNetworkReceiver.NetworkType type) {
    }

    private void initBoGoBeautySdk() {
        // Only a flag value of exactly 1 turns the beauty SDK on; the key is read from the stored
        // init model.
        if (AppRuntimeWorker.get_is_open_bogo_beauty() == 1) {
            String bogoKey = InitActModelDao.query().getBogo_beauty_key();
            TiSDK.init(bogoKey, getActivity());
        }
    }

    private void initTencetSdk() {
        // Licence and key values come from runtime config and are set on both the live-streaming
        // and the short-video SDK singletons.
        String live_sdk_licence = AppRuntimeWorker.getTencent_live_sdk_licence();
        String live_sdk_key = AppRuntimeWorker.getTencent_live_sdk_key();
        String video_sdk_licence = AppRuntimeWorker.getTencent_video_sdk_licence();
        String video_sdk_key = AppRuntimeWorker.getTencent_video_sdk_key();

        TXLiveBase.getInstance().setLicence(getActivity(), live_sdk_licence, live_sdk_key);
        TXUGCBase.getInstance().setLicence(getActivity(), video_sdk_licence, video_sdk_key);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This stays null until onSelectTabHome first builds it, so nothing is refreshed before
        // the home tab has been shown.
        if (mMainHomeView != null) {
            mMainHomeView.refresh();
        }
    }

}
