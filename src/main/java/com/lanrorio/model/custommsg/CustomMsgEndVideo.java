/*
 * The constructor fixes type 9, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * The broadcaster ended the broadcast.
 */
@SuppressWarnings("serial")
public class CustomMsgEndVideo extends CustomMsg {

    public CustomMsgEndVideo() {
        setType(9);
    }
}
