/*
 * The constructor fixes type 27, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * The PK scores changed.
 */
@SuppressWarnings("serial")
public class CustomMsgUpdateTicketPK extends CustomMsg {

    public CustomMsgUpdateTicketPK() {
        setType(27);
    }
}
