/*
 * The constructor fixes type 26, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * A PK ended.
 */
@SuppressWarnings("serial")
public class CustomMsgEndPK extends CustomMsg {

    public CustomMsgEndPK() {
        setType(26);
    }
}
