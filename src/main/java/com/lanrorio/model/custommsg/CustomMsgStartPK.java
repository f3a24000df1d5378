/*
 * The constructor fixes type 25, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * A PK started.
 */
@SuppressWarnings("serial")
public class CustomMsgStartPK extends CustomMsg {

    public CustomMsgStartPK() {
        setType(25);
    }
}
