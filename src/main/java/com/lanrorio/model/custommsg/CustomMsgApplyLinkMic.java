/*
 * The constructor sets type 14, the code MsgModel maps back to this class.
 */
package com.lanrorio.model.custommsg;

/**
 * A viewer asks to join the broadcast by mic.
 */
@SuppressWarnings("serial")
public class CustomMsgApplyLinkMic extends CustomMsg {

    public CustomMsgApplyLinkMic() {
        setType(14);
    }
}
