/*
 * Type-1 message with two description lines, an icon, a font color string and the new ticket
 * total, each null or 0 when the JSON omits it.
 */
package com.lanrorio.model.custommsg;

/**
 * A gift; total_ticket is the broadcaster's new ticket total.
 */
@SuppressWarnings("serial")
public class CustomMsgGift extends CustomMsg {

    private String desc;
    private String desc2;
    private String icon;
    private String fonts_color;
    /**
     * A long, so totals past the int range stay exact.
     */
    private long total_ticket;

    public CustomMsgGift() {
        setType(1);
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getIcon() {
        return icon;
    }

    public String getFonts_color() {
        return fonts_color;
    }

    public long getTotal_ticket() {
        return total_ticket;
    }
}
