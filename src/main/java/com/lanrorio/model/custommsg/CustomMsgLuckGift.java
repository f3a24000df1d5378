/*
 * The constructor fixes type 19, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * A lucky gift won a prize.
 */
@SuppressWarnings("serial")
public class CustomMsgLuckGift extends CustomMsg {

    public CustomMsgLuckGift() {
        setType(19);
    }
}
