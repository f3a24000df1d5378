/*
 * The constructor sets type 6; text holds the notice and is null when the JSON omits it.
 */
package com.lanrorio.model.custommsg;

/**
 * The broadcaster stepped away.
 */
@SuppressWarnings("serial")
public class CustomMsgCreaterLeave extends CustomMsg {

    private String text;

    public CustomMsgCreaterLeave() {
        setType(6);
    }

    public String getText() {
        return text;
    }
}
