/*
 * Wraps one private type string; the no-argument constructor leaves getType() returning null.
 */
package com.lanrorio.event;

public class AccidentPageEvent {
    private String type;

    public AccidentPageEvent(String type) {
        this.type = type;
    }

    public AccidentPageEvent() {
    }

    public String getType() {
        return type;
    }
}
