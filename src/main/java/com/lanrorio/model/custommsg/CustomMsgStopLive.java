/*
 * The constructor fixes type 8, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * The broadcast was stopped by the server.
 */
@SuppressWarnings("serial")
public class CustomMsgStopLive extends CustomMsg {

    public CustomMsgStopLive() {
        setType(8);
    }
}
