/*
 * Broadcaster-side room business. Besides the shared viewer and ticket handling of LiveBusiness,
 * it offers incoming mic-link applications and PK requests to its callback only when none of that
 * kind is already on show. It hides the application when a stop arrives.
 */
package com.lanrorio.business;

import com.belderex.games.model.App_plugin_initActModel;
import com.lanrorio.activity.room.ILiveActivity;
import com.lanrorio.model.App_end_videoActModel;
import com.lanrorio.model.App_monitorActModel;
import com.lanrorio.model.UserModel;
import com.lanrorio.model.custommsg.CustomMsgApplyLinkMic;
import com.lanrorio.model.custommsg.CustomMsgRequestPK;
import com.lanrorio.model.custommsg.CustomMsgStopLinkMic;

/**
 * The broadcaster's side of a room: mic and PK requests from others are offered to the screen
 * unless one is already on show.
 */
public class LiveCreaterBusiness extends LiveBusiness {

    public interface LiveCreaterBusinessCallback extends LiveBusinessCallback {
        void onBsCreaterShowReceivePK(CustomMsgRequestPK msg);

        boolean onBsCreaterIsReceivePkShow();

        void onBsCreaterShowReceiveApplyLinkMic(CustomMsgApplyLinkMic msg);

        void onBsCreaterHideReceiveApplyLinkMic();

        void onBsBindCreaterData(UserModel user);

        boolean onBsCreaterIsReceiveApplyLinkMicShow();

        CreaterMonitorData onBsCreaterGetMonitorData();

        void onBsCreaterRequestEndVideoSuccess(App_end_videoActModel actModel);

        void onBsCreaterRequestInitPluginSuccess(App_plugin_initActModel actModel);

        void onBsCreaterRequestMonitorSuccess(App_monitorActModel actModel);
    }

    /** The broadcaster's stream figures reported to the live server. */
    public static class CreaterMonitorData {
    }

    /**
     * Must be set through setBusinessCallback before messages arrive, because the handlers here
     * and in LiveBusiness call it without a null check.
     */
    private LiveCreaterBusinessCallback mCallback;

    public LiveCreaterBusiness(ILiveActivity liveActivity) {
        super(liveActivity);
    }

    public void setBusinessCallback(LiveCreaterBusinessCallback callback) {
        mCallback = callback;
    }

    @Override
    protected LiveBusinessCallback getBusinessCallback() {
        return mCallback;
    }

    @Override
    public void onMsgApplyLinkMic(CustomMsgApplyLinkMic msg) {
        // Only one application is shown at a time; one that arrives while another is on show is
        // dropped, not queued.
        if (!mCallback.onBsCreaterIsReceiveApplyLinkMicShow()) {
            mCallback.onBsCreaterShowReceiveApplyLinkMic(msg);
        }
    }

    @Override
    public void onMsgStopLinkMic(CustomMsgStopLinkMic msg) {
        // Hides whatever application is on show, without comparing it to the one that was stopped.
        mCallback.onBsCreaterHideReceiveApplyLinkMic();
    }

    @Override
    public void onMsgRequestPK(CustomMsgRequestPK msg) {
        // Same rule as for mic applications: a PK request that arrives while another is on show is
        // dropped.
        if (!mCallback.onBsCreaterIsReceivePkShow()) {
            mCallback.onBsCreaterShowReceivePK(msg);
        }
    }
}
