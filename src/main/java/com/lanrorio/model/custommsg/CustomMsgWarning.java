/*
 * The constructor fixes type 10, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * A warning from the platform to the room.
 */
@SuppressWarnings("serial")
public class CustomMsgWarning extends CustomMsg {

    public CustomMsgWarning() {
        setType(10);
    }
}
