/*
 * Viewer-side room business. Besides the shared viewer and ticket handling of LiveBusiness, it
 * turns the broadcaster's leave and return, link-mic answers, PK cancel and end, and the end of
 * the live into calls on its viewer callback. Kinds it does not override, such as mic applications
 * and PK requests, fall to the empty defaults.
 */
package com.lanrorio.business;

import com.lanrorio.activity.room.ILiveActivity;
import com.lanrorio.model.CustomMsgCancelPK;
import com.lanrorio.model.custommsg.CustomMsgAcceptLinkMic;
import com.lanrorio.model.custommsg.CustomMsgCreaterComeback;
import com.lanrorio.model.custommsg.CustomMsgCreaterLeave;
import com.lanrorio.model.custommsg.CustomMsgEndPK;
import com.lanrorio.model.custommsg.CustomMsgEndVideo;
import com.lanrorio.model.custommsg.CustomMsgRejectLinkMic;
import com.lanrorio.model.custommsg.CustomMsgStopLive;

/**
 * A viewer's side of a room: follows the broadcaster's state as the room's messages report it.
 */
public class LiveViewerBusiness extends LiveBusiness {

    public interface LiveViewerBusinessCallback extends LiveBusinessCallback {
        void onBsViewerShowDailyTask(boolean bShow);

        void onBsViewerApplyPKAccept(String pkId);

        void onBsViewerApplyPKRejected(String pkId);

        void onBsViewerCancelPKRequest(CustomMsgCancelPK msg);

        void onBsViewerShowApplyPK(boolean bShow);

        void onBsViewerEndPK(CustomMsgEndPK msg);

        void onBsViewerStartJoinRoom();

        void onBsShowOperateViewer(boolean bShow);

        void onBsViewerShowCreaterLeave(boolean bShow);

        void onBsViewerShowApplyLinkMic(boolean bShow);

        void onBsViewerApplyLinkMicError(String sMsg);

        void onBsViewerLinkMicAccept();

        void onBsViewerApplyLinkMicAccepted(CustomMsgAcceptLinkMic msg);

        void onBsViewerApplyLinkMicRejected(CustomMsgRejectLinkMic msg);

        void onBsViewerExitRoom(boolean bShow);
    }

    /**
     * Must be set through setBusinessCallback before messages arrive, because every handler calls
     * it without a null check.
     */
    private LiveViewerBusinessCallback mCallback;

    public LiveViewerBusiness(ILiveActivity liveActivity) {
        super(liveActivity);
    }

    public void setBusinessCallback(LiveViewerBusinessCallback callback) {
        mCallback = callback;
    }

    @Override
    protected LiveBusinessCallback getBusinessCallback() {
        return mCallback;
    }

    @Override
    public void onMsgCreaterLeave(CustomMsgCreaterLeave msg) {
        // Leave and comeback drive the same flag, true to show and false to hide, so the later of
        // the two messages wins.
        mCallback.onBsViewerShowCreaterLeave(true);
    }

    @Override
    public void onMsgCreaterComeback(CustomMsgCreaterComeback msg) {
        mCallback.onBsViewerShowCreaterLeave(false);
    }

    @Override
    public void onMsgAcceptLinkMic(CustomMsgAcceptLinkMic msg) {
        // Link-mic accept and reject messages are passed to the screen unchanged.
        mCallback.onBsViewerApplyLinkMicAccepted(msg);
    }

    @Override
    public void onMsgRejectLinkMic(CustomMsgRejectLinkMic msg) {
        mCallback.onBsViewerApplyLinkMicRejected(msg);
    }

    @Override
    public void onMsgCancelPK(CustomMsgCancelPK msg) {
        // PK cancel and end are passed on unchanged; no PK state is kept here.
        mCallback.onBsViewerCancelPKRequest(msg);
    }

    @Override
    public void onMsgEndPK(CustomMsgEndPK msg) {
        mCallback.onBsViewerEndPK(msg);
    }

    @Override
    public void onMsgStopLive(CustomMsgStopLive msg) {
        // Stop-live and end-video end the same way, with onBsViewerExitRoom(true).
        mCallback.onBsViewerExitRoom(true);
    }

    @Override
    public void onMsgEndVideo(CustomMsgEndVideo msg) {
        mCallback.onBsViewerExitRoom(true);
    }
}
