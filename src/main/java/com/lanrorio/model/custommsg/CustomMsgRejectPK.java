/*
 * The constructor fixes type 23, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * A PK request was refused.
 */
@SuppressWarnings("serial")
public class CustomMsgRejectPK extends CustomMsg {

    public CustomMsgRejectPK() {
        setType(23);
    }
}
