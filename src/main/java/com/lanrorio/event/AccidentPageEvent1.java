/*
 * Wraps one private type string; the no-argument constructor leaves getType() returning null.
 */
package com.lanrorio.event;

public class AccidentPageEvent1 {
    private String type;

    public AccidentPageEvent1(String type) {
        this.type = type;
    }

    public AccidentPageEvent1() {
    }

    public String getType() {
        return type;
    }
}
