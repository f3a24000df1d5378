/*
 * The constructor fixes type 21, the code MsgModel registers it under.
 */
package com.lanrorio.model.custommsg;

/**
 * A viewer bought a guardian term.
 */
@SuppressWarnings("serial")
public class CustomMsgBuyGuardianSuccess extends CustomMsg {

    public CustomMsgBuyGuardianSuccess() {
        setType(21);
    }
}
