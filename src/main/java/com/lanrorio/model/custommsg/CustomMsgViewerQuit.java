/*
 * The constructor fixes type 5, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * The sender left the room.
 */
@SuppressWarnings("serial")
public class CustomMsgViewerQuit extends CustomMsg {

    public CustomMsgViewerQuit() {
        setType(5);
    }
}
