/*
 * The constructor sets type 0; text holds the line, null if absent.
 */
package com.lanrorio.model.custommsg;

/**
 * A chat line.
 */
@SuppressWarnings("serial")
public class CustomMsgText extends CustomMsg {

    private String text;

    public CustomMsgText() {
        setType(0);
    }

    public String getText() {
        return text;
    }
}
