/*
 * The constructor sets type 7; text holds the notice and is null when the JSON omits it.
 */
package com.lanrorio.model.custommsg;

/**
 * The broadcaster came back.
 */
@SuppressWarnings("serial")
public class CustomMsgCreaterComeback extends CustomMsg {

    private String text;

    public CustomMsgCreaterComeback() {
        setType(7);
    }

    public String getText() {
        return text;
    }
}
