/*
 * The constructor fixes type 16, the code MsgModel maps back to this class.
 */
package com.lanrorio.model.custommsg;

/**
 * The broadcaster refused a mic request.
 */
@SuppressWarnings("serial")
public class CustomMsgRejectLinkMic extends CustomMsg {

    public CustomMsgRejectLinkMic() {
        setType(16);
    }
}
