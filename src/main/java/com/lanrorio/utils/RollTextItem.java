/*
 * Immutable holder of one message string, read back through getMsg.
 */
package com.lanrorio.utils;

/**
 * One line of the rolling news text.
 */
public class RollTextItem {
    private final String msg;

    public RollTextItem(String msg, int iconId, int colorId) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
