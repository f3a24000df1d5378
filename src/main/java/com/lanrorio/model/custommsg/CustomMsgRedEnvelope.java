/*
 * Type-12 message with a description, an icon and a font color; user_prop_id is an int that reads
 * 0 when the JSON omits it, so 0 means no id was sent.
 */
package com.lanrorio.model.custommsg;

/**
 * A red envelope sent to the room; user_prop_id names it when opening.
 */
@SuppressWarnings("serial")
public class CustomMsgRedEnvelope extends CustomMsg {

    private String desc;
    private String icon;
    private String fonts_color;
    private int user_prop_id;

    public CustomMsgRedEnvelope() {
        setType(12);
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getFonts_color() {
        return fonts_color;
    }

    public int getUser_prop_id() {
        return user_prop_id;
    }
}
