/*
 * Type-11 message carrying a description and a font color as strings, both null when the JSON
 * lacks them.
 */
package com.lanrorio.model.custommsg;

/**
 * A viewer was muted or unmuted.
 */
@SuppressWarnings("serial")
public class CustomMsgForbidSendMsg extends CustomMsg {

    private String desc;
    private String fonts_color;

    public CustomMsgForbidSendMsg() {
        setType(11);
    }

    public String getDesc() {
        return desc;
    }

    public String getFonts_color() {
        return fonts_color;
    }
}
