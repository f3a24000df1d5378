/*
 * Turns received JSON into typed messages. A static block builds a table from type code to class
 * by creating each message class once and reading the code its constructor set, so a new message
 * type only needs its class added to the array. parse reads the type field, looks up the class and
 * lets Gson fill an instance of it; the result pairs that message with the conversation peer it
 * arrived in.
 */
package com.lanrorio.model.custommsg;

import com.belderex.auction.model.custommsg.CustomMsgAuctionCreateSuccess;
import com.belderex.auction.model.custommsg.CustomMsgAuctionFail;
import com.belderex.auction.model.custommsg.CustomMsgAuctionNotifyPay;
import com.belderex.auction.model.custommsg.CustomMsgAuctionOffer;
import com.belderex.auction.model.custommsg.CustomMsgAuctionPaySuccess;
import com.belderex.auction.model.custommsg.CustomMsgAuctionSuccess;
import com.belderex.games.model.custommsg.CustomMsgGameBanker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrorio.model.CustomMsgCancelPK;

import java.util.HashMap;
import java.util.Map;

/**
 * One received IM message: the conversation it came in and its parsed custom content.
 */
public class MsgModel {

    /**
     * Filled once while the class loads; afterwards the shown code only reads it.
     */
    private static final Map<Integer, Class<? extends CustomMsg>> TYPES = new HashMap<>();

    static {
        Class<?>[] classes = {CustomMsgText.class, CustomMsgGift.class, CustomMsgPopMsg.class, CustomMsgLight.class,
                CustomMsgViewerJoin.class, CustomMsgViewerQuit.class, CustomMsgCreaterLeave.class, CustomMsgCreaterComeback.class,
                CustomMsgStopLive.class, CustomMsgEndVideo.class, CustomMsgWarning.class, CustomMsgForbidSendMsg.class,
                CustomMsgRedEnvelope.class, CustomMsgLiveMsg.class, CustomMsgApplyLinkMic.class, CustomMsgAcceptLinkMic.class,
                CustomMsgRejectLinkMic.class, CustomMsgStopLinkMic.class, CustomMsgLargeGift.class, CustomMsgLuckGift.class,
                CustomMsgOpenGuardSuccess.class, CustomMsgBuyGuardianSuccess.class, CustomMsgRequestPK.class, CustomMsgRejectPK.class,
                CustomMsgAcceptPK.class, CustomMsgStartPK.class, CustomMsgEndPK.class, CustomMsgUpdateTicketPK.class,
                CustomMsgCancelPK.class, CustomMsgGameBanker.class, CustomMsgData.class, CustomMsgAuctionCreateSuccess.class,
                CustomMsgAuctionOffer.class, CustomMsgAuctionSuccess.class, CustomMsgAuctionNotifyPay.class,
                CustomMsgAuctionFail.class, CustomMsgAuctionPaySuccess.class};
        for (Class<?> c : classes) {
            try {
                // Each listed class needs an accessible no-argument constructor and must extend
                // CustomMsg; otherwise this throws, the IllegalStateException aborts class
                // loading, and every later use of MsgModel fails.
                CustomMsg msg = (CustomMsg) c.newInstance();
                // If two classes set the same code, the one later in the array replaces the
                // earlier without notice; for example CustomMsgGift registers 1 to
                // CustomMsgGift.class.
                TYPES.put(msg.getType(), msg.getClass());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final String conversationPeer;
    private final CustomMsg customMsg;

    private MsgModel(String conversationPeer, CustomMsg customMsg) {
        this.conversationPeer = conversationPeer;
        this.customMsg = customMsg;
    }

    /** Null when the content is not a custom message of a known type. */
    public static MsgModel parse(String conversationPeer, String json) {
        try {
            // Malformed JSON, or valid JSON that is not an object such as an array, throws here
            // and ends in the catch.
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            // A missing type field makes get return null and getAsInt throw, which the catch turns
            // into null; a code absent from the table gives null directly.
            Class<? extends CustomMsg> c = TYPES.get(object.get("type").getAsInt());
            return c == null ? null : new MsgModel(conversationPeer, new Gson().fromJson(object, c));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getConversationPeer() {
        return conversationPeer;
    }

    public CustomMsg getCustomMsg() {
        return customMsg;
    }

    public int getCustomMsgType() {
        // parse never builds a MsgModel without a message, so this always reads the parsed
        // message's own code.
        return customMsg.getType();
    }
}
