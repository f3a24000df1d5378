/*
 * Mutable holder of one type string, null until setType is called.
 */
package com.lanrorio.event;

public class AccurateDriverEvent {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
