/*
 * The constructor fixes type 17, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * A mic connection ended.
 */
@SuppressWarnings("serial")
public class CustomMsgStopLinkMic extends CustomMsg {

    public CustomMsgStopLinkMic() {
        setType(17);
    }
}
