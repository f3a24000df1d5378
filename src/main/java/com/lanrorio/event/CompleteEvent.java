/*
 * Mutable pair of a message and a type string. Both start null, and the setters accept any value,
 * null included.
 */
package com.lanrorio.event;

public class CompleteEvent {
    private String msg;
    private String type;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
