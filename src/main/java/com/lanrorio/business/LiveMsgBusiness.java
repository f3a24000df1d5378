/*
 * Routes an IM message of the current room to one typed callback method. parseMsg first drops
 * messages of other conversations. It then takes the first instanceof branch that matches the
 * custom message, emitting a chat line before the specific handler for some kinds. parseData
 * unpacks CustomMsgData further, converting its untyped payload to a model chosen by data type.
 * Messages of no listed class are ignored, and setBusinessCallback must run before parseMsg.
 */
package com.lanrorio.business;

import com.belderex.auction.model.custommsg.CustomMsgAuctionCreateSuccess;
import com.belderex.auction.model.custommsg.CustomMsgAuctionFail;
import com.belderex.auction.model.custommsg.CustomMsgAuctionNotifyPay;
import com.belderex.auction.model.custommsg.CustomMsgAuctionOffer;
import com.belderex.auction.model.custommsg.CustomMsgAuctionPaySuccess;
import com.belderex.auction.model.custommsg.CustomMsgAuctionSuccess;
import com.belderex.games.model.custommsg.CustomMsgGameBanker;
import com.google.gson.Gson;
import com.lanrorio.model.App_viewerActModel;
import com.lanrorio.model.CustomMsgCancelPK;
import com.lanrorio.model.custommsg.CustomMsg;
import com.lanrorio.model.custommsg.CustomMsgAcceptLinkMic;
import com.lanrorio.model.custommsg.CustomMsgAcceptPK;
import com.lanrorio.model.custommsg.CustomMsgApplyLinkMic;
import com.lanrorio.model.custommsg.CustomMsgBuyGuardianSuccess;
import com.lanrorio.model.custommsg.CustomMsgCreaterComeback;
import com.lanrorio.model.custommsg.CustomMsgCreaterLeave;
import com.lanrorio.model.custommsg.CustomMsgData;
import com.lanrorio.model.custommsg.CustomMsgEndPK;
import com.lanrorio.model.custommsg.CustomMsgEndVideo;
import com.lanrorio.model.custommsg.CustomMsgForbidSendMsg;
import com.lanrorio.model.custommsg.CustomMsgGift;
import com.lanrorio.model.custommsg.CustomMsgLargeGift;
import com.lanrorio.model.custommsg.CustomMsgLight;
import com.lanrorio.model.custommsg.CustomMsgLiveMsg;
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
import com.lanrorio.model.custommsg.CustomMsgText;
import com.lanrorio.model.custommsg.CustomMsgUpdateTicketPK;
import com.lanrorio.model.custommsg.CustomMsgViewerJoin;
import com.lanrorio.model.custommsg.CustomMsgViewerQuit;
import com.lanrorio.model.custommsg.CustomMsgWarning;
import com.lanrorio.model.custommsg.MsgModel;
import com.lanrorio.model.custommsg.data.DataLinkMicInfoModel;

/**
 * Hands the IM messages of the current room to the callback, one method per kind; the lines shown
 * in the room's chat also go to onMsgLiveChat.
 */
public class LiveMsgBusiness {

    /**
     * Every method has an empty default, so an implementer such as LiveBusiness overrides only the
     * kinds it handles and the rest are silently discarded.
     */
    public interface LiveMsgBusinessCallback {
        default void onMsgLiveChat(MsgModel msg) {}

        default void onMsgWarning(CustomMsgWarning msg) {}

        default void onMsgLight(CustomMsgLight msg) {}

        default void onMsgApplyLinkMic(CustomMsgApplyLinkMic msg) {}

        default void onMsgAcceptLinkMic(CustomMsgAcceptLinkMic msg) {}

        default void onMsgRejectLinkMic(CustomMsgRejectLinkMic msg) {}

        default void onMsgStopLinkMic(CustomMsgStopLinkMic msg) {}

        default void onMsgGame(MsgModel msg) {}

        default void onMsgGift(CustomMsgGift msg) {}

        default void onMsgLargeGift(CustomMsgLargeGift msg) {}

        default void OnMsgLuckGift(CustomMsgLuckGift msg) {}

        default void OnMsgOpenGuardSuccess(CustomMsgOpenGuardSuccess msg) {}

        default void onMsgViewerJoin(CustomMsgViewerJoin msg) {}

        default void onMsgViewerQuit(CustomMsgViewerQuit msg) {}

        default void onMsgCreaterLeave(CustomMsgCreaterLeave msg) {}

        default void onMsgCreaterComeback(CustomMsgCreaterComeback msg) {}

        default void onMsgPrivate(MsgModel msg) {}

        default void onMsgAuction(MsgModel msg) {}

        default void onMsgStopLive(CustomMsgStopLive msg) {}

        default void onMsgEndVideo(CustomMsgEndVideo msg) {}

        default void onMsgPayMode(MsgModel msg) {}

        default void onMsgShop(MsgModel msg) {}

        default void onMsgRequestPK(CustomMsgRequestPK msg) {}

        default void onMsgRejectPK(CustomMsgRejectPK msg) {}

        default void onMsgCancelPK(CustomMsgCancelPK msg) {}

        default void onMsgAcceptPK(CustomMsgAcceptPK msg) {}

        default void onMsgStartPK(CustomMsgStartPK msg) {}

        default void onMsgEndPK(CustomMsgEndPK msg) {}

        default void onMsgUpdateTicketPK(CustomMsgUpdateTicketPK msg) {}

        default void onMsgBuyGuardianSuccess(CustomMsgBuyGuardianSuccess msg) {}

        default void onMsgData(CustomMsgData msg) {}

        default void onMsgRedEnvelope(CustomMsgRedEnvelope msg) {}

        default void onMsgPopMsg(CustomMsgPopMsg msg) {}

        default void onMsgGameBanker(CustomMsgGameBanker msg) {}

        default void onMsgDataLinkMicInfo(DataLinkMicInfoModel msg) {}

        default void onMsgDataViewerList(App_viewerActModel msg) {}
    }

    /**
     * The single receiver of all parsed messages; replacing it redirects every later message.
     */
    private LiveMsgBusinessCallback mCallback;

    public void setBusinessCallback(LiveMsgBusinessCallback callback) {
        mCallback = callback;
    }

    /** Messages of other conversations than groupId are left alone. */
    public void parseMsg(MsgModel msg, String groupId) {
        // A null groupId drops every message; otherwise only messages whose conversation peer
        // equals groupId go on.
        if (groupId == null || !groupId.equals(msg.getConversationPeer())) {
            return;
        }
        // A null custom message matches none of the instanceof tests below and is ignored.
        CustomMsg m = msg.getCustomMsg();
        // Branch order decides the routing. Because instanceof also matches subclasses, a message
        // goes to the first branch whose class it is or extends, and only that branch runs. These
        // three kinds produce chat lines only.
        if (m instanceof CustomMsgText || m instanceof CustomMsgForbidSendMsg || m instanceof CustomMsgLiveMsg) {
            mCallback.onMsgLiveChat(msg);
        } else if (m instanceof CustomMsgGift) {
            // For kinds that are both a chat line and an event, the chat line goes out before the
            // specific handler. A gift, for example, reaches onMsgLiveChat and then onMsgGift,
            // which LiveBusiness turns into a ticket total update.
            mCallback.onMsgLiveChat(msg);
            mCallback.onMsgGift((CustomMsgGift) m);
        } else if (m instanceof CustomMsgPopMsg) {
            mCallback.onMsgLiveChat(msg);
            mCallback.onMsgPopMsg((CustomMsgPopMsg) m);
        } else if (m instanceof CustomMsgLight) {
            mCallback.onMsgLiveChat(msg);
            mCallback.onMsgLight((CustomMsgLight) m);
        } else if (m instanceof CustomMsgViewerJoin) {
            mCallback.onMsgLiveChat(msg);
            // A join is both a chat line and, in LiveBusiness, an insert at the front of the
            // viewer list.
            mCallback.onMsgViewerJoin((CustomMsgViewerJoin) m);
        } else if (m instanceof CustomMsgViewerQuit) {
            // A quit produces no chat line, unlike a join.
            mCallback.onMsgViewerQuit((CustomMsgViewerQuit) m);
        } else if (m instanceof CustomMsgCreaterLeave) {
            mCallback.onMsgLiveChat(msg);
            mCallback.onMsgCreaterLeave((CustomMsgCreaterLeave) m);
        } else if (m instanceof CustomMsgCreaterComeback) {
            mCallback.onMsgLiveChat(msg);
            mCallback.onMsgCreaterComeback((CustomMsgCreaterComeback) m);
        } else if (m instanceof CustomMsgRedEnvelope) {
            mCallback.onMsgLiveChat(msg);
            mCallback.onMsgRedEnvelope((CustomMsgRedEnvelope) m);
        } else if (m instanceof CustomMsgAuctionCreateSuccess || m instanceof CustomMsgAuctionOffer
                || m instanceof CustomMsgAuctionSuccess || m instanceof CustomMsgAuctionNotifyPay
                || m instanceof CustomMsgAuctionFail || m instanceof CustomMsgAuctionPaySuccess) {
            // All six auction kinds are handled the same way and passed on as the whole MsgModel,
            // not as the cast custom message.
            mCallback.onMsgLiveChat(msg);
            mCallback.onMsgAuction(msg);
        } else if (m instanceof CustomMsgWarning) {
            // From here on, each kind goes only to its own handler and produces no chat line.
            mCallback.onMsgWarning((CustomMsgWarning) m);
        } else if (m instanceof CustomMsgApplyLinkMic) {
            // Of the businesses shown, only LiveCreaterBusiness overrides onMsgApplyLinkMic; for a
            // viewer business it is the empty default.
            mCallback.onMsgApplyLinkMic((CustomMsgApplyLinkMic) m);
        } else if (m instanceof CustomMsgAcceptLinkMic) {
            mCallback.onMsgAcceptLinkMic((CustomMsgAcceptLinkMic) m);
        } else if (m instanceof CustomMsgRejectLinkMic) {
            mCallback.onMsgRejectLinkMic((CustomMsgRejectLinkMic) m);
        } else if (m instanceof CustomMsgStopLinkMic) {
            mCallback.onMsgStopLinkMic((CustomMsgStopLinkMic) m);
        } else if (m instanceof CustomMsgLargeGift) {
            // Large and luck gifts do not go through onMsgGift, so LiveBusiness does not update
            // the ticket total from them.
            mCallback.onMsgLargeGift((CustomMsgLargeGift) m);
        } else if (m instanceof CustomMsgLuckGift) {
            mCallback.OnMsgLuckGift((CustomMsgLuckGift) m);
        } else if (m instanceof CustomMsgOpenGuardSuccess) {
            mCallback.OnMsgOpenGuardSuccess((CustomMsgOpenGuardSuccess) m);
        } else if (m instanceof CustomMsgBuyGuardianSuccess) {
            mCallback.onMsgBuyGuardianSuccess((CustomMsgBuyGuardianSuccess) m);
        } else if (m instanceof CustomMsgStopLive) {
            // Stop-live and end-video are separate kinds, but LiveViewerBusiness handles both with
            // the same exit call.
            mCallback.onMsgStopLive((CustomMsgStopLive) m);
        } else if (m instanceof CustomMsgEndVideo) {
            mCallback.onMsgEndVideo((CustomMsgEndVideo) m);
        } else if (m instanceof CustomMsgRequestPK) {
            // LiveCreaterBusiness shows a PK request only when none is already on show;
            // LiveViewerBusiness leaves this kind to the empty default.
            mCallback.onMsgRequestPK((CustomMsgRequestPK) m);
        } else if (m instanceof CustomMsgRejectPK) {
            mCallback.onMsgRejectPK((CustomMsgRejectPK) m);
        } else if (m instanceof CustomMsgCancelPK) {
            mCallback.onMsgCancelPK((CustomMsgCancelPK) m);
        } else if (m instanceof CustomMsgAcceptPK) {
            mCallback.onMsgAcceptPK((CustomMsgAcceptPK) m);
        } else if (m instanceof CustomMsgStartPK) {
            mCallback.onMsgStartPK((CustomMsgStartPK) m);
        } else if (m instanceof CustomMsgEndPK) {
            mCallback.onMsgEndPK((CustomMsgEndPK) m);
        } else if (m instanceof CustomMsgUpdateTicketPK) {
            mCallback.onMsgUpdateTicketPK((CustomMsgUpdateTicketPK) m);
        } else if (m instanceof CustomMsgGameBanker) {
            mCallback.onMsgGameBanker((CustomMsgGameBanker) m);
        } else if (m instanceof CustomMsgData) {
            parseData((CustomMsgData) m);
        }
    }

    private void parseData(CustomMsgData msg) {
        // onMsgData receives every data message first, whatever its type, before any typed call.
        mCallback.onMsgData(msg);
        Gson gson = new Gson();
        if (msg.getData_type() == CustomMsgData.DATA_LINK_MIC_INFO) {
            // getData is serialized to a JSON tree and read back as the target model, so fields
            // carry over by their JSON names. A viewer-list payload, for example, becomes an
            // App_viewerActModel whose list LiveBusiness loads into its viewer list.
            mCallback.onMsgDataLinkMicInfo(gson.fromJson(gson.toJsonTree(msg.getData()), DataLinkMicInfoModel.class));
        } else if (msg.getData_type() == CustomMsgData.DATA_VIEWER_LIST) {
            mCallback.onMsgDataViewerList(gson.fromJson(gson.toJsonTree(msg.getData()), App_viewerActModel.class));
        }
    }
}
