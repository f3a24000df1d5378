/*
 * The constructor fixes type 20, the code MsgModel maps back to this class.
 */
package com.lanrorio.model.custommsg;

/**
 * A viewer became a guardian.
 */
@SuppressWarnings("serial")
public class CustomMsgOpenGuardSuccess extends CustomMsg {

    public CustomMsgOpenGuardSuccess() {
        setType(20);
    }
}
