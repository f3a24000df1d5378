/*
 * Shared state and handling for a live room, wired as the callback of its own LiveMsgBusiness.
 * Room messages arrive through the LiveMsgBusinessCallback methods, update the viewer list and are
 * forwarded to the LiveBusinessCallback the subclass returns. Sharing reads the share data from
 * the room info held by the ILiveActivity and hands it to the matching UmengSocialManager method.
 * onDestroy empties the list and drops the message business, so a later getMsgBusiness starts with
 * a fresh one.
 */
package com.lanrorio.business;

import android.app.Activity;
import android.view.View;

import com.belderex.hybrid.umeng.UmengSocialManager;
import com.belderex.xianrou.dialog.XRShareDialog;
import com.belderex.xianrou.interfaces.XRShareClickCallback;
import com.belderex.xianrou.model.XRInviteModel;
import com.bogokj.library.utils.SDToast;
import com.lanrorio.activity.room.ILiveActivity;
import com.lanrorio.model.App_get_videoActModel;
import com.lanrorio.model.App_viewerActModel;
import com.lanrorio.model.LiveQualityData;
import com.lanrorio.model.UserModel;
import com.lanrorio.model.custommsg.CustomMsgGift;
import com.lanrorio.model.custommsg.CustomMsgViewerJoin;
import com.lanrorio.model.custommsg.CustomMsgViewerQuit;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What viewer and broadcaster share in a room: the viewer list, the ticket total and sharing the room.
 */
public abstract class LiveBusiness implements LiveMsgBusiness.LiveMsgBusinessCallback {

    /**
     * What the business reports to the screen; LiveCreaterBusinessCallback and
     * LiveViewerBusinessCallback extend it for each side.
     */
    public interface LiveBusinessCallback {
        void onBsShowProgress(String sMsg);

        void onBsHideProgress();

        void onBsTicketChange(long lTotalTicker);

        void onBsRefreshViewerList(List<UserModel> listUser);

        void onBsInsertViewer(int position, UserModel user);

        void onBsRemoveViewer(UserModel user);

        void onBsGuardNumChange(int nNum);

        void onBsViewerNumberChange(int nNum);

        void onBsRequestRoomInfoSuccess(App_get_videoActModel actModel);

        void onBsRequestRoomInfoError(App_get_videoActModel actModel);

        void onBsRequestRoomInfoException(String sMsg);

        LiveQualityData onBsGetLiveQualityData();

        void onBsUpdateLiveQualityData(LiveQualityData data);
    }

    /**
     * Platform codes that doShare understands; any other value passes the share data check and
     * then shares nothing.
     */
    public static final int SHARE_QQ = 0;
    public static final int SHARE_WEIXIN = 1;
    public static final int SHARE_WEIXIN_CIRCLE = 2;
    public static final int SHARE_SINA = 3;
    public static final int SHARE_QZONE = 4;

    protected final ILiveActivity mLiveActivity;
    private LiveMsgBusiness mMsgBusiness;
    /**
     * Current viewers, newest join first; only the message handlers below and onDestroy change
     * this list.
     */
    private final List<UserModel> mViewers = new ArrayList<>();

    public LiveBusiness(ILiveActivity liveActivity) {
        mLiveActivity = liveActivity;
    }

    /**
     * Subclasses return their own typed callback. It is null until their setBusinessCallback runs,
     * and every handler here calls it without a null check.
     */
    protected abstract LiveBusinessCallback getBusinessCallback();

    /** The message handling of this business, which reports to the business itself. */
    public LiveMsgBusiness getMsgBusiness() {
        // Created on first use, so the same instance keeps receiving messages until onDestroy
        // drops it.
        if (mMsgBusiness == null) {
            mMsgBusiness = new LiveMsgBusiness();
            mMsgBusiness.setBusinessCallback(this);
        }
        return mMsgBusiness;
    }

    public void openShare(final Activity activity, final UMShareListener listener) {
        // A one-element array lets the anonymous callback reach the dialog it is passed to, since
        // a local variable cannot be referenced inside its own initializer.
        final XRShareDialog[] dialog = new XRShareDialog[1];
        dialog[0] = new XRShareDialog(activity, new XRShareClickCallback() {
            @Override
            public void onShareQQClick(View v) {
                share(SHARE_QQ);
            }

            @Override
            public void onShareWechatClick(View v) {
                share(SHARE_WEIXIN);
            }

            @Override
            public void onShareFriendsCircleClick(View v) {
                share(SHARE_WEIXIN_CIRCLE);
            }

            @Override
            public void onShareWeiboClick(View v) {
                share(SHARE_SINA);
            }

            @Override
            public void onShareQZoneClick(View v) {
                share(SHARE_QZONE);
            }

            private void share(int type) {
                doShare(type, activity, listener);
                // The dialog is dismissed after doShare returns, including when doShare only
                // showed the no-share toast.
                dialog[0].dismiss();
            }
        });
        dialog[0].showBottom();
    }

    /** Shares the room's share data (from the room info) to platform type, one of SHARE_*. */
    public void doShare(int type, Activity activity, UMShareListener listener) {
        App_get_videoActModel roomInfo = mLiveActivity.getRoomInfo();
        XRInviteModel share = roomInfo == null ? null : roomInfo.getShare();
        // Both missing room info and room info without share data end here, with a toast and no
        // share.
        if (share == null) {
            SDToast.showToast("暂无分享信息");
            return;
        }
        String title = share.getTitle();
        String content = share.getContent();
        String image = share.getImageUrl();
        String url = share.getClickUrl();
        switch (type) {
            case SHARE_QQ:
                UmengSocialManager.shareQQ(title, content, image, url, activity, listener);
                break;
            case SHARE_WEIXIN:
                UmengSocialManager.shareWeixin(title, content, image, url, activity, listener);
                break;
            case SHARE_WEIXIN_CIRCLE:
                UmengSocialManager.shareWeixinCircle(title, content, image, url, activity, listener);
                break;
            case SHARE_SINA:
                UmengSocialManager.shareSina(title, content, image, url, activity, listener);
                break;
            case SHARE_QZONE:
                UmengSocialManager.shareQzone(title, content, image, url, activity, listener);
                break;
        }
    }

    @Override
    public void onMsgViewerJoin(CustomMsgViewerJoin msg) {
        // New viewers go to the front, and the screen inserts at position 0 to match. There is no
        // check for an existing entry, so a repeated join adds a second one. For example, with [A,
        // B], C joining gives [C, A, B] and a count of 3.
        mViewers.add(0, msg.getSender());
        getBusinessCallback().onBsInsertViewer(0, msg.getSender());
        getBusinessCallback().onBsViewerNumberChange(mViewers.size());
    }

    @Override
    public void onMsgViewerQuit(CustomMsgViewerQuit msg) {
        String userId = msg.getSender().getUser_id();
        // Removes only the first entry with the quitting user's id: with [C, A, B], A quitting
        // gives [C, B] and a count of 2. If nothing matches, the unchanged count is still
        // reported.
        for (int i = 0; i < mViewers.size(); i++) {
            if (mViewers.get(i).getUser_id().equals(userId)) {
                getBusinessCallback().onBsRemoveViewer(mViewers.remove(i));
                break;
            }
        }
        getBusinessCallback().onBsViewerNumberChange(mViewers.size());
    }

    @Override
    public void onMsgDataViewerList(App_viewerActModel msg) {
        mViewers.clear();
        if (msg.getList() != null) {
            mViewers.addAll(msg.getList());
        }
        // The screen gets a copy, so changes it makes to its own list do not touch mViewers.
        getBusinessCallback().onBsRefreshViewerList(new ArrayList<>(mViewers));
        getBusinessCallback().onBsViewerNumberChange(mViewers.size());
    }

    @Override
    public void onMsgGift(CustomMsgGift msg) {
        // The total carried by the gift message is passed on as is; nothing is added up here.
        getBusinessCallback().onBsTicketChange(msg.getTotal_ticket());
    }

    public void onDestroy() {
        mViewers.clear();
        mMsgBusiness = null;
    }
}
