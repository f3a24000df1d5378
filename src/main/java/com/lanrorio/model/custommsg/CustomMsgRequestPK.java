/*
 * The constructor fixes type 22, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * Another broadcaster asks for a PK.
 */
@SuppressWarnings("serial")
public class CustomMsgRequestPK extends CustomMsg {

    public CustomMsgRequestPK() {
        setType(22);
    }
}
