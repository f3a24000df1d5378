/*
 * The constructor fixes type 4, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * The sender entered the room.
 */
@SuppressWarnings("serial")
public class CustomMsgViewerJoin extends CustomMsg {

    public CustomMsgViewerJoin() {
        setType(4);
    }
}
