/*
 * Runs a live room screen: init copies the room, group and creator ids from the launching intent
 * into the shared LiveInformation singleton, then plays the room's URL with a Tencent live player.
 * Business and IM helpers are built lazily on first access, and each business registers this
 * activity as its callback. getLiveBusiness picks the viewer or creator business from the
 * singleton's flags, and incoming group messages go through two message parsers. Nearly all
 * callbacks and protected hooks are empty or return defaults, so subclasses override only what
 * they need.
 */
package com.lanrorio.activity.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.bogokj.library.utils.LogUtil;
import com.lanrorio.IMHelper;
import com.lanrorio.R;
import com.lanrorio.LiveCreaterIM;
import com.lanrorio.LiveInformation;
import com.lanrorio.LiveViewerIM;
import com.lanrorio.business.LiveBusiness;
import com.lanrorio.business.LiveCreaterBusiness;
import com.lanrorio.business.LiveMsgBusiness;
import com.lanrorio.business.LiveViewerBusiness;
import com.lanrorio.control.IPushSDK;
import com.lanrorio.event.EImOnForceOffline;
import com.lanrorio.event.EImOnNewMessages;
import com.lanrorio.event.EOnCallStateChanged;
import com.lanrorio.model.App_end_videoActModel;
import com.lanrorio.model.App_get_videoActModel;
import com.lanrorio.model.App_monitorActModel;
import com.lanrorio.model.App_viewerActModel;
import com.lanrorio.model.CustomMsgCancelPK;
import com.lanrorio.model.LiveQualityData;
import com.lanrorio.model.UserModel;
import com.lanrorio.model.custommsg.CustomMsgAcceptLinkMic;
import com.lanrorio.model.custommsg.CustomMsgAcceptPK;
import com.lanrorio.model.custommsg.CustomMsgApplyLinkMic;
import com.lanrorio.model.custommsg.CustomMsgBuyGuardianSuccess;
import com.lanrorio.model.custommsg.CustomMsgCreaterComeback;
import com.lanrorio.model.custommsg.CustomMsgCreaterLeave;
import com.lanrorio.model.custommsg.CustomMsgData;
import com.lanrorio.model.custommsg.CustomMsgEndPK;
import com.lanrorio.model.custommsg.CustomMsgEndVideo;
import com.lanrorio.model.custommsg.CustomMsgGift;
import com.lanrorio.model.custommsg.CustomMsgLargeGift;
import com.lanrorio.model.custommsg.CustomMsgLight;
import com.lanrorio.model.custommsg.CustomMsgLuckGift;
import com.lanrorio.model.custommsg.CustomMsgOpenGuardSuccess;
import com.lanrorio.model.custommsg.CustomMsgPopMsg;
import com.lanrorio.model.custommsg.CustomMsgRedEnvelope;
import com.lanrorio.model.custommsg.CustomMsgRejectLinkMic;
import com.lanrorio.model.custommsg.CustomMsgRejectPK;
import com.lanrorio.model.custommsg.CustomMsgRequestPK;
import com.lanrorio.model.custommsg.CustomMsgStartPK;
import com.lanrorio.model.custommsg.CustomMsgStopLinkMic;
import com.lanrorio.model.custommsg.CustomMsgStopLive;
import com.lanrorio.model.custommsg.CustomMsgUpdateTicketPK;
import com.lanrorio.model.custommsg.CustomMsgViewerJoin;
import com.lanrorio.model.custommsg.CustomMsgViewerQuit;
import com.lanrorio.model.custommsg.CustomMsgWarning;
import com.lanrorio.model.custommsg.MsgModel;
import com.lanrorio.model.custommsg.data.DataLinkMicInfoModel;
import com.belderex.games.model.App_plugin_initActModel;
import com.belderex.games.model.custommsg.CustomMsgGameBanker;
import com.belderex.hybrid.activity.BaseActivity;
import com.belderex.hybrid.event.EUnLogin;
import com.umeng.socialize.UMShareListener;
import com.tencent.rtmp.TXLivePlayer;

import java.util.List;

/**
 * 直播间基类activity，包括IM相关
 */
public class LiveActivity extends BaseActivity implements ILiveActivity, LiveMsgBusiness.LiveMsgBusinessCallback, LiveViewerBusiness.LiveViewerBusinessCallback,
        LiveCreaterBusiness.LiveCreaterBusinessCallback {

    /**
     * Intent extra keys; init reads the room id as an int that defaults to 0, and the group and
     * creator ids as strings.
     */
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_ROOM_ID = "extra_room_id";
    public static final String EXTRA_CREATER_ID = "extra_creater_id";
    public static final String EXTRA_CREATER_MOBILE = "extra_room_mobile";

    /** 第三方播放sdk播放地址 */
    protected String playUrl;

    protected String mobile;

    /**
     * Created in init and stopped in onDestroy, which calls stopPlay without a null check, so it
     * depends on init having created the player.
     */
    private TXLivePlayer mLivePlayer;

    /** 业务 */
    private LiveMsgBusiness mMsgBusiness;
    /**
     * Each business field stays null until its getter first runs, and is destroyed and reset to
     * null in onDestroy.
     */
    private LiveViewerBusiness mViewerBusiness;
    private LiveCreaterBusiness mCreaterBusiness;


    /**
     * Order matters: the ids go into LiveInformation before any ILiveInfo getter reads them, and
     * the layout is set before findViewById looks up view_video. init never sets room info, so
     * getRoomInfo and every object in the getOutput_debug().getData() chain must already be
     * non-null, or a NullPointerException stops start-up.
     */
    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);

        // Keeps the display on while this window is showing, so the screen timeout does not turn
        // it off during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 获得基本信息
        int nRoomId = getIntent().getIntExtra(EXTRA_ROOM_ID, 0);
        // Missing string extras come back null and are stored unchecked, just as a missing room id
        // is stored as 0.
        String sGroupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        String sCreaterId = getIntent().getStringExtra(EXTRA_CREATER_ID);
        LiveInformation.getInstance().setRoomId(nRoomId);
        LiveInformation.getInstance().setGroupId(sGroupId);
        LiveInformation.getInstance().setCreaterId(sCreaterId);

        setContentView(R.layout.act_live);
        playUrl = getRoomInfo().getOutput_debug().getData().getPlay_url();
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(findViewById(R.id.view_video));
        // Live playback starts at once as an FLV stream; it is stopped only in onDestroy.
        mLivePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    /** 消息相关业务, 动态加载 */
    public LiveMsgBusiness getMsgBusiness() {
        // The first call builds the business and registers this activity as its callback, so every
        // later call returns that same instance.
        if (mMsgBusiness == null) {
            mMsgBusiness = new LiveMsgBusiness();
            mMsgBusiness.setBusinessCallback(this);
        }
        return mMsgBusiness;
    }

    /** 观众类 业务 */
    public LiveViewerBusiness getViewerBusiness() {
        if (mViewerBusiness == null) {
            // The viewer business also gets this activity in its constructor, besides being
            // registered as its callback.
            mViewerBusiness = new LiveViewerBusiness(this);
            mViewerBusiness.setBusinessCallback(this);
        }
        return mViewerBusiness;
    }

    /** 主播类 业务 */
    public LiveCreaterBusiness getCreaterBusiness() {
        // After onDestroy has nulled this field, a further call would build and register a fresh
        // creator business.
        if (mCreaterBusiness == null) {
            mCreaterBusiness = new LiveCreaterBusiness(this);
            mCreaterBusiness.setBusinessCallback(this);
        }
        return mCreaterBusiness;
    }
    /**
     * Flags are checked in order, so playback wins over creator: in a playback even the creator
     * gets the viewer business. A live creator gets the creator business, and everyone else falls
     * through to the viewer business.
     */
    public LiveBusiness getLiveBusiness() {
        if (isPlayback()) {
            return getViewerBusiness();
        } else if (isCreater()) {
            return getCreaterBusiness();
        }
        return getViewerBusiness();
    }

    /** 观众类 IM */
    private LiveViewerIM mViewerIM;

    public LiveViewerIM getViewerIM() {
        // The IM helpers follow the same lazy pattern but register no callback, and onDestroy only
        // drops their references.
        if (mViewerIM == null) {
            mViewerIM = new LiveViewerIM();
        }
        return mViewerIM;
    }

    /** 主播类 IM */
    private LiveCreaterIM mCreaterIM;

    public LiveCreaterIM getCreaterIM() {
        if (mCreaterIM == null) {
            mCreaterIM = new LiveCreaterIM();
        }
        return mCreaterIM;
    }

    public void openShare(UMShareListener listener) {
        // Sharing goes to whichever business getLiveBusiness selects at the time of the call, with
        // this activity passed along.
        getLiveBusiness().openShare(this, listener);
    }

    public void doShare(int type, UMShareListener listener) {
        // The share type is passed on unchanged to the selected business.
        getLiveBusiness().doShare(type, this, listener);
    }

    /** 群消息通知 */
    public void onEventMainThread(EImOnNewMessages event) {
        String sGroupId = getGroupId();

        // The same message is parsed twice: once by this activity's message business, whose
        // callbacks land in the onMsg methods below, and once by the message business owned by the
        // selected live business.
        getMsgBusiness().parseMsg(event.msg, sGroupId);
        getLiveBusiness().getMsgBusiness().parseMsg(event.msg, sGroupId);

        // 看到别的房间的消息，退出那个群聊
        try {
            // Only custom type 42 is checked here. When this room has a non-empty group id and the
            // message's conversation peer differs from it, that other group is quit. With no
            // current group id, nothing is quit. Any exception from reading the message is caught
            // and printed, so it does not escape the handler.
            if (42 == event.msg.getCustomMsgType()) {
                String curConversationId = event.msg.getConversationPeer();
                if (!TextUtils.isEmpty(sGroupId) && !sGroupId.equals(curConversationId)) {
                    IMHelper.quitGroup(curConversationId, null);
                    LogUtil.i("quitGroup other room:" + curConversationId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    @Override
    protected void onDestroy() {
        // The IM helpers are only dereferenced. Each business is destroyed only if its getter ever
        // created it, and then nulled.
        mViewerIM = null;
        mCreaterIM = null;
        if (mViewerBusiness != null) {
            mViewerBusiness.onDestroy();
            mViewerBusiness = null;
        }
        if (mCreaterBusiness != null) {
            mCreaterBusiness.onDestroy();
            mCreaterBusiness = null;
        }

        // The singleton is told the room is being left only after the businesses are released. The
        // player is stopped before the superclass teardown runs.
        LiveInformation.getInstance().exitRoom();
        mLivePlayer.stopPlay(true);

        super.onDestroy();
    }

    @Override
    public void onBsShowProgress(String sMsg) {
        // The businesses call these two callbacks to show or hide the base activity's progress
        // dialog.
        showProgressDialog(sMsg);
    }

    @Override
    public void onBsHideProgress() {
        dismissProgressDialog();
    }


    @Override
    public int getRoomId() {
        // Each ILiveInfo getter reads the LiveInformation singleton, not fields of this activity.
        // The values are therefore those stored in init, shared with any other reader of the
        // singleton.
        return LiveInformation.getInstance().getRoomId();
    }

    @Override
    public String getGroupId() {
        return LiveInformation.getInstance().getGroupId();
    }

    @Override
    public String getCreaterId() {
        return LiveInformation.getInstance().getCreaterId();
    }

    @Override
    public App_get_videoActModel getRoomInfo() {
        return LiveInformation.getInstance().getRoomInfo();
    }

    @Override
    public boolean isPrivate() {
        return LiveInformation.getInstance().isPrivate();
    }

    @Override
    public boolean isPlayback() {
        // This flag and isCreater below decide which business getLiveBusiness returns.
        return LiveInformation.getInstance().isPlayback();
    }

    @Override
    public boolean isCreater() {
        return LiveInformation.getInstance().isCreater();
    }

    @Override
    public int getSdkType() {
        return LiveInformation.getInstance().getSdkType();
    }

    @Override
    public boolean isAuctioning() {
        return LiveInformation.getInstance().isAuctioning();
    }

    /** 消息回调 */
    @Override
    public void onMsgLiveChat(MsgModel msg) {
    }


    /**
     * Every message callback here is empty, so in the base class parsed messages of each type are
     * dropped until a subclass overrides the matching method.
     */
    @Override
    public void onMsgWarning(CustomMsgWarning msg) {}

    @Override
    public void onMsgLight(CustomMsgLight msg) {}

    @Override
    public void onMsgApplyLinkMic(CustomMsgApplyLinkMic msg) {}

    @Override
    public void onMsgAcceptLinkMic(CustomMsgAcceptLinkMic msg) {}

    @Override
    public void onMsgRejectLinkMic(CustomMsgRejectLinkMic msg) {}


    @Override
    public void onMsgStopLinkMic(CustomMsgStopLinkMic msg) {}

    @Override
    public void onMsgGame(MsgModel msg) {}

    @Override
    public void onMsgGift(CustomMsgGift msg) {}

    @Override
    public void onMsgLargeGift(CustomMsgLargeGift msg) {}

    @Override
    public void OnMsgLuckGift(CustomMsgLuckGift msg) {

    }

    @Override
    public void OnMsgOpenGuardSuccess(CustomMsgOpenGuardSuccess msg) {

    }

    @Override
    public void onMsgViewerJoin(CustomMsgViewerJoin msg) {}


    @Override
    public void onMsgViewerQuit(CustomMsgViewerQuit msg) {}

    @Override
    public void onMsgCreaterLeave(CustomMsgCreaterLeave msg) {}

    @Override
    public void onMsgCreaterComeback(CustomMsgCreaterComeback msg) {}

    @Override
    public void onMsgPrivate(MsgModel msg) {}

    @Override
    public void onMsgAuction(MsgModel msg) {}

    @Override
    public void onMsgStopLive(CustomMsgStopLive msg) {}

    @Override
    public void onMsgEndVideo(CustomMsgEndVideo msg) {}


    @Override
    public void onMsgPayMode(MsgModel msg) {}

    @Override
    public void onMsgShop(MsgModel msg) {}

    @Override
    public void onMsgRequestPK(CustomMsgRequestPK msg) {}


    @Override
    public void onMsgRejectPK(CustomMsgRejectPK msg) {}

    @Override
    public void onMsgCancelPK(CustomMsgCancelPK msg) {}


    @Override
    public void onMsgAcceptPK(CustomMsgAcceptPK msg) {}

    @Override
    public void onMsgStartPK(CustomMsgStartPK msg) {}

    @Override
    public void onMsgEndPK(CustomMsgEndPK msg) {}



    @Override
    public void onMsgUpdateTicketPK(CustomMsgUpdateTicketPK msg) {}


    @Override
    public void onMsgBuyGuardianSuccess(CustomMsgBuyGuardianSuccess msg) {}


    @Override
    public void onMsgData(CustomMsgData msg) {}

    @Override
    public void onMsgRedEnvelope(CustomMsgRedEnvelope msg) {}

    @Override
    public void onMsgPopMsg(CustomMsgPopMsg msg) {}

    @Override
    public void onMsgGameBanker(CustomMsgGameBanker msg) {}

    @Override
    public void onMsgDataLinkMicInfo(DataLinkMicInfoModel msg) {}

    @Override
    public void onMsgDataViewerList(App_viewerActModel msg) {}

    /** viewer call back */

    @Override
    public void onBsTicketChange(long lTotalTicker){
    }

    /**
     * Viewer business callbacks also default to doing nothing, so a subclass decides how viewer
     * lists, counts, PK and link-mic state are shown.
     */
    @Override
    public void onBsRefreshViewerList(List<UserModel> listUser) {
    }

    @Override
    public void onBsInsertViewer(int position, UserModel user) {
    }

    @Override
    public void onBsRemoveViewer(UserModel user) {
    }

    @Override
    public void onBsGuardNumChange(int nNum) {
    }

    @Override
    public void onBsViewerShowDailyTask(boolean bShow) {
    }

    @Override
    public void onBsViewerApplyPKAccept(String pkId) {
    }

    @Override
    public void onBsViewerApplyPKRejected(String pkId) {
    }

    @Override
    public void onBsViewerCancelPKRequest(CustomMsgCancelPK msg) {
    }


    @Override
    public void onBsViewerShowApplyPK(boolean bShow) {
    }

    @Override
    public void onBsViewerEndPK(CustomMsgEndPK msg) {
    }


    @Override
    public void onBsViewerStartJoinRoom() {
    }

    @Override
    public void onBsViewerNumberChange(int nNum) {
    }

    @Override
    public void onBsShowOperateViewer(boolean bShow) {
    }

    @Override
    public void onBsRequestRoomInfoSuccess(App_get_videoActModel actModel) {
    }

    @Override
    public void onBsRequestRoomInfoError(App_get_videoActModel actModel) {
    }

    @Override
    public void onBsRequestRoomInfoException(String sMsg) {
    }

    @Override
    public void onBsViewerShowCreaterLeave(boolean bShow) {
    }

    @Override
    public void onBsViewerShowApplyLinkMic(boolean bShow) {
    }

    @Override
    public void onBsViewerApplyLinkMicError(String sMsg) {
    }

    @Override
    public void onBsViewerLinkMicAccept() {
    }

    @Override
    public void onBsViewerApplyLinkMicAccepted(CustomMsgAcceptLinkMic msg) {
    }

    @Override
    public void onBsViewerApplyLinkMicRejected(CustomMsgRejectLinkMic msg) {
    }

    @Override
    public void onBsViewerExitRoom(boolean bShow) {
    }

    /**
     * A null return means no quality data is supplied unless a subclass overrides this.
     */
    @Override
    public LiveQualityData onBsGetLiveQualityData() {
        return null;
    }

    @Override
    public void onBsUpdateLiveQualityData(LiveQualityData data) {
    }


    /** creater call back */
    @Override
    public void onBsCreaterShowReceivePK(CustomMsgRequestPK msg) {
    }

    @Override
    public boolean onBsCreaterIsReceivePkShow() {
        // Reports the PK prompt as not showing, so the base class never claims that dialog is
        // open.
        return false;
    }


    @Override
    public void onBsCreaterShowReceiveApplyLinkMic(CustomMsgApplyLinkMic msg) {
    }

    @Override
    public void onBsCreaterHideReceiveApplyLinkMic() {
    }

    @Override
    public void onBsBindCreaterData(UserModel user) {
    }


    @Override
    public boolean onBsCreaterIsReceiveApplyLinkMicShow() {
        // Also false by default: the base class shows no link-mic request dialog.
        return false;
    }

    @Override
    public LiveCreaterBusiness.CreaterMonitorData onBsCreaterGetMonitorData() {
        // No monitor data is supplied by the base class, so the creator business receives null
        // here.
        return null;
    }

    @Override
    public void onBsCreaterRequestEndVideoSuccess(App_end_videoActModel actModel) {
    }

    @Override
    public void onBsCreaterRequestInitPluginSuccess(App_plugin_initActModel actModel) {
    }

    @Override
    public void onBsCreaterRequestMonitorSuccess(App_monitorActModel actModel) {
    }


    /**
     * Opens nothing in the base class; a subclass supplies the one-to-one message screen.
     */
    @Override
    public void openSendMsg(String uid) {

    }


    /**
     * The protected hooks from here on are empty or return null. initIM, destroyIM,
     * requestRoomInfo and the sdk methods are never called from this class itself.
     */
    protected void initIM() {

    }

    protected void destroyIM() {

    }

    /**
     * 请求房间信息
     */
    protected void requestRoomInfo() {

    }

    /**
     * 获得推流SDK
     */
    protected IPushSDK getPushSDK() {
        // The base class has no push SDK, so any caller of this hook gets null unless a subclass
        // overrides it.
        return null;
    }

    protected void sdkPauseVideo() {

    }

    protected void sdkResumeVideo() {

    }

    protected void sdkStopLinkMic() {

    }

    protected void sdkEnableAudio(boolean isEnable) {

    }

    /**
     * Receives the joined group's id; it does nothing here.
     */
    protected void onSuccessJoinGroup(String groupId) {

    }

    /** IM 接收 */

    public void onEventMainThread(EImOnForceOffline event) {

    }

    /**
     * Forced-offline, logout and call-state events are accepted here but ignored until a subclass
     * overrides these handlers.
     */
    public void onEventMainThread(EUnLogin event) {

    }

    public void onEventMainThread(EOnCallStateChanged onCallStateChangedEvent) {

    }

}
