/*
 * The constructor fixes type 24, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * A PK request was accepted.
 */
@SuppressWarnings("serial")
public class CustomMsgAcceptPK extends CustomMsg {

    public CustomMsgAcceptPK() {
        setType(24);
    }
}
