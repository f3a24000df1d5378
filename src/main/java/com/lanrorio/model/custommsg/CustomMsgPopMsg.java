/*
 * The constructor sets type 2; desc holds the line, null if absent.
 */
package com.lanrorio.model.custommsg;

/**
 * A paid pop-up chat line.
 */
@SuppressWarnings("serial")
public class CustomMsgPopMsg extends CustomMsg {

    private String desc;

    public CustomMsgPopMsg() {
        setType(2);
    }

    public String getDesc() {
        return desc;
    }
}
