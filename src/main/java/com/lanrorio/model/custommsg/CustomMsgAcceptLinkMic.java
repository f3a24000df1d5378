/*
 * The constructor sets type 15, the code MsgModel maps back to this class.
 */
package com.lanrorio.model.custommsg;

/**
 * The broadcaster accepted a mic request.
 */
@SuppressWarnings("serial")
public class CustomMsgAcceptLinkMic extends CustomMsg {

    public CustomMsgAcceptLinkMic() {
        setType(15);
    }
}
