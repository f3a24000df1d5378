/*
 * The constructor sets type 13; desc holds the notice text, null if absent.
 */
package com.lanrorio.model.custommsg;

/**
 * A notice from the platform shown in the chat.
 */
@SuppressWarnings("serial")
public class CustomMsgLiveMsg extends CustomMsg {

    private String desc;

    public CustomMsgLiveMsg() {
        setType(13);
    }

    public String getDesc() {
        return desc;
    }
}
