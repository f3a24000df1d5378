/*
 * The constructor fixes type 18, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * A gift shown full screen.
 */
@SuppressWarnings("serial")
public class CustomMsgLargeGift extends CustomMsg {

    public CustomMsgLargeGift() {
        setType(18);
    }
}
